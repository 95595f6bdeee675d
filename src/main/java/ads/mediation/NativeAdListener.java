/*
 * Callback contract for a native ad adapter. Alongside the usual load, open, close, click and
 * failure events, it offers load variants that carry NativeMediationParams, one of them with an
 * extra string. It also has onAdMapped, which passes a NativeAdMapper holding the ad's assets.
 */
package ads.mediation;

import com.google.android.gms.ads.mediation.MediationNativeAdapter;

import ads.AdError;
import formats.NativeMediationParams;

public interface NativeAdListener {
  void onAdLoaded(MediationNativeAdapter paramMediationNativeAdapter);
  
  void onAdLoadedWithOptions(MediationNativeAdapter paramMediationNativeAdapter, NativeMediationParams paramNativeMediationParams);
  
  void onAdOpened(MediationNativeAdapter paramMediationNativeAdapter);
  
  void onAdClosed(MediationNativeAdapter paramMediationNativeAdapter);
  
  void onAdMapped(MediationNativeAdapter paramMediationNativeAdapter, NativeAdMapper paramNativeAdMapper);
  
  void onAdLoadedWithMessage(MediationNativeAdapter paramMediationNativeAdapter, NativeMediationParams paramNativeMediationParams, String paramString);
  
  void onAdFailedToLoad(MediationNativeAdapter paramMediationNativeAdapter, AdError paramAdError);
  
  void onAdClicked(MediationNativeAdapter paramMediationNativeAdapter);
}
