/*
 * Runs the app's Java pieces once under Robolectric as a smoke example, with no assertions. It
 * registers the in-memory key store provider, then gives analytics the application context before
 * initialize and sends a user id, a property and an event. It then stores and reads back one
 * encrypted preference and drives an audio bridge subclass through register, check, unregister and
 * delete.
 */
import com.lanrodex.sdk.jni.IAndroidAudioBridge;

import java.security.Security;

import jp.co.gartazo.ast.SecureSharedPreferences;
import jp.co.gartazo.ast.analytics.StFirebaseAnalytics;
import keystore.standin.AndroidKeyStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EngineExample {
    @Test
    public void run() {
        // Robolectric's captured android.util.Log lines go to standard out, so each call's effect
        // can be seen.
        ShadowLog.stream = System.out;
        Security.addProvider(new AndroidKeyStoreProvider());
        StFirebaseAnalytics.setApplicationContext(RuntimeEnvironment.getApplication());
        StFirebaseAnalytics.initialize();
        StFirebaseAnalytics.setUserId("player-1");
        StFirebaseAnalytics.setUserProperty("difficulty", "hard");
        StFirebaseAnalytics.logEvent("level_up", "{\"level\":3,\"hero\":\"ann\"}");

        SecureSharedPreferences.staticInit(RuntimeEnvironment.getApplication());
        SecureSharedPreferences.staticSet("save_slot", "slot-2");
        System.out.println("staticGet(save_slot) = " + SecureSharedPreferences.staticGet("save_slot"));

        IAndroidAudioBridge bridge = new IAndroidAudioBridge() {
            // Being an anonymous subclass makes the JNI module's dispatch up-call into these
            // overrides, which only forward to the base methods.
            public void checkAudioRouteAndApplyChanges() { super.checkAudioRouteAndApplyChanges(); }
            public void registerAudioRouteChangeListeners() { super.registerAudioRouteChangeListeners(); }
            public void unregisterAudioRouteChangeListeners() { super.unregisterAudioRouteChangeListeners(); }
        };
        bridge.registerAudioRouteChangeListeners();
        bridge.checkAudioRouteAndApplyChanges();
        bridge.unregisterAudioRouteChangeListeners();
        bridge.delete();
        System.out.println("bridge deleted");
    }
}
