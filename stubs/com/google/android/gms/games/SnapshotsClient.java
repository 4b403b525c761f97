// Stand-in for Google Play Games Services' SnapshotsClient: no game server here; snapshots
// live in memory, keyed by unique name. Conflicts are made by the driver via conflictOnNextOpen.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SnapshotsClient {
    // 4 = sign-in required.
    private static final int SIGN_IN_REQUIRED = 4;
    // The stand-in's choice of status for "snapshot not found".
    private static final int NOT_FOUND = 26570;
    // The stand-in's choice of status for an unknown conflict id (a generic error code).
    private static final int UNKNOWN_CONFLICT = 13;

    /**
     * Saves live only in this map, so they vanish with the process, unlike Play Games cloud saves.
     */
    private final Map<String, byte[]> data = new LinkedHashMap<>();
    private final Map<String, String> descriptions = new HashMap<>();
    private final Map<String, String> conflicts = new HashMap<>();
    private int conflictCount;

    // Driver hook: when non-null, the next open returns a conflict against these bytes.
    public byte[] conflictOnNextOpen;

    SnapshotsClient() {
    }

    public static class DataOrConflict<T> {
        private final T data;
        private final SnapshotConflict conflict;

        private DataOrConflict(T data, SnapshotConflict conflict) {
            this.data = data;
            this.conflict = conflict;
        }

        public boolean isConflict() {
            return conflict != null;
        }

        public T getData() {
            return data;
        }

        public SnapshotConflict getConflict() {
            return conflict;
        }
    }

    public static class SnapshotConflict {
        private final Snapshot snapshot;
        private final Snapshot conflictingSnapshot;
        private final String conflictId;

        private SnapshotConflict(Snapshot snapshot, Snapshot conflictingSnapshot, String conflictId) {
            this.snapshot = snapshot;
            this.conflictingSnapshot = conflictingSnapshot;
            this.conflictId = conflictId;
        }

        public Snapshot getSnapshot() {
            return snapshot;
        }

        public Snapshot getConflictingSnapshot() {
            return conflictingSnapshot;
        }

        public String getConflictId() {
            return conflictId;
        }
    }

    public Task<DataOrConflict<Snapshot>> open(String fileName, boolean createIfNotFound) {
        if (PlayGames.player == null) {
            return failed(SIGN_IN_REQUIRED);
        }
        if (!data.containsKey(fileName) && !createIfNotFound) {
            return failed(NOT_FOUND);
        }
        Snapshot stored = snapshotOf(fileName, data.getOrDefault(fileName, new byte[0]));
        if (conflictOnNextOpen != null) {
            Snapshot other = snapshotOf(fileName, conflictOnNextOpen);
            conflictOnNextOpen = null;
            String id = "conflict-" + (++conflictCount);
            conflicts.put(id, fileName);
            return succeeded(new DataOrConflict<>(null, new SnapshotConflict(stored, other, id)));
        }
        return succeeded(new DataOrConflict<>(stored, null));
    }

    public Task<DataOrConflict<Snapshot>> open(SnapshotMetadata metadata) {
        return open(metadata.getUniqueName(), true);
    }

    // The conflict policy is ignored: conflicts are always handed back to the caller.
    public Task<DataOrConflict<Snapshot>> open(SnapshotMetadata metadata, int conflictPolicy) {
        return open(metadata);
    }

    // The conflict policy is ignored: conflicts are always handed back to the caller.
    public Task<DataOrConflict<Snapshot>> open(String fileName, boolean createIfNotFound, int conflictPolicy) {
        return open(fileName, createIfNotFound);
    }

    public Task<DataOrConflict<Snapshot>> resolveConflict(String conflictId, Snapshot snapshot) {
        if (PlayGames.player == null) {
            return failed(SIGN_IN_REQUIRED);
        }
        String fileName = conflicts.remove(conflictId);
        if (fileName == null) {
            return failed(UNKNOWN_CONFLICT);
        }
        data.put(fileName, snapshot.getSnapshotContents().readFully());
        return succeeded(new DataOrConflict<>(snapshot, null));
    }

    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        if (PlayGames.player == null) {
            return failed(SIGN_IN_REQUIRED);
        }
        String name = snapshot.getMetadata().getUniqueName();
        byte[] bytes = snapshot.getSnapshotContents().readFully();
        // A change built without a description stores null over the old one, whereas in Play Games
        // unset fields leave the metadata as it was.
        String description = change.getDescription();
        // The change's cover image is never stored.
        data.put(name, bytes);
        descriptions.put(name, description);
        System.out.println("SnapshotsClient.commitAndClose " + name + " " + description + " "
                + new String(bytes, StandardCharsets.UTF_8));
        return succeeded(new SnapshotMetadata(name, description).freeze());
    }

    public Task<String> delete(SnapshotMetadata metadata) {
        if (PlayGames.player == null) {
            return failed(SIGN_IN_REQUIRED);
        }
        String name = metadata.getUniqueName();
        data.remove(name);
        descriptions.remove(name);
        return succeeded(name);
    }

    public Task<Intent> getSelectSnapshotIntent(String title, boolean allowAddButton, boolean allowDelete,
            int maxSnapshots) {
        if (PlayGames.player == null) {
            return failed(SIGN_IN_REQUIRED);
        }
        System.out.println("SnapshotsClient.getSelectSnapshotIntent " + title);
        // A stand-in action; no app handles it.
        Intent intent = new Intent("playgames.SELECT_SNAPSHOT");
        intent.putExtra("title", title);
        intent.putExtra("allowAddButton", allowAddButton);
        intent.putExtra("allowDelete", allowDelete);
        intent.putExtra("maxSnapshots", maxSnapshots);
        return succeeded(intent);
    }

    // Driver hook: read back what has been stored, name -> bytes.
    public Map<String, byte[]> savedGames() {
        return Collections.unmodifiableMap(data);
    }

    private Snapshot snapshotOf(String name, byte[] bytes) {
        // Metadata holds only name and description; Play Games metadata also has times, progress
        // and a cover image.
        return new Snapshot(new SnapshotMetadata(name, descriptions.get(name)), new SnapshotContents(bytes));
    }

    private static <T> Task<T> succeeded(T value) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setResult(value);
        return source.getTask();
    }

    private static <T> Task<T> failed(int statusCode) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setException(new ApiException(new Status(statusCode)));
        return source.getTask();
    }
}
