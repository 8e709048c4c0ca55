/*
 * Single-method contract for handing a GoogleMap instance to callers.
 */
package com.garlanor.posclient.interfaces;

import com.google.android.gms.maps.GoogleMap;

public interface MapFragmentListener {
    GoogleMap getMap();
}
