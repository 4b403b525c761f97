// Stand-in for Facebook's app events logger: nothing is sent anywhere; each event is printed.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

public class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String name) {
        System.out.println("AppEventsLogger.logEvent " + name);
    }

    public void logEvent(String name, Bundle params) {
        System.out.println("AppEventsLogger.logEvent " + name + " " + params);
    }
}
