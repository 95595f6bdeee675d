/*
 * Static provider that forwards the application to the module's provideDataSource and returns the
 * repository the module builds.
 */
package providers;

import android.app.Application;

import di.HiltModule;
import data.PreferencesRepository;

/**
 * Provides the preferences repository from {@link HiltModule}.
 */
public final class PreferencesRepositoryFactory {
  private PreferencesRepositoryFactory() {}

  public static PreferencesRepository provide(HiltModule module, Application application) {
    return module.provideDataSource(application);
  }
}
