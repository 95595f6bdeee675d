/*
 * Injects MainActivity by casting the activity component to its injector and this activity to
 * MainActivity.
 */
package com.solvovia.maquinilla;

import app.di.MainActivityInjector;

/**
 * Hilt's base of MainActivity.
 */
public abstract class InjectedMainActivityBase extends InjectedActivityBase {
    @Override
    protected void inject(Object activityComponent) {
        ((MainActivityInjector) activityComponent).injectMainActivity((MainActivity) this);
    }
}
