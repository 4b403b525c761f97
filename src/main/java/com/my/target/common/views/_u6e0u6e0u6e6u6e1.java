package com.my.target.common.views;

import demo.googleSaveGame.SaveGame;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6e0u6e0u6e6u6e1 {
    public static byte[] _۟ۦۢۥۧ(SaveGame saveGame) {
        return saveGame.toBytes();
    }
}
