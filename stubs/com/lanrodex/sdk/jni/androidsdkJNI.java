// Stand-in for the native audio SDK's JNI module, whose native library is not to be had: it keeps
// the live native bridges by address and dispatches route calls as SWIG directors do.
package com.lanrodex.sdk.jni;

import android.util.Log;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

class androidsdkJNI {
    private static long nextAddress = 0x1000;
    static final Set<Long> bridges = ConcurrentHashMap.newKeySet();

    static synchronized long new_IAndroidAudioBridge() {
        bridges.add(nextAddress += 16);
        return nextAddress;
    }

    private static void live(long address) {
        if (!bridges.contains(address)) {
            throw new IllegalStateException("no live native bridge at " + address);
        }
    }

    /**
     * Only checks that the address is live, whereas a SWIG director connect links the native
     * director to the Java object.
     */
    static void IAndroidAudioBridge_director_connect(IAndroidAudioBridge self, long address, boolean memOwn, boolean weakGlobal) {
        live(address);
    }

    /**
     * takeOrRelease is ignored here; SWIG switches the director's reference to the Java object
     * between strong and weak.
     */
    static void IAndroidAudioBridge_change_ownership(IAndroidAudioBridge self, long address, boolean takeOrRelease) {
        live(address);
    }

    static void delete_IAndroidAudioBridge(long address) {
        live(address);
        bridges.remove(address);
    }

    private static void base(long address, String method) {
        live(address);
        Log.i("androidsdkJNI", method + " on bridge " + address);
    }

    // A director's up-call reaches a subclass's Java method.
    private static void dispatch(long address, IAndroidAudioBridge self, String method, Consumer<IAndroidAudioBridge> upCall) {
        if (self.getClass() != IAndroidAudioBridge.class) {
            upCall.accept(self);
        } else {
            base(address, method);
        }
    }

    static void IAndroidAudioBridge_checkAudioRouteAndApplyChanges(long address, IAndroidAudioBridge self) {
        dispatch(address, self, "checkAudioRouteAndApplyChanges", IAndroidAudioBridge::checkAudioRouteAndApplyChanges);
    }

    static void IAndroidAudioBridge_checkAudioRouteAndApplyChangesSwigExplicitIAndroidAudioBridge(long address, IAndroidAudioBridge self) {
        base(address, "checkAudioRouteAndApplyChanges");
    }

    static void IAndroidAudioBridge_registerAudioRouteChangeListeners(long address, IAndroidAudioBridge self) {
        dispatch(address, self, "registerAudioRouteChangeListeners", IAndroidAudioBridge::registerAudioRouteChangeListeners);
    }

    static void IAndroidAudioBridge_registerAudioRouteChangeListenersSwigExplicitIAndroidAudioBridge(long address, IAndroidAudioBridge self) {
        base(address, "registerAudioRouteChangeListeners");
    }

    static void IAndroidAudioBridge_unregisterAudioRouteChangeListeners(long address, IAndroidAudioBridge self) {
        dispatch(address, self, "unregisterAudioRouteChangeListeners", IAndroidAudioBridge::unregisterAudioRouteChangeListeners);
    }

    static void IAndroidAudioBridge_unregisterAudioRouteChangeListenersSwigExplicitIAndroidAudioBridge(long address, IAndroidAudioBridge self) {
        base(address, "unregisterAudioRouteChangeListeners");
    }
}
