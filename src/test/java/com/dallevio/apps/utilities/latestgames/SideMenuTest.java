/*
 * Drives the side menu of MainActivity: choosing Spanish in the language screen, which finishes
 * the app and starts it again in Spanish with its messaging topic moved, the remove-ads entry,
 * feedback sent as a mail intent, and sharing through Facebook and Twitter followed by a thank-you
 * snackbar. Robolectric records started activities without launching them, so the tests read the
 * next started intent, build or answer it by hand, and feed results back with receiveResult.
 */
package com.dallevio.apps.utilities.latestgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dallevio.mainmenu.fragments.FeedbackDialogFragment;
import com.dallevio.mainmenu.fragments.ShareDialogFragment;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Set;

public class SideMenuTest extends AppTestBase {

    @Test
    public void languageSwitchRestartsTheAppInSpanish() throws ReflectiveOperationException {
        MainActivity activity = start();

        activity.findViewById(R.id.linLanguage).performClick();
        // The language screen is opened for a result under request code 500, which the result
        // below must carry back.
        ShadowActivity.IntentForResult languages = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(500, languages.requestCode);
        LanguageSettingsActivity settings = Robolectric.buildActivity(LanguageSettingsActivity.class, languages.intent)
                .setup().get();
        // Entry 1 is the one that produces the Spanish texts asserted below; choosing it finishes
        // the language screen with a result code.
        shadowOf((ListView) settings.findViewById(R.id.lvLanguages)).performItemClick(1);
        assertTrue(settings.isFinishing());
        // Passes the language screen's result back to the main activity under the original
        // request.
        shadowOf(activity).receiveResult(languages.intent, shadowOf(settings).getResultCode(), null);

        // The main activity finishes itself and starts a new instance, which is built here from
        // that intent.
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        idle();
        assertEquals("Nuevos juegos", restarted.txtTitle.getText().toString());
        assertEquals("Todos", text(restarted, R.id.txtNamePlatform));
        // the old language's topic is left for the new one's
        Set<String> topics = topics();
        assertTrue(topics.contains("general_es"));
        assertFalse(topics.contains("general_"));
    }

    @SuppressWarnings("unchecked")
    static Set<String> topics() throws ReflectiveOperationException {
        // Read from the instance's private topics field by reflection; the cast expects a set of
        // topic names.
        Field topics = FirebaseMessaging.class.getDeclaredField("topics");
        topics.setAccessible(true);
        return (Set<String>) topics.get(FirebaseMessaging.getInstance());
    }

    @Test
    public void removeAdsOpensThePremiumPage() {
        MainActivity activity = start();

        activity.findViewById(R.id.linRemoveAds).performClick();

        // The page switch happens within the click, so no idle() is needed before the check.
        assertEquals(2, activity.viewpagerHome.getCurrentItem());
    }

    @Test
    public void feedbackIsSentByMail() {
        MainActivity activity = start();

        activity.findViewById(R.id.linFeedback).performClick();
        idle();
        FeedbackDialogFragment feedback = fragment(activity, FeedbackDialogFragment.class);
        ((EditText) feedback.getView().findViewById(R.id.txtContentMail)).setText("More racing games");
        // The typed text travels as EXTRA_TEXT of an ACTION_SENDTO intent to a mailto address.
        feedback.getView().findViewById(R.id.popUpFeedbackBoton).performClick();

        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@example.com", mail.getDataString());
        assertEquals("More racing games", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareTheAppOnFacebookAndTwitterThanksOnReturn() {
        MainActivity activity = start();

        activity.findViewById(R.id.linShare).performClick();
        idle();
        fragment(activity, ShareDialogFragment.class).getView().findViewById(R.id.popUpShareFacebook).performClick();
        // The outer intent carries the share intent under EXTRA_INTENT, as a chooser does, and the
        // inner one holds the app's share link.
        ShadowActivity.IntentForResult facebook = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(64207, facebook.requestCode);
        Intent link = facebook.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.share_link), link.getStringExtra(Intent.EXTRA_TEXT));
        // Returning with RESULT_OK shows the share_success snackbar.
        shadowOf(activity).receiveResult(facebook.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(activity.getString(R.string.share_success), snackbarText(activity));

        activity.findViewById(R.id.linShare).performClick();
        idle();
        fragment(activity, ShareDialogFragment.class).getView().findViewById(R.id.popUpShareTwitter).performClick();
        ShadowActivity.IntentForResult tweet = shadowOf(activity).getNextStartedActivityForResult();
        // Twitter is opened for a result with a tweet intent whose text mentions latestgames.
        assertEquals(106, tweet.requestCode);
        assertTrue(tweet.intent.getDataString().startsWith("https://twitter.com/intent/tweet?text="));
        assertTrue(tweet.intent.getDataString().contains("latestgames"));
        // Ten seconds of main-looper time pass with no snackbar, so the thanks waits for the
        // return, and even a cancelled return shows it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(activity.coordinator.findViewById(com.google.android.material.R.id.snackbar_text));
        shadowOf(activity).receiveResult(tweet.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(activity.getString(R.string.share_success), snackbarText(activity));
    }

    /**
     * Finds the Material snackbar's text view inside the coordinator; with no snackbar shown, text
     * is null and getText() throws.
     */
    static String snackbarText(MainActivity activity) {
        TextView text = activity.coordinator.findViewById(com.google.android.material.R.id.snackbar_text);
        return text.getText().toString();
    }
}
