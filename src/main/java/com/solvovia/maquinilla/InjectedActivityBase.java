package com.solvovia.maquinilla;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt's activity base: holds the activity component, injects the activity through it once the
 * context is available, and creates view models with Hilt's factory.
 */
public abstract class InjectedActivityBase extends ComponentActivity implements GeneratedComponentManagerHolder {
    /**
     * Created on first use, so componentManager() works even before onCreate.
     */
    private ActivityComponentManager componentManager;
    private boolean injected = false;

    protected InjectedActivityBase() {
        // Fires inside super.onCreate, so subclasses can use injected fields right after calling
        // it. The flag keeps injection to a single time if the listener runs again.
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                inject(generatedComponent());
            }
        });
    }

    /**
     * Hands this activity to its injector in the activity component.
     */
    protected abstract void inject(Object activityComponent);

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            componentManager = new ActivityComponentManager(this);
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so view models with injected constructors can be
        // built.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
