/*
 * Builds the premium page from three index-aligned groups: layout containers, price labels and buy
 * buttons, matched to the first three SKUs of the billing singleton. onCreateView wires each
 * button to buy with its SKU and fills in the prices. buy asks Play Billing for that SKU's details
 * and launches the purchase flow, or shows a failure dialog when it can't. That dialog reports
 * back through PurchaseDialogFinish, which refreshes the prices.
 */
package com.dallevio.apps.utilities.latestgames.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.dallevio.apps.utilities.latestgames.MainActivity;
import com.dallevio.apps.utilities.latestgames.R;
import com.dallevio.mainmenu.helpers.DialogsHelper;
import com.dallevio.mainmenu.helpers.SingletonInAppBilling;
import com.dallevio.mainmenu.interfaces.PurchaseDialog;

import java.util.Collections;
import java.util.List;

/**
 * The premium page: three packages, their prices, and a buy button each that runs the Play
 * Billing flow for its package.
 */
public class DonateFragment extends Fragment implements PurchaseDialog {
    /**
     * The containers animated by setAnimation, in package order 1 to 3.
     */
    private final int[] packageIds = {R.id.linPro1, R.id.linPro2, R.id.linPro3};
    private TextView[] txtPrices;
    private Button[] btnBuys;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_donate, container, false);
        txtPrices = new TextView[]{view.findViewById(R.id.txtPricePro1),
                view.findViewById(R.id.txtPricePro2), view.findViewById(R.id.txtPricePro3)};
        btnBuys = new Button[]{view.findViewById(R.id.btnBuyPro1),
                view.findViewById(R.id.btnBuyPro2), view.findViewById(R.id.btnBuyPro3)};
        // Button i buys skus.get(i), so the list needs at least three entries in package order;
        // fewer throws IndexOutOfBoundsException.
        List<String> skus = SingletonInAppBilling.getSKUList();
        for (int i = 0; i < btnBuys.length; i++) {
            // Copied into a final local so each listener keeps its own SKU.
            final String sku = skus.get(i);
            btnBuys[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buy(sku);
                }
            });
        }
        setPrices();
        return view;
    }

    /**
     * Shows each package's price, or that it is bought.
     */
    public void setPrices() {
        // Null until onCreateView has run, so a call made before the view exists does nothing.
        if (txtPrices == null) {
            return;
        }
        String[] prices = {SingletonInAppBilling.getFinalPricepackage_PRO1(),
                SingletonInAppBilling.getFinalPricepackage_PRO2(),
                SingletonInAppBilling.getFinalPricepackage_PRO3()};
        // Whether each package is owned, as the billing singleton last recorded it.
        boolean[] bought = {SingletonInAppBilling.isHaveDonationPRO1(),
                SingletonInAppBilling.isHaveDonationPRO2(),
                SingletonInAppBilling.isHaveDonationPRO3()};
        for (int i = 0; i < prices.length; i++) {
            // A bought package shows donate_bought instead of its price, and its button is
            // disabled so it can't be bought again from here.
            txtPrices[i].setText(bought[i] ? getString(R.string.donate_bought) : prices[i]);
            btnBuys[i].setEnabled(!bought[i]);
        }
    }

    /**
     * Plays the page's entrance animation from the given package on.
     */
    public void setAnimation(int firstPackage) {
        if (getView() == null) {
            return;
        }
        // firstPackage 0 animates all three containers, 1 the last two and 2 only the third. A
        // value of 3 or more animates none, and a negative value throws.
        for (int i = firstPackage; i < packageIds.length; i++) {
            getView().findViewById(packageIds[i])
                    .startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_in_left));
        }
    }

    private void buy(String sku) {
        // Needs the host to be MainActivity; the client is taken from it on every buy.
        final BillingClient billingClient = ((MainActivity) getActivity()).getbillingClient();
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(sku)).setType(BillingClient.SkuType.INAPP).build();
        // The answer arrives later through this callback, and by then the fragment may be
        // detached.
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(@NonNull BillingResult billingResult, List<SkuDetails> list) {
                // A detached fragment has no activity to launch the flow in or to show the dialog
                // over, so the answer is dropped.
                if (getActivity() == null) {
                    return;
                }
                // Short-circuits in order: the flow is launched only after an OK answer with at
                // least one detail, and it counts as launched only if launching also returns OK.
                // The first detail is used, since only one SKU was asked for.
                boolean launched = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                        && list != null && !list.isEmpty()
                        && billingClient.launchBillingFlow(getActivity(), BillingFlowParams.newBuilder()
                        .setSkuDetails(list.get(0)).build()).getResponseCode() == BillingClient.BillingResponseCode.OK;
                if (!launched) {
                    // This fragment is passed as the PurchaseDialog listener, and its
                    // PurchaseDialogFinish refreshes the prices.
                    DialogsHelper.purchaseFinish(getActivity(), false,
                            getString(R.string.billing_unavailable), DonateFragment.this);
                }
            }
        });
    }

    @Override
    public void PurchaseDialogFinish(boolean result) {
        // Ignores the result and rereads the prices and bought states from the billing singleton.
        setPrices();
    }
}
