/*
 * Holds the purchases a query returned and answers, per SKU, whether the user owns it.
 */
package com.dallevio.mainmenu.helpers;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * The packages the user owns, as the purchases query returned them.
 */
public class Inventory {
    private final List<Purchase> purchases;

    public Inventory(List<Purchase> purchases) {
        this.purchases = purchases;
    }

    public boolean hasPurchase(String sku) {
        for (Purchase purchase : purchases) {
            // Only purchases in the PURCHASED state count; any other state is skipped even when
            // the SKU matches.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                    && purchase.getSkus().contains(sku)) {
                return true;
            }
        }
        return false;
    }
}
