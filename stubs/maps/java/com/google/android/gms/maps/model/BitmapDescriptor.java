/*
 * Stand-in for the Maps SDK's BitmapDescriptor (Play services can't be had here): names the drawable a marker is
 * drawn with.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
