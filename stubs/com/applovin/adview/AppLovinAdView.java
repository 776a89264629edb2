// Stand-in for the AppLovin SDK (an ad service, not rebuilt): a plain grey "Ad" placeholder.
package com.applovin.adview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.applovin.sdk.AppLovinAdSize;

public class AppLovinAdView extends TextView {

    public AppLovinAdView(AppLovinAdSize size, Context context) {
        super(context);
        setBackgroundColor(0xFFDDDDDD);
        setTextColor(0xFF333333);
        setGravity(Gravity.CENTER);
        setHeight(Math.round(size.getHeight() * context.getResources().getDisplayMetrics().density));
    }

    public void loadNextAd() {
        setText("Ad");
    }
}
