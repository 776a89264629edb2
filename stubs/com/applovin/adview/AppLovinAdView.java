// Stand-in for the AppLovin SDK (an ad service, not rebuilt): a plain grey "Ad" placeholder.
package com.applovin.adview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.applovin.sdk.AppLovinAdSize;

public class AppLovinAdView extends TextView {

    public AppLovinAdView(AppLovinAdSize size, Context context) {
        super(context);
        setBackgroundColor(0xFFDDDDDD);
        setTextColor(0xFF333333);
        setGravity(Gravity.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(size.getHeight() * context.getResources().getDisplayMetrics().density)));
    }

    public void loadNextAd() {
        setText("Ad");
    }
}
