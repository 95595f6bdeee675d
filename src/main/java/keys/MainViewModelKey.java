package keys;

/**
 * Key of MainViewModel in the view model map: its class name.
 */
public final class MainViewModelKey {
  private MainViewModelKey() {}

  public static String provide() {
    // Must equal MainViewModel's full class name, or the lookup misses.
    return "com.solvovia.maquinilla.presentation.MainViewModel";
  }
}
