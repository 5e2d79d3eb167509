/*
 * Reads one device position when constructed and lets a screen query it. The constructor fills the
 * location field once, canGetLocation says whether that worked, and the two getters read the
 * stored fix. When there is none, showSettingsAlert offers the user a way to the system location
 * settings. Nothing refreshes the fix later, so a newer position needs a new instance.
 */
package garlafen.streetfood;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * The device position: the last fix of the GPS provider, else of the network provider, where the
 * provider is enabled and the app holds a location permission.
 */
public class GPSTracker {
    private final Context mContext;
    /**
     * Stays null when neither permission is held, no provider is enabled, or the enabled providers
     * have no last fix.
     */
    private Location location;

    public GPSTracker(Context context) {
        mContext = context;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // garlafen.streetfood.Manifest hides android.Manifest in this package.
        if (granted(android.Manifest.permission.ACCESS_FINE_LOCATION)
                || granted(android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // GPS is tried before network, so a GPS fix wins whenever both providers have one.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                // The null check keeps a GPS fix from being overwritten by the network one.
                // getLastKnownLocation may return null, which lets the loop fall through to
                // network.
                if (location == null && locationManager.isProviderEnabled(provider)) {
                    location = locationManager.getLastKnownLocation(provider);
                }
            }
        }
    }

    private boolean granted(String permission) {
        return mContext.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean canGetLocation() {
        return location != null;
    }

    /**
     * Precondition: canGetLocation is true; with no fix, this and getLongitude throw
     * NullPointerException.
     */
    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    /** Asks the user to turn location on, with a button to the location settings. */
    public void showSettingsAlert() {
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.gps_title)
                .setMessage(R.string.gps_message)
                .setPositiveButton(R.string.gps_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Starts the settings screen through the tracker's own context.
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(R.string.gps_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }
}
