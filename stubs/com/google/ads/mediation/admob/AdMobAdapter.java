// Stand-in for the Google Mobile Ads SDK's AdMob adapter: only the class that network extras are keyed by.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
