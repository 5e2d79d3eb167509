// Stand-in for Google Maps' GoogleMap: no renderer. It keeps what the app hands it (camera, map
// type, my-location flag, markers, listeners), and tapMarker and tapMap deliver the taps that the
// renderer would deliver to the app's listeners.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private LatLng cameraTarget;
    private float cameraZoom;
    private int mapType;
    private boolean myLocationEnabled;
    private String contentDescription;
    private final List<Marker> markers = new ArrayList<Marker>();
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        cameraZoom = update.zoom;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setContentDescription(String description) {
        contentDescription = description;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    public float getCameraZoom() {
        return cameraZoom;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    /** A tap on a marker: a listener that returns false leaves the default, centring the camera on it. */
    public void tapMarker(Marker marker) {
        if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
            cameraTarget = marker.getPosition();
        }
    }

    /** A tap on the map where there is no marker. */
    public void tapMap(LatLng point) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(point);
        }
    }
}
