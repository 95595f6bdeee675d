/*
 * Static provider that passes the application to the module's provideVibrator; the module builds
 * the controller.
 */
package providers;

import android.app.Application;

import di.HiltModule;
import feedback.VibratorController;

/**
 * Provides the vibrator controller from {@link HiltModule}.
 */
public final class VibratorControllerFactory {
  private VibratorControllerFactory() {}

  public static VibratorController provide(HiltModule module, Application application) {
    return module.provideVibrator(application);
  }
}
