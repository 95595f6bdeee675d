// Stand-in for the Google Mobile Ads SDK's interstitial loader: no ad is ever served here, so every
// load ends in the callback's error.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import u3.c_2;
import u3.k_2;

public final class InterstitialAd {
    public static final int ERROR_CODE_NO_FILL = 3;

    private InterstitialAd() {}

    public static void load(Context context, String adUnitId, AdRequest request, c_2 callback) {
        // Calls back at once; the SDK calls back later.
        callback.e(new k_2(ERROR_CODE_NO_FILL, "No fill for " + adUnitId));
    }
}
