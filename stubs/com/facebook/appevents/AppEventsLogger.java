package com.facebook.appevents;

import android.content.Context;

/**
 * Stand-in for the Facebook app events logger: no events are sent anywhere.
 */
public final class AppEventsLogger {

    public static void activateApp(Context context) {
    }
}
