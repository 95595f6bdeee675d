/*
 * Callback contract through which a banner adapter reports loading, load failure with an AdError,
 * opening, closing, clicks and received data. Every method receives the reporting adapter, so one
 * listener can serve several adapters.
 */
package ads.mediation;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;

import ads.AdError;

public interface BannerAdListener {
  void onAdLoaded(MediationBannerAdapter paramMediationBannerAdapter);
  
  void onAdOpened(MediationBannerAdapter paramMediationBannerAdapter);
  
  void onAdClosed(MediationBannerAdapter paramMediationBannerAdapter);
  
  void onAdClicked(MediationBannerAdapter paramMediationBannerAdapter);
  
  void onAdFailedToLoad(MediationBannerAdapter paramMediationBannerAdapter, AdError paramAdError);
  
  void onAdReceivedWithData(MediationBannerAdapter paramMediationBannerAdapter, String paramString1, String paramString2);
}
