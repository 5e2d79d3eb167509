// Stand-in for Google Maps' Marker: a marker on the GoogleMap stand-in, which draws nothing.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final MarkerOptions options;
    private final List<Marker> map;

    /** A marker drawn with the options, one of the map's markers. */
    public Marker(MarkerOptions options, List<Marker> map) {
        this.options = options;
        this.map = map;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public BitmapDescriptor getIcon() {
        return options.icon;
    }

    /** Takes the marker off its map. */
    public void remove() {
        map.remove(this);
    }

    /** The stand-in has no info window to open. */
    public void showInfoWindow() {
    }
}
