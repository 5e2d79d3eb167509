// Stand-in for Google Maps' MapFragment (play-services-maps): the real map needs Google Play
// services on a device and its served versions have no getMap(). It holds one GoogleMap stand-in
// and shows a plain area where the map would be drawn.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View area = new View(inflater.getContext());
        area.setBackgroundColor(0xFFE3EBD9);
        return area;
    }

    public GoogleMap getMap() {
        return map;
    }
}
