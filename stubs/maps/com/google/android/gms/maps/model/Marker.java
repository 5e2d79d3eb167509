// Stand-in for Google Maps' Marker: a marker on the GoogleMap stand-in, which draws nothing.
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public BitmapDescriptor getIcon() {
        return options.icon;
    }

    /** The stand-in has no info window to open. */
    public void showInfoWindow() {
    }
}
