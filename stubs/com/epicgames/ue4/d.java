// Stand-in for the game engine's logger (the engine is not rebuilt); it writes to android.util.Log.
package com.epicgames.ue4;

import android.util.Log;

public class d {
    private final String tag;

    public d(String tag) {
        this.tag = tag;
    }

    public void h(String message) {
        Log.w(tag, message);
    }

    public void e(String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
