package app.di;

import generated.GeneratedComponent;

/**
 * Root type that exposes the application injector and the retained builder.
 */
public abstract class AppComponentBase implements RazorAppInjector, dagger.hilt.android.internal.managers.b_2.b_3, GeneratedComponent {
}
