/*
 * Stand-in for the Maps SDK's Marker (Play services can't be had here): a marker placed on the stand-in GoogleMap.
 */
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    private final LatLng position;
    private final String title;
    private final String snippet;

    /** Made by GoogleMap.addMarker only. */
    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        if (options.position == null) throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        position = options.position;
        title = options.title;
        snippet = options.snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    /** Its map asks the app's adapter for the window and keeps it as the window shown. */
    public void showInfoWindow() {
        map.showInfoWindow(this);
    }
}
