// Stand-in for the Google Mobile Ads SDK's entry point: starting it only writes to the log.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context) {
        // Only logs, unlike the SDK, which starts up.
        Log.i("MobileAds", "initialize " + context.getPackageName());
    }
}
