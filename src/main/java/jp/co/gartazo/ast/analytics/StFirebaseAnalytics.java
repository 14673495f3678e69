/*
 * Sends the user ID, user properties and events to Firebase Analytics through static methods.
 * setApplicationContext must run before initialize, which starts FirebaseApp with that context and
 * caches the analytics instance. Until initialize has run, the three reporting methods return
 * without sending anything. logEvent turns a flat JSON object string into a Bundle of string
 * parameters.
 */
package jp.co.gartazo.ast.analytics;

import android.content.Context;
import android.os.Bundle;

import com.epicgames.ue4.d;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.FirebaseApp;

import java.util.Iterator;

import org.json.JSONObject;

public class StFirebaseAnalytics {
    private static final d Log = new d("UE4-" + StFirebaseAnalytics.class.getSimpleName());
    private static FirebaseAnalytics firebaseAnalytics;
    /**
     * Written only by setApplicationContext and read only by initialize.
     */
    private static Context applicationContext;

    public static void initialize() {
        // Initialize Firebase services
        FirebaseApp.initializeApp(applicationContext);
        StFirebaseAnalytics.firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext);
    }

    // ユーザーIDをGoogle Analyticsに設定
    public static void setUserId(String userId) {
        // The cached instance is null before initialize, so this call is skipped rather than
        // failing.
        if (StFirebaseAnalytics.firebaseAnalytics == null) {
            Log.h("Firebase analytics not initialize.");
            return;
        }
        else {
            StFirebaseAnalytics.firebaseAnalytics.setUserId(userId);
        }
    }
    // ユーザープロパティ
    public static void setUserProperty(String key, String value) {
        if (StFirebaseAnalytics.firebaseAnalytics == null) {
            Log.h("Firebase analytics not initialize.");
            return;
        }
        else {
            StFirebaseAnalytics.firebaseAnalytics.setUserProperty(key, value);
        }
    }
    // イベント送信(イベント名、パラメータ(jsonフォーマット))
    public static void logEvent(String eventName, String jsonParameters) {
        if (StFirebaseAnalytics.firebaseAnalytics == null) {
            Log.h("Firebase analytics not initialize.");
            return;
        }
        else {
            Bundle bundle = new Bundle();
            try {
                // Every value passes through getString, so {"level":3,"mode":"easy"} becomes the
                // strings level="3" and mode="easy", and nested objects become their JSON text.
                JSONObject jsonObject = new JSONObject(jsonParameters);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = jsonObject.getString(key);
                    bundle.putString(key, value);
                }
            }
            catch (Exception e) {
                // Pairs copied before the error stay in the bundle. Unparseable JSON leaves the
                // bundle empty.
                Log.e("JSONObject error", e);
            }
            // The event is still sent after a parse failure, with whatever parameters were
            // collected.
            StFirebaseAnalytics.firebaseAnalytics.logEvent(eventName, bundle);
        }
    }

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }
}
