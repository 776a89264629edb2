// Stand-in for the AppLovin SDK (an ad service, not rebuilt): a plain "Ad" dialog, closed by a tap.
package com.applovin.adview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AppLovinInterstitialAd {

    private AppLovinInterstitialAd() {
    }

    /**
     * Shows a local "Ad" dialog at once, dismissed on tap; the SDK instead shows a network-loaded
     * ad.
     */
    public static void show(Context context) {
        final Dialog dialog = new Dialog(context);
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setBackgroundColor(0xFFDDDDDD);
        ad.setTextColor(0xFF333333);
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(ad, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
