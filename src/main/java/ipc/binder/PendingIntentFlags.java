package ipc.binder;

import android.app.PendingIntent;
import android.os.Build;

public abstract class PendingIntentFlags {
    /**
     * FLAG_IMMUTABLE exists only from API 23 (M), so older versions get 0, which adds no flag.
     */
    public static final int immutableFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
}
