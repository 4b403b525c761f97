package com.mbridge.msdk.video.dynview.i.c;

import demo.GooglePlay;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6dfu6e0u6e3u6e7u6e3 {
    public static GooglePlay _ۣۣ۟ۨۧ() {
        return GooglePlay.instance();
    }
}
