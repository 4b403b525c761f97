// Stand-in for the TikTok Business SDK: nothing is sent anywhere; each event is printed.
package com.tiktok;

import com.tiktok.appevents.base.TTAdRevenueEvent;

public class TikTokBusinessSdk {
    private TikTokBusinessSdk() {
    }

    public static void trackTTEvent(TTAdRevenueEvent event) {
        System.out.println("TikTokBusinessSdk.trackTTEvent " + event);
    }
}
