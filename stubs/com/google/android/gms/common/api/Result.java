// Stand-in for Google Play services' Result interface.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
