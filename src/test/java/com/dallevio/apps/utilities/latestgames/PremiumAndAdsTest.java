/*
 * Checks the premium page and the ads through MainActivity: prices read from
 * SingletonInAppBilling, the failure dialog when buying with no billing service under Robolectric,
 * a finished purchase that hides the banner now and after a restart, and one interstitial on the
 * fifth platform change for non-premium users. Interstitials are counted by scanning the dialogs
 * Robolectric has recorded as shown for one whose content is a TextView reading "Ad".
 */
package com.dallevio.apps.utilities.latestgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.applovin.adview.AppLovinAdView;
import com.dallevio.apps.utilities.latestgames.fragments.DonateFragment;
import com.dallevio.mainmenu.helpers.SingletonInAppBilling;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class PremiumAndAdsTest extends AppTestBase {

    @Test
    public void premiumPageShowsPricesAndBuyingWithoutAStoreFails() {
        // The singleton is given the prices before the activity starts, and the page is expected
        // to show them as given.
        SingletonInAppBilling.setFinalPricepackage_PRO1("$1.99");
        SingletonInAppBilling.setFinalPricepackage_PRO2("$4.99");
        SingletonInAppBilling.setFinalPricepackage_PRO3("$9.99");
        MainActivity activity = start();

        activity.findViewById(R.id.menuPremium).performClick();
        idle();
        // Item 2 of the pager is the premium page.
        assertEquals(2, activity.viewpagerHome.getCurrentItem());
        assertEquals("Premium", activity.txtTitle.getText().toString());
        assertEquals("$1.99", text(activity, R.id.txtPricePro1));
        assertEquals("$9.99", text(activity, R.id.txtPricePro3));

        activity.findViewById(R.id.btnBuyPro1).performClick();
        idle();
        // The failure comes as an alert dialog; its title and message views are looked up in its
        // window's decor view.
        Dialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Purchase not completed", text(failed.getWindow().getDecorView(), R.id.txtTittleImg));
        assertEquals(activity.getString(R.string.billing_unavailable),
                text(failed.getWindow().getDecorView(), R.id.txtContentPurchase));

        // Marking pro 2 as owned and calling setPrices() again changes only that tier: its price
        // reads "Bought" and its button is disabled.
        SingletonInAppBilling.setHaveDonationPRO2(true);
        fragment(activity, DonateFragment.class).setPrices();
        assertEquals("Bought", text(activity, R.id.txtPricePro2));
        assertFalse(activity.findViewById(R.id.btnBuyPro2).isEnabled());
        assertEquals("$1.99", text(activity, R.id.txtPricePro1));
    }

    @Test
    public void aFinishedPurchaseHidesTheAds() {
        MainActivity activity = start();

        // Calls the result handler directly with the finish-purchase request code and RESULT_OK,
        // as when a purchase screen returns; no data intent is passed.
        activity.onActivityResult(MainActivity.getFinishPurchase(), Activity.RESULT_OK, null);

        assertTrue(preferences().contains(activity.getString(R.string.shareAndRewarded)));
        assertEquals(View.GONE, activity.homeFragment.getAdView().getVisibility());
        // and ads stay away on the next start
        MainActivity next = start();
        assertEquals(View.GONE, next.homeFragment.getAdView().getVisibility());
        assertEquals(0, interstitialsAfterSearches(next, 5));
    }

    @Test
    public void nonPremiumUsersGetABannerAndAnInterstitialEveryFifthAction() {
        MainActivity activity = start();

        ViewGroup adView = activity.homeFragment.getAdView();
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertEquals("Ad", ((AppLovinAdView) adView.getChildAt(0)).getText().toString());
        // Four changes show nothing and the fifth shows one.
        assertEquals(0, interstitialsAfterSearches(activity, 4));
        assertEquals(1, interstitialsAfterSearches(activity, 1));
    }

    /** Changes the platform `searches` times and counts the ad dialogs shown. */
    static int interstitialsAfterSearches(MainActivity activity, int searches) {
        Spinner platforms = activity.findViewById(R.id.spinnerPlatform);
        int before = interstitials();
        for (int i = 0; i < searches; i++) {
            // Alternates between positions 1 and 2 so each call is a real change; setting the
            // spinner's current position again would not notify its selection listener.
            platforms.setSelection(platforms.getSelectedItemPosition() == 1 ? 2 : 1, false);
            idle();
        }
        // Taking the difference leaves out ad dialogs shown earlier in the test.
        return interstitials() - before;
    }

    static int interstitials() {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Child 0 of the content frame is the view given to setContentView, so dialogs with
            // other content, such as the purchase alert, are not counted.
            View content = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            if (content instanceof TextView && "Ad".equals(((TextView) content).getText().toString())) {
                count++;
            }
        }
        return count;
    }
}
