package com.mbridge.msdk.videocommon.view;

import demo.googleSaveGame.SnapshotCoordinator;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6dfu6e2u6dfu6e1u6df {
    public static SnapshotCoordinator _ۧۦۣۡ() {
        return SnapshotCoordinator.instance;
    }
}
