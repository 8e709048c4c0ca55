/*
 * Stand-in for the Maps SDK's CameraUpdate (Play services can't be had here): a move of the camera, worked out
 * against the map's current camera when the map applies it.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Move {
        CameraPosition apply(CameraPosition current, float density);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
