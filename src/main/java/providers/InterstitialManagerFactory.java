package providers;

import di.HiltModule;
import monetization.InterstitialManager;

/**
 * Provides the interstitial manager from {@link HiltModule}.
 */
public final class InterstitialManagerFactory {
  private InterstitialManagerFactory() {}

  public static InterstitialManager provide(HiltModule module) {
    // Adds no caching; whether the same manager returns is the module's choice.
    return module.provideInterstitialManager();
  }
}
