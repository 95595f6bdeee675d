/*
 * Callback contract for an interstitial adapter's lifecycle. A load failure reports a plain int
 * code, while a show failure carries an AdError, so handlers must accept both error forms.
 */
package ads.mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

import ads.AdError;

public interface InterstitialAdListener {
  void onAdFailedToLoad(MediationInterstitialAdapter paramMediationInterstitialAdapter, int paramInt);
  
  void onAdFailedToShow(MediationInterstitialAdapter paramMediationInterstitialAdapter, AdError paramAdError);
  
  void onAdOpened(MediationInterstitialAdapter paramMediationInterstitialAdapter);
  
  void onAdClosed(MediationInterstitialAdapter paramMediationInterstitialAdapter);
  
  void onAdLoaded(MediationInterstitialAdapter paramMediationInterstitialAdapter);
}
