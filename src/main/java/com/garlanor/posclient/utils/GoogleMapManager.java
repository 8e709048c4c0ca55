/*
 * Keeps one lazily created instance that places markers on the map supplied by a
 * MapFragmentListener. init must run before markers are added: it stores the listener and decodes
 * the marker drawable twice, once as a Bitmap whose height getMarkerHeight reports and once as the
 * BitmapDescriptor used for the icon. clear drops the instance, so the next getInstance builds a
 * fresh one that needs init again. The selected marker and the zoom are only held here for
 * callers.
 */
package com.garlanor.posclient.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.garlanor.posclient.R;
import com.garlanor.posclient.SadadApplication;
import com.garlanor.posclient.interfaces.MapFragmentListener;
import com.garlanor.posclient.ui.fragment.AddMoneyFragment;

public class GoogleMapManager {
    private static GoogleMapManager INSTANCE;

    private SadadApplication mApp = SadadApplication.Companion.getInstance();
    private Bitmap mMarkerCamera;
    private float mCurrentZoom = 15f;
    private Marker mCurrentlySelectedMarker;
    private BitmapDescriptor mBitmapDescriptor;
    private MapFragmentListener mMapFragmentListener;

    public static GoogleMapManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GoogleMapManager();
        }
        return INSTANCE;
    }

    /**
     * Any failure while decoding, including a missing application instance, is rethrown as a new
     * NullPointerException without the original exception.
     */
    public void init(MapFragmentListener mapFragmentListener) throws NullPointerException {
        try {
            mMapFragmentListener = mapFragmentListener;
            mMarkerCamera = BitmapFactory.decodeResource(mApp.getResources(), R.drawable.ic_marker);
            mBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker);
        } catch (Exception e) {
            throw new NullPointerException();
        }
    }

    public int getMarkerHeight() {
        // Returns 0 until init has decoded the bitmap.
        return (mMarkerCamera != null) ? mMarkerCamera.getHeight() : 0;
    }

    public Marker addMarkerOnMap(AddMoneyFragment.MarkerItem markerItem) {
        return addMarker(markerItem.getCoordinates().latitude,
                markerItem.getCoordinates().longitude,
                markerItem.getTitle(),
                markerItem.getSubtitle(),
                true);
    }

    /**
     * Returns null when the listener has no map yet or when adding the marker throws; getMap is
     * called again for the add itself.
     */
    private Marker addMarker(final double latitude, final double longitude, String title, String description, boolean showTitle) {
        GoogleMap map = mMapFragmentListener.getMap();
        if (map == null) {
            return null;
        }
        Marker marker = null;
        try {
            if (showTitle) {
                // Anchor (0.5, 1) places the bottom centre of the icon on the coordinate, and the
                // info window opens from the icon's top centre.
                marker = mMapFragmentListener.getMap().addMarker(new MarkerOptions()
                        .position(new LatLng(latitude, longitude))
                        .icon(mBitmapDescriptor)
                        .anchor(0.5f, 1f)
                        .draggable(true)
                        .title(title)
                        .snippet(description)
                        .infoWindowAnchor(0.5f, 0f));
            } else {
                marker = mMapFragmentListener.getMap().addMarker(new MarkerOptions()
                        .position(new LatLng(latitude, longitude))
                        .icon(mBitmapDescriptor)
                        .anchor(0.5f, 1f)
                        .draggable(true));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return marker;
    }


    public static void clear() {
        INSTANCE = null;
    }

    public float getCurrentZoom() {
        return mCurrentZoom;
    }

    public Marker getCurrentlySelectedMarker() {
        return mCurrentlySelectedMarker;
    }

    public void setCurrentlySelectedMarker(Marker marker) {
        mCurrentlySelectedMarker = marker;
    }


}
