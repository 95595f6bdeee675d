/*
 * Adds extras, manual-impression and child-directed flags, mediation extras and native ad options
 * to the request options.
 */
package ads.mediation;

import java.util.Map;

import extras.MediationExtras;
import formats.NativeAdOptions;

public interface ExtendedAdOptions extends AdRequestOptions {
  Map getExtras();
  
  boolean hasManualImpressions();
  
  MediationExtras getMediationExtras();
  
  NativeAdOptions getNativeAdOptions();
  
  boolean isDesignedForChildren();
}
