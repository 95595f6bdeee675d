package app.di;

import com.solvovia.maquinilla.MainActivity;

/**
 * Entry point for injecting MainActivity.
 */
public interface MainActivityInjector {
  /**
   * Injects the given {@link MainActivity}.
   */
  void injectMainActivity(MainActivity mainActivity);
}
