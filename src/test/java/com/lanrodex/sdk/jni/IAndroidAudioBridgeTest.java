/*
 * Checks how the audio bridge works with the JNI module in its package. One test expects an
 * override and a plain instance to reach base logging once each. The other expects delete to free
 * the native address and zero the Java pointer, and after ownership is released to zero the
 * pointer but leave the address live.
 */
package com.lanrodex.sdk.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class IAndroidAudioBridgeTest {
    @Test
    public void routeCallsReachBaseOnce() {
        int[] overrides = {0};
        new IAndroidAudioBridge() {
            public void checkAudioRouteAndApplyChanges() {
                overrides[0]++;
                super.checkAudioRouteAndApplyChanges();
            }
        }.checkAudioRouteAndApplyChanges();
        new IAndroidAudioBridge().registerAudioRouteChangeListeners();
        assertEquals(1, overrides[0]);
        // Two lines are expected: one from the override's super call and one from the plain
        // instance.
        assertEquals(2, ShadowLog.getLogsForTag("androidsdkJNI").size());
    }

    @Test
    public void deleteFreesOnlyWhatJavaOwns() {
        IAndroidAudioBridge owned = new IAndroidAudioBridge();
        long address = IAndroidAudioBridge.getCPtr(owned);
        owned.delete();
        // A second delete is expected not to throw, although delete_IAndroidAudioBridge throws for
        // an address that is no longer live.
        owned.delete();
        assertEquals(0, IAndroidAudioBridge.getCPtr(owned));
        assertFalse(androidsdkJNI.bridges.contains(address));

        IAndroidAudioBridge released = new IAndroidAudioBridge();
        address = IAndroidAudioBridge.getCPtr(released);
        released.swigReleaseOwnership();
        released.delete();
        assertEquals(0, IAndroidAudioBridge.getCPtr(released));
        assertTrue(androidsdkJNI.bridges.contains(address));
    }
}
