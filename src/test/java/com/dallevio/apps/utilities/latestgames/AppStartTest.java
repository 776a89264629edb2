/*
 * Robolectric tests of the app's start and back navigation, built on AppTestBase. Each test starts
 * MainActivity over the database the base fills, then drives clicks, back presses and the main
 * looper through idle(). They check the rating prompt on the fifth start, the ciphered uid and
 * language topic of the anonymous sign-in, and the order in which back closes the drawer, the
 * details and the app. They also check that a loading dialog hidden quickly never appears, and
 * that the no-internet message shows when the database is offline.
 */
package com.dallevio.apps.utilities.latestgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.dallevio.mainmenu.helpers.DialogsHelper;
import com.dallevio.mainmenu.utilities.CipherAES;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class AppStartTest extends AppTestBase {

    @Test
    public void theFifthStartAsksOnceToRateTheApp() {
        // Four starts in a row show no dialog; the fifth must be the first to ask.
        for (int i = 0; i < 4; i++) {
            start();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }

        MainActivity fifth = start();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(fifth.getString(R.string.rate_title), shadowOf(rate).getTitle().toString());
        // Accepting the prompt must open the store page of this app's own package.
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(fifth).getNextStartedActivity();
        assertEquals("market://details?id=com.dallevio.apps.utilities.latestgames", store.getDataString());

        // reset clears the latest dialog, so a null after the sixth start shows the prompt is not
        // asked again.
        ShadowAlertDialog.reset();
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void anonymousSignInStoresTheCipheredUidAndTheTopicFollowsTheLanguage() throws Exception {
        // The "language" key is set before the start, so the topic subscribed must be general_es.
        preferences().edit().putString("language", "es").commit();

        MainActivity activity = start();

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The uid is kept ciphered; CipherAES gives the same output for the same text, so
        // ciphering the uid again here must match.
        assertEquals(CipherAES.cipher(uid), preferences().getString(activity.getString(R.string.userFirebase), null));
        boolean subscribed = false;
        // The subscription is seen only through its log line under this tag; |= keeps true once
        // any line matches.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FIREBASE Subscribe")) {
            subscribed |= item.msg.equals("Subscrib topic: general_es is true");
        }
        assertTrue(subscribed);
    }

    @Test
    public void backClosesTheDrawerThenTheDetailsThenTheApp() {
        MainActivity activity = GameDetailsTest.startOnDetails();
        activity.findViewById(R.id.imgMenu).performClick();
        settleDrawer(activity);
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));

        activity.onBackPressed();
        settleDrawer(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragmentDetails).getVisibility());

        // The second back leaves the details for the new-release list titled "New games"; the app
        // keeps running until the third back.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.fragmentDetails).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scroll).getVisibility());
        assertEquals("New games", activity.txtTitle.getText().toString());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Lets the drawer's slide run to its end. */
    static void settleDrawer(MainActivity activity) {
        // 20 rounds of idle plus computeScroll, each idle moving the looper on by 1.5 s, let the
        // drawer's slide finish before isDrawerOpen is read.
        for (int i = 0; i < 20; i++) {
            idle();
            activity.drawerLayout.computeScroll();
        }
    }

    @Test
    public void aLoadingDialogHiddenWithinItsFirstSecondNeverShows() {
        MainActivity activity = start();
        DialogsHelper loading = activity.getDialogsHelper();
        // the start's own loading dialog has come and gone
        sleep(2500);
        idle();

        // Shown and hidden at once; after 1.5 s of real time and an idle, the dialog must still
        // not be showing.
        loading.showLoading(false);
        loading.hideLoading();
        sleep(1500);
        idle();

        assertFalse(loading.isShowing());
    }

    @Test
    public void aLoadThatNeverAnswersShowsTheNoInternetMessage() {
        // Offline, no read completes; the loop idles for up to 40 s of real time until a snackbar
        // appears, and if none does, shown stays null and the assert fails.
        FirebaseDatabase.getInstance().goOffline();
        MainActivity activity = start();

        String shown = null;
        long deadline = System.currentTimeMillis() + 40_000;
        while (shown == null && System.currentTimeMillis() < deadline) {
            idle();
            if (activity.coordinator.findViewById(com.google.android.material.R.id.snackbar_text) != null) {
                shown = SideMenuTest.snackbarText(activity);
            }
        }
        assertEquals(activity.getString(R.string.error_internet), shown);
    }
}
