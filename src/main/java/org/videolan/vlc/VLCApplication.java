package org.videolan.vlc;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps its context for code that has no other one at hand.
 */
public class VLCApplication extends Application {

    private static Context sAppContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return sAppContext;
    }
}
