/*
 * Stand-in for the Maps SDK's CameraUpdateFactory (Play services can't be had here). newLatLngBounds works out the
 * zoom the way a Web-Mercator map with 256 dp tiles does: the largest zoom at which the bounds fit into the given
 * width and height less the padding on each side.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    static final float MAX_ZOOM = 21f;
    static final float MIN_ZOOM = 2f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate((current, density) -> new CameraPosition(latLng, clamp(zoom)));
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height,
                                               final int padding) {
        return new CameraUpdate((current, density) -> {
            double tile = 256 * density;
            double lngFraction = (bounds.northeast.longitude - bounds.southwest.longitude) / 360;
            double latFraction = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / Math.PI;
            double zoomX = log2((width - 2.0 * padding) / tile / lngFraction);
            double zoomY = log2((height - 2.0 * padding) / tile / latFraction);
            return new CameraPosition(bounds.getCenter(), clamp((float) Math.min(zoomX, zoomY)));
        });
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return Math.log((1 + sin) / (1 - sin)) / 2;
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }

    private static float clamp(float zoom) {
        if (Float.isNaN(zoom) || zoom > MAX_ZOOM) return MAX_ZOOM;
        return Math.max(MIN_ZOOM, zoom);
    }
}
