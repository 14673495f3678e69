// Stand-in for Firebase's app initializer: there is no Firebase project or server here.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public static void initializeApp(Context context) {
    }
}
