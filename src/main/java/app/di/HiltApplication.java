/*
 * Application base that builds the root component through a component manager and injects the
 * application into it once, at the start of onCreate(). The manager obtains the component from the
 * supplier, which builds it with an ApplicationContextModule that wraps this application.
 */
package app.di;

import android.app.Application;

import com.solvovia.maquinilla.RazorApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base application class that builds the application component and injects the application once.
 */
public abstract class HiltApplication extends Application implements GeneratedComponentManager<Object> {
    private final ApplicationComponentManager componentManager;
    private boolean injected = false;

    public HiltApplication() {
        this.componentManager = new ApplicationComponentManager(new ComponentSupplier() {
            @Override
            public Object get() {
                return DaggerAppComponent.builder().setApplicationContextModule(new ApplicationContextModule(HiltApplication.this)).build();
            }
        });
    }

    public final ApplicationComponentManager getComponentManager() {
        return this.componentManager;
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before the injection call, so a repeated or re-entrant call skips
            // injection; the cast requires this object to be a RazorApp.
            injected = true;
            ((RazorAppInjector) generatedComponent()).injectRazorApp(UnsafeCasts.<RazorApp>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate(), so injected members are already in place when
        // the base Application setup runs.
        injectIfNeeded();
        super.onCreate();
    }
}
