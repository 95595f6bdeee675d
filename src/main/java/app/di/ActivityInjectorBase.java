package app.di;

import components.ActivityComponent;
import generated.GeneratedComponent;
import viewmodel.ViewModelFactories;

/**
 * Combines every activity injector and entry point that the activity component must provide.
 */
public abstract class ActivityInjectorBase implements MainActivityInjector, MenuActivityInjector, SettingsActivityInjector, ActivityComponent, ViewModelFactories.ActivityEntryPoint, GeneratedComponent {
}
