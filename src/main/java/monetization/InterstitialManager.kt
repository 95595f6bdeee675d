package monetization

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import u3.c_2

/**
 * One instance for the whole app: starts the ads SDK and asks it for interstitials.
 */
class InterstitialManager private constructor() {

    fun init(activity: Activity) {
        MobileAds.initialize(activity)
    }

    /**
     * The callback hears of the load's end: an error or a loaded ad.
     */
    fun load(context: Context, callback: c_2) {
        // Each call sends a fresh request, and the result arrives only through callback.
        InterstitialAd.load(context, AD_UNIT_ID, AdRequest.Builder().build(), callback)
    }

    companion object {
        private const val AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712"
        /**
         * Built on the first getInstance(). lazy is synchronized by default, so threads share one
         * instance.
         */
        private val manager by lazy { InterstitialManager() }

        fun getInstance(): InterstitialManager = manager
    }
}
