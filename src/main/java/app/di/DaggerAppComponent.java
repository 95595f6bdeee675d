/*
 * Wires the application's object graph in four nested levels, each built from the level above and
 * keeping references to its parents. The root component is built once from an
 * ApplicationContextModule and caches five shared services. The activity-retained component caches
 * its lifecycle and hands out activity component builders. Each activity component supplies the
 * view model factory, which receives a builder for view model components. Objects are made by
 * switching providers, where an integer id selects one constructor or factory call, so an id
 * outside a provider's cases raises AssertionError. Every builder checks its required inputs in
 * build().
 */
package app.di;

import android.app.Activity;

import androidx.lifecycle.SavedStateHandle;

import com.solvovia.maquinilla.MainActivity;
import com.solvovia.maquinilla.MenuActivity;
import com.solvovia.maquinilla.RazorApp;
import com.solvovia.maquinilla.SettingsActivity;
import com.solvovia.maquinilla.presentation.MainViewModel;
import com.solvovia.maquinilla.presentation.MenuViewModel;
import com.solvovia.maquinilla.presentation.SettingsViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import data.PreferencesRepository;
import di.HiltModule;
import feedback.SoundPoolPlayer;
import feedback.VibratorController;
import javax.inject.Provider;
import keys.MainViewModelKey;
import keys.MenuViewModelKey;
import keys.SettingsViewModelKey;
import monetization.InterstitialManager;
import providers.InterstitialManagerFactory;
import providers.PreferencesRepositoryFactory;
import providers.ProximitySensorFactory;
import providers.SoundPoolPlayerFactory;
import providers.VibratorControllerFactory;
import sensors.ProximitySensor;

import java.util.Map;
import java.util.Set;

/**
 * Dependency graph of the application: the application, activity-retained, activity and
 * view model components together with their builders.
 */
public abstract class DaggerAppComponent {

  /**
   * Returns a new builder for the application component.
   *
   * @return A fresh {@link AppComponentBuilder}.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Collects the modules for the root component. Only the application context module must be set;
   * HiltModule is created with its no-argument constructor when absent.
   */
  public static final class AppComponentBuilder {
    /**
     * This builder has no setter for it, so build() always creates a new one.
     */
    private HiltModule hiltModule;

    private ApplicationContextModule applicationContextModule;

    /**
     * Private, so builder() is the only way to obtain one.
     */
    private AppComponentBuilder() {}

    public AppComponentBuilder setApplicationContextModule(
        ApplicationContextModule applicationContextModule) {
      // Null is rejected here at once, so the problem surfaces at the setter call rather than
      // later.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Example: builder().setApplicationContextModule(module).build() returns an AppComponentImpl
     * that holds that module; calling build() without the setter fails the requirement check
     * instead of returning a component.
     */
    public AppComponentBase build() {
      if (hiltModule == null) {
        this.hiltModule = new HiltModule();
      }
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new AppComponentImpl(hiltModule, applicationContextModule);
    }
  }

  /**
   * Each build() returns a new activity-retained component tied to the same root, so any caching
   * happens inside that component and not in the builder.
   */
  private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityRetainedBase build() {
      return new ActivityRetainedComponentImpl(appComponentImpl);
    }
  }

  /**
   * Collects the inputs for one view model component; both the SavedStateHandle and the
   * ViewModelLifecycle must be set before build(), and each setter rejects null.
   */
  private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ViewModelComponentBase build() {
      // Both checks run before construction, so no view model component is created with a missing
      // handle or lifecycle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle, viewModelLifecycle);
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
      this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }
  }

  /**
   * Builds an activity component for one Activity, which must be set before build().
   */
  private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private Activity activity;

    private ActivityComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityInjectorBase build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
    }
  }

  /**
   * Gives view model providers for one view model scope; each get creates a new instance because
   * nothing is wrapped in DoubleCheck.
   */
  private static final class ViewModelComponentImpl extends ViewModelComponentBase {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Self-reference handed to each switching provider so that it can reach this component.
     */
    private final ViewModelComponentImpl viewModelComponentImpl = this;

    /**
     * Filled by initialize(), which is the constructor's last step, so these fields are set before
     * any other method can run.
     */
    private Provider mainViewModelProvider;

    private Provider menuViewModelProvider;

    private Provider settingsViewModelProvider;

    private ViewModelComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;

      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids 0, 1 and 2 select the MainViewModel, MenuViewModel and SettingsViewModel cases in
      // ViewModelSwitchingProvider.get(); each id must match a case there.
      this.mainViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
      this.menuViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
      this.settingsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
    }

    @Override
    public Map getHiltViewModelMap() {
      // Keys are fully qualified class names given as strings, so a renamed or moved view model
      // class no longer matches its entry. ImmutableMap.of rejects duplicate keys and keeps this
      // insertion order.
      return ImmutableMap.of("com.solvovia.maquinilla.presentation.MainViewModel", mainViewModelProvider, "com.solvovia.maquinilla.presentation.MenuViewModel", menuViewModelProvider, "com.solvovia.maquinilla.presentation.SettingsViewModel", settingsViewModelProvider);

    }

    /**
     * Turns an integer id into one view model constructor call and reads the shared services from
     * the root component on each call.
     */
    private static final class ViewModelSwitchingProvider implements Provider {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ViewModelComponentImpl viewModelComponentImpl;

      private final int id;

      ViewModelSwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ViewModelComponentImpl viewModelComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0:
          // Each call builds a new MainViewModel, but its four services come from DoubleCheck
          // providers in the root component, so every MainViewModel receives the same sensor,
          // repository, sound player and vibrator controller instances.
          return new MainViewModel((ProximitySensor) appComponentImpl.proximitySensorProvider.get(), (PreferencesRepository) appComponentImpl.preferencesRepositoryProvider.get(), (SoundPoolPlayer) appComponentImpl.soundPoolPlayerProvider.get(), (VibratorController) appComponentImpl.vibratorControllerProvider.get());

          case 1:
          // The Application comes straight from the context module rather than through a provider,
          // followed by the cached interstitial manager and repository.
          return new MenuViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule), (InterstitialManager) appComponentImpl.interstitialManagerProvider.get(), (PreferencesRepository) appComponentImpl.preferencesRepositoryProvider.get());

          case 2:
          // Needs only the cached PreferencesRepository, the same instance the other two view
          // models receive.
          return new SettingsViewModel((PreferencesRepository) appComponentImpl.preferencesRepositoryProvider.get());

          // Reached only when an id outside 0 to 2 is passed, since the constructor accepts any
          // int.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Middle level between the root and the activity components; each activity component built from
   * activityComponentBuilder() keeps a reference to it.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedBase {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    private Provider activityRetainedLifecycleProvider;

    private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;

      initialize();
    }

    private void initialize() {
      // DoubleCheck caches the first value, so getActivityRetainedLifecycle() returns the same
      // lifecycle for this component every time.
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new ActivityRetainedSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, 0));
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new builder that holds this component and the root component.
      return new ActivityComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
    }

    /**
     * Has only one case: id 0 yields the retained lifecycle from Hilt's lifecycle module factory,
     * and any other id raises AssertionError.
     */
    private static final class ActivityRetainedSwitchingProvider implements Provider {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final int id;

      ActivityRetainedSwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0:
          return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity-level component whose three inject methods set nothing; its work is supplying the
   * view model factory and its key set.
   */
  private static final class ActivityComponentImpl extends ActivityInjectorBase {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl = this;

    private ActivityComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activityParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;

    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Pairs the key set with a new ViewModelComponentBuilder bound to this component's root and
      // retained components; whoever builds from that builder must first set the handle and the
      // lifecycle.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(), new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl));
    }

    @Override
    public void injectSettingsActivity(SettingsActivity settingsActivity) {
    }

    @Override
    public void injectMenuActivity(MenuActivity menuActivity) {
    }

    /**
     * Names the same three view models as getHiltViewModelMap(), so adding a view model means
     * updating both places and adding a switching provider case.
     */
    public Set viewModelKeys() {
      return ImmutableSet.of(MainViewModelKey.provide(), MenuViewModelKey.provide(), SettingsViewModelKey.provide());
    }
  }

  /**
   * Root component. Its five service providers are wrapped in DoubleCheck, so each service is
   * created on its first get() and then reused for the life of this component.
   */
  private static final class AppComponentImpl extends AppComponentBase {
    private final ApplicationContextModule applicationContextModule;

    private final HiltModule hiltModule;

    /**
     * Lets initialize() and retainedComponentBuilder() pass this component to nested objects while
     * the constructor is still running.
     */
    private final AppComponentImpl appComponentImpl = this;

    private Provider proximitySensorProvider;

    private Provider preferencesRepositoryProvider;

    private Provider soundPoolPlayerProvider;

    private Provider vibratorControllerProvider;

    private Provider interstitialManagerProvider;

    private AppComponentImpl(HiltModule hiltModule,
        ApplicationContextModule applicationContextModuleParam) {
      // Nothing is constructed here: initialize() only wraps the switching providers, and each
      // service is built on its first get() by reading these two module fields.
      this.applicationContextModule = applicationContextModuleParam;
      this.hiltModule = hiltModule;
      initialize(hiltModule, applicationContextModuleParam);

    }

    private void initialize(final HiltModule hiltModule,
        final ApplicationContextModule applicationContextModuleParam) {
      // Ids 0 to 4 map to the sensor, repository, sound player, vibrator controller and
      // interstitial manager cases in SwitchingProvider.get().
      this.proximitySensorProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 0));
      this.preferencesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 1));
      this.soundPoolPlayerProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 2));
      this.vibratorControllerProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 3));
      this.interstitialManagerProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 4));
    }

    @Override
    public void injectRazorApp(RazorApp application) {
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder(appComponentImpl);
    }

    /**
     * Turns an id into one service factory call; ids 0 to 3 also pass the Application from the
     * context module, while id 4 needs only HiltModule.
     */
    private static final class SwitchingProvider implements Provider {
      private final AppComponentImpl appComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0:
          // Example: the first get() on proximitySensorProvider reaches this case once, and
          // DoubleCheck stores the result, so later calls return that stored sensor without coming
          // back here.
          return ProximitySensorFactory.provide(appComponentImpl.hiltModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));

          case 1:
          return PreferencesRepositoryFactory.provide(appComponentImpl.hiltModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));

          case 2:
          return SoundPoolPlayerFactory.provide(appComponentImpl.hiltModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));

          case 3:
          return VibratorControllerFactory.provide(appComponentImpl.hiltModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));

          case 4:
          return InterstitialManagerFactory.provide(appComponentImpl.hiltModule);

          // Reached only for ids outside 0 to 4, and initialize() never passes such an id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
