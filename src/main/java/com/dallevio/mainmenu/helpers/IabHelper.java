package com.dallevio.mainmenu.helpers;

import android.content.Intent;

import com.android.billingclient.api.BillingClient;

import java.util.ArrayList;

/**
 * Restores the owned packages through the app's Play Billing client.
 */
public class IabHelper {

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    private final BillingClient billingClient;

    public IabHelper(BillingClient billingClient) {
        this.billingClient = billingClient;
    }

    /**
     * Asks Play Billing for the owned in-app packages; the listener gets the result.
     */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (billingResult, purchases) ->
                listener.onQueryInventoryFinished(
                        new IabResult(billingResult.getResponseCode()),
                        new Inventory(purchases == null ? new ArrayList<>() : purchases)));
    }

    /**
     * Play Billing hands purchases to the PurchasesUpdatedListener, not to onActivityResult:
     * no activity result is this helper's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
