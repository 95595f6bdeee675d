/*
 * Native request type: the first ten constructor values go to the AdRequestBase constructor in the
 * same order, and the trailing kv value is kept in a final field.
 */
package ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.internal.ads.kv;

public class NativeAdRequest extends AdRequestBase {
  private final kv config;
  
  public NativeAdRequest(Context paramContext, String paramString1, Bundle paramBundle1, Bundle paramBundle2, boolean paramBoolean, Location paramLocation, int paramInt1, int paramInt2, String paramString2, String paramString3, kv paramkv) {
    super(paramContext, paramString1, paramBundle1, paramBundle2, paramBoolean, paramLocation, paramInt1, paramInt2, paramString2, paramString3);
    this.config = paramkv;
  }
}
