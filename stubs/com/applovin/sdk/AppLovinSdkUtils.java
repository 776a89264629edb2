// Stand-in for the AppLovin SDK (an ad service, not rebuilt): only its main-thread helper.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinSdkUtils {

    private AppLovinSdkUtils() {
    }

    public static void runOnUiThread(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
