/*
 * Stand-in for Google Play services' ConnectionResult (Play services can't be had here): only the status code the
 * app compares against.
 */
package com.google.android.gms.common;

public final class ConnectionResult {
    /** The services are present and up to date. */
    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
