/*
 * Static provider that passes the application to the module's provideSoundPoolPlayer and returns
 * the sound player it builds.
 */
package providers;

import android.app.Application;

import di.HiltModule;
import feedback.SoundPoolPlayer;

/**
 * Provides the sound player from {@link HiltModule}.
 */
public final class SoundPoolPlayerFactory {
  private SoundPoolPlayerFactory() {}

  public static SoundPoolPlayer provide(HiltModule module, Application application) {
    return module.provideSoundPoolPlayer(application);
  }
}
