// Stand-in for Google Play Games Services' Snapshot: metadata plus in-memory contents,
// built by the stand-in SnapshotsClient.
package com.google.android.gms.games.snapshot;

/**
 * The real Snapshot is an interface.
 */
public class Snapshot {
    private final SnapshotMetadata metadata;
    private final SnapshotContents contents;

    public Snapshot(SnapshotMetadata metadata, SnapshotContents contents) {
        this.metadata = metadata;
        this.contents = contents;
    }

    public SnapshotMetadata getMetadata() {
        return metadata;
    }

    public SnapshotContents getSnapshotContents() {
        return contents;
    }
}
