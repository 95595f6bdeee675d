package keys;

/**
 * Key of SettingsViewModel in the view model map: its class name.
 */
public final class SettingsViewModelKey {
  private SettingsViewModelKey() {}

  public static String provide() {
    // Must equal SettingsViewModel's full class name, or the lookup misses.
    return "com.solvovia.maquinilla.presentation.SettingsViewModel";
  }
}
