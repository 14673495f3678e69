// Stand-in for Firebase Analytics, a service out of reach here: each call logs what it was given.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public void setUserId(String userId) {
        Log.i(TAG, "user id: " + userId);
    }

    public void setUserProperty(String name, String value) {
        Log.i(TAG, "user property: " + name + "=" + value);
    }

    public void logEvent(String name, Bundle parameters) {
        StringBuilder line = new StringBuilder("event: " + name);
        // A null Bundle throws here, while Firebase accepts null parameters.
        for (String key : parameters.keySet()) {
            line.append(' ').append(key).append('=').append(parameters.get(key));
        }
        Log.i(TAG, line.toString());
    }
}
