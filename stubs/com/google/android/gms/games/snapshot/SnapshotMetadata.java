// Stand-in for Google Play Games Services' SnapshotMetadata: a unique name and a description.
package com.google.android.gms.games.snapshot;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The real SnapshotMetadata is an interface with many more fields.
 */
public class SnapshotMetadata implements Parcelable {
    private final String uniqueName;
    private final String description;

    public SnapshotMetadata(String uniqueName, String description) {
        this.uniqueName = uniqueName;
        this.description = description;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns a plain copy, where the real freeze returns an immutable snapshot of the metadata.
     */
    public SnapshotMetadata freeze() {
        return new SnapshotMetadata(uniqueName, description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uniqueName);
        dest.writeString(description);
    }

    public static final Parcelable.Creator<SnapshotMetadata> CREATOR = new Parcelable.Creator<>() {
        @Override
        public SnapshotMetadata createFromParcel(Parcel source) {
            String name = source.readString();
            String description = source.readString();
            return new SnapshotMetadata(name, description);
        }

        @Override
        public SnapshotMetadata[] newArray(int size) {
            return new SnapshotMetadata[size];
        }
    };

    @Override
    public String toString() {
        return "SnapshotMetadata{uniqueName=" + uniqueName + ", description=" + description + "}";
    }
}
