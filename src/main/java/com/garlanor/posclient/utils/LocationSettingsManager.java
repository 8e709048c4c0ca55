package com.garlanor.posclient.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Keeps one location client over the platform LocationManager for the whole app. A screen connects it while it is
 * started, picks an update strategy once connected, and hears every fix through its ALocationListener.
 */
public class LocationSettingsManager {

    /** How the fixes are obtained. */
    public enum Strategy {
        /** Satellite fixes, at most every few seconds. */
        GPS
    }

    public interface ALocationListener {
        void onALocationChanged(Location location);
    }

    public interface LocationManagerConnectionStatusCallback {
        void onLocationManagerConnected();

        void onLocationManagerDisconnected();
    }

    private static final long MIN_TIME_MS = 5000;
    private static final float MIN_DISTANCE_M = 10;

    private static LocationManager locationManager;
    private static ALocationListener locationListener;
    private static LocationManagerConnectionStatusCallback connectionStatusCallback;
    private static Strategy strategy;
    private static boolean connected;

    /** Hands each platform fix on to the screen's listener. */
    private static final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (locationListener != null) locationListener.onALocationChanged(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public static boolean existLocationClient() {
        return locationManager != null;
    }

    /** Makes the client over the context's LocationManager; it starts disconnected. */
    public static void init(Context context) {
        if (locationManager != null) locationManager.removeUpdates(platformListener);
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        connected = false;
    }

    public static void setLocationListener(ALocationListener listener) {
        locationListener = listener;
    }

    public static void setLocationManagerConnectionStatusCallback(LocationManagerConnectionStatusCallback callback) {
        connectionStatusCallback = callback;
    }

    /** Connects the client; a strategy chosen before a disconnect is taken up again. */
    public static void connect() {
        if (locationManager == null || connected) return;
        connected = true;
        if (strategy != null) requestUpdates();
        if (connectionStatusCallback != null) connectionStatusCallback.onLocationManagerConnected();
    }

    public static void disconnect() {
        if (!connected) return;
        locationManager.removeUpdates(platformListener);
        connected = false;
        if (connectionStatusCallback != null) connectionStatusCallback.onLocationManagerDisconnected();
    }

    public static boolean isLocationManagerConnected() {
        return connected;
    }

    public static void setLocationUpdatesStrategy(Strategy newStrategy) {
        strategy = newStrategy;
        if (connected) requestUpdates();
    }

    /** True when a provider that gives the user's position (GPS or network) is switched on. */
    public static boolean checkLocationProvidersAvailable() {
        return locationManager != null
                && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    private static void requestUpdates() {
        locationManager.removeUpdates(platformListener);
        try {
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) return;
            // The last known fix is handed on first, so the screen need not wait for a new one.
            Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null && locationListener != null) locationListener.onALocationChanged(last);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_MS, MIN_DISTANCE_M,
                    platformListener, Looper.getMainLooper());
        } catch (SecurityException e) {
            // Without the location permission there are no fixes; the screen works on without them.
        }
    }
}
