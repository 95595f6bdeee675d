package app.di;

import com.solvovia.maquinilla.SettingsActivity;

/**
 * Entry point for injecting SettingsActivity.
 */
public interface SettingsActivityInjector {
  /**
   * Injects the given {@link SettingsActivity}.
   */
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
