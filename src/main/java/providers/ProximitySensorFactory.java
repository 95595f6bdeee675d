/*
 * Static provider that passes the application to the module's provideSensor and returns the
 * proximity sensor it builds.
 */
package providers;

import android.app.Application;

import di.HiltModule;
import sensors.ProximitySensor;

/**
 * Provides the proximity sensor from {@link HiltModule}.
 */
public final class ProximitySensorFactory {
  private ProximitySensorFactory() {}

  public static ProximitySensor provide(HiltModule module, Application application) {
    return module.provideSensor(application);
  }
}
