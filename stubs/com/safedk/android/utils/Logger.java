// Stand-in for SafeDK's logger: prints each message.
package com.safedk.android.utils;

public class Logger {
    private Logger() {
    }

    public static void d(String message) {
        System.out.println("Logger.d " + message);
    }
}
