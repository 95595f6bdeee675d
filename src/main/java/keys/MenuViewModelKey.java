package keys;

/**
 * Key of MenuViewModel in the view model map: its class name.
 */
public final class MenuViewModelKey {
  private MenuViewModelKey() {}

  public static String provide() {
    // Must equal MenuViewModel's full class name, or the lookup misses.
    return "com.solvovia.maquinilla.presentation.MenuViewModel";
  }
}
