package com.pgl.ssdk.ces;

import demo.googleSaveGame.SaveGame;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6e2u6e8u6e2 {
    public static void _ۤ۠۟۠(SaveGame saveGame, String data, String dateTime) {
        saveGame.set(data, dateTime);
    }
}
