/*
 * Single-method callback that receives an AdError when an ad operation fails.
 */
package ads.mediation;

import ads.AdError;

public interface AdErrorListener {
  void onAdError(AdError adError);
}
