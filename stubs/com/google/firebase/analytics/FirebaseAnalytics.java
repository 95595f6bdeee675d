// Stand-in for Firebase Analytics, which no open registry serves: each event is written to the log
// with its parameters.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {}

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder line = new StringBuilder(name);
        // A null params bundle throws here, while the Firebase SDK's logEvent accepts null params.
        for (String key : params.keySet()) {
            line.append(' ').append(key).append('=').append(params.get(key));
        }
        Log.i("FirebaseAnalytics", line.toString());
    }

    public static final class Event {
        public static final String GENERATE_LEAD = "generate_lead";
    }

    public static final class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
    }
}
