package app.di;

import com.solvovia.maquinilla.RazorApp;

/**
 * Injection entry point for the application.
 */
public interface RazorAppInjector {
  /**
   * Injects the given application.
   */
  void injectRazorApp(RazorApp razorApp);
}
