package app.di;

import com.solvovia.maquinilla.MenuActivity;

/**
 * Entry point for injecting MenuActivity.
 */
public interface MenuActivityInjector {
  /**
   * Injects the given {@link MenuActivity}.
   */
  void injectMenuActivity(MenuActivity menuActivity);
}
