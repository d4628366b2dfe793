// Stand-in for com.facebook.stetho.Stetho (not served in a usable form): the debug bridge to
// Chrome DevTools. Nothing is opened here.
package com.facebook.stetho;

import android.content.Context;

public class Stetho {

    public static void initializeWithDefaults(Context context) {
    }
}
