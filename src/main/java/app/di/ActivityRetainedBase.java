package app.di;

import components.ActivityRetainedComponent;
import generated.GeneratedComponent;

/**
 * Combines the interfaces the retained component must implement for Hilt's managers.
 */
public abstract class ActivityRetainedBase implements ActivityRetainedComponent, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.d_2, GeneratedComponent {
}
