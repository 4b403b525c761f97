// Stand-in for Google Play services' OnFailureListener interface.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
