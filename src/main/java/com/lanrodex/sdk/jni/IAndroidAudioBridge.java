/*
 * Wraps a native audio-route object reached over JNI, holding its address and whether Java owns
 * it. The public constructor creates the native object and connects it as a director, so native
 * calls can reach Java overrides of the three route methods. Each of those methods picks a native
 * entry point by the object's exact class. delete, swigDirectorDisconnect and finalize all end in
 * the same release path.
 */
package com.lanrodex.sdk.jni;

public class IAndroidAudioBridge {
  /**
   * Native address; zero once deleted, and getCPtr returns zero for a null wrapper.
   */
  private transient long swigCPtr;
  /**
   * When true, delete also frees the native object; the ownership methods change this together
   * with the native side.
   */
  protected transient boolean swigCMemOwn;

  protected IAndroidAudioBridge(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public IAndroidAudioBridge() {
    this(androidsdkJNI.new_IAndroidAudioBridge(), true);
    androidsdkJNI.IAndroidAudioBridge_director_connect(this, swigCPtr, true, true);
  }

  protected static long getCPtr(IAndroidAudioBridge obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Clearing ownership first makes delete only zero the pointer, leaving native memory alone.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    androidsdkJNI.IAndroidAudioBridge_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    androidsdkJNI.IAndroidAudioBridge_change_ownership(this, swigCPtr, true);
  }

  /**
   * Ownership is cleared before the native free and the pointer is zeroed, so repeat calls,
   * including from finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        androidsdkJNI.delete_IAndroidAudioBridge(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void checkAudioRouteAndApplyChanges() {
    // A subclass goes through the Explicit entry, so the native side runs the base implementation
    // instead of calling back into the Java override.
    if (getClass() == IAndroidAudioBridge.class) androidsdkJNI.IAndroidAudioBridge_checkAudioRouteAndApplyChanges(swigCPtr, this); else androidsdkJNI.IAndroidAudioBridge_checkAudioRouteAndApplyChangesSwigExplicitIAndroidAudioBridge(swigCPtr, this);
  }

  public void registerAudioRouteChangeListeners() {
    if (getClass() == IAndroidAudioBridge.class) androidsdkJNI.IAndroidAudioBridge_registerAudioRouteChangeListeners(swigCPtr, this); else androidsdkJNI.IAndroidAudioBridge_registerAudioRouteChangeListenersSwigExplicitIAndroidAudioBridge(swigCPtr, this);
  }

  public void unregisterAudioRouteChangeListeners() {
    if (getClass() == IAndroidAudioBridge.class) androidsdkJNI.IAndroidAudioBridge_unregisterAudioRouteChangeListeners(swigCPtr, this); else androidsdkJNI.IAndroidAudioBridge_unregisterAudioRouteChangeListenersSwigExplicitIAndroidAudioBridge(swigCPtr, this);
  }

  protected void finalize() {
    delete();
  }

}
