/*
 * Checks that the analytics wrapper drops a call made before initialize and logs a warning under
 * its own tag. After initialize, it is expected to forward the user id, the user property and
 * events to FirebaseAnalytics, which logs each call. An event's JSON becomes bundle parameters.
 * Malformed JSON logs an error, and the event is still sent with no parameters.
 */
package jp.co.gartazo.ast.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StFirebaseAnalyticsTest {
    private static String log(String tag, int index) {
        // Gives the message of the index-th line logged under tag, in logging order; a missing
        // line throws IndexOutOfBoundsException.
        return ShadowLog.getLogsForTag(tag).get(index).msg;
    }

    // One test: the analytics instance outlives a test, and the first calls come before initialize.
    @Test
    public void callsReachAnalyticsAfterInitializeEvenWithMalformedJson() {
        StFirebaseAnalytics.setUserId("player-0");
        assertEquals("Firebase analytics not initialize.", log("UE4-StFirebaseAnalytics", 0));

        StFirebaseAnalytics.setApplicationContext(RuntimeEnvironment.getApplication());
        StFirebaseAnalytics.initialize();
        StFirebaseAnalytics.setUserId("player-1");
        StFirebaseAnalytics.setUserProperty("difficulty", "hard");
        StFirebaseAnalytics.logEvent("level_up", "{\"level\":3,\"hero\":\"ann\"}");
        assertEquals("user id: player-1", log("FirebaseAnalytics", 0));
        assertEquals("user property: difficulty=hard", log("FirebaseAnalytics", 1));
        String event = log("FirebaseAnalytics", 2);
        // Only the prefix and the two pairs are matched, as Bundle.keySet promises no order.
        assertTrue(event, event.startsWith("event: level_up ") && event.contains("level=3") && event.contains("hero=ann"));

        StFirebaseAnalytics.logEvent("quit", "{not json");
        assertEquals("JSONObject error", log("UE4-StFirebaseAnalytics", 1));
        assertEquals("event: quit", log("FirebaseAnalytics", 3));
    }
}
