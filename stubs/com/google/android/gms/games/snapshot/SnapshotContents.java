// Stand-in for Google Play Games Services' SnapshotContents: a byte array held in memory.
package com.google.android.gms.games.snapshot;

/**
 * The real SnapshotContents is an interface.
 */
public class SnapshotContents {
    private byte[] bytes;

    public SnapshotContents(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public boolean writeBytes(byte[] content) {
        bytes = content.clone();
        return true;
    }

    public byte[] readFully() {
        return bytes.clone();
    }
}
