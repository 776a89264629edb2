package com.dallevio.mainmenu.helpers;

import com.android.billingclient.api.BillingClient;

/**
 * The outcome of a billing query, as a Play Billing response code.
 */
public class IabResult {
    private final int response;

    public IabResult(int response) {
        this.response = response;
    }

    public boolean isFailure() {
        return response != BillingClient.BillingResponseCode.OK;
    }
}
