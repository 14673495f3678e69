// Stand-in for Firebase's app initializer: there is no Firebase project or server here.
package com.google.firebase;

import android.content.Context;

public class h {
    public static void n(Context context) {
    }
}
