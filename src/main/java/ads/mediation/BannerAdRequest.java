/*
 * Banner request type that builds on AdRequestBase and adds an AdRequestConfiguration.
 */
package ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import ads.AdRequestConfiguration;

public class BannerAdRequest extends AdRequestBase {
  private final AdRequestConfiguration configuration;
  
  /**
   * The configuration is tenth in this parameter list but is not passed on, so the eleventh
   * argument becomes the base constructor's last string.
   */
  public BannerAdRequest(Context paramContext, String paramString1, Bundle paramBundle1, Bundle paramBundle2, boolean paramBoolean, Location paramLocation, int paramInt1, int paramInt2, String paramString2, AdRequestConfiguration paramAdRequestConfiguration, String paramString3) {
    super(paramContext, paramString1, paramBundle1, paramBundle2, paramBoolean, paramLocation, paramInt1, paramInt2, paramString2, paramString3);
    this.configuration = paramAdRequestConfiguration;
  }
}
