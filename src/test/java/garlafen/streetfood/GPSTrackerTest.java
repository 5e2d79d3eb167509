/*
 * Walks GPSTracker through three states on one application: no permission, a coarse permission
 * with only the network provider enabled, and no enabled provider. Only the middle state yields a
 * position, the network fix.
 */
package garlafen.streetfood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class GPSTrackerTest {

    @Test
    public void positionNeedsThePermissionAndAnEnabledProviderAndFallsBackToTheNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        Location network = new Location(LocationManager.NETWORK_PROVIDER);
        network.setLatitude(45.52);
        network.setLongitude(-73.58);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Only a network fix exists, so any position found must come from the fallback.
        locations.simulateLocation(network);
        shadowOf(app).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // With permissions denied, the constructor reads no provider even though a fix exists.
        assertFalse(new GPSTracker(app).canGetLocation());

        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // GPS is disabled, so the loop skips it and takes the network fix; the coarse permission
        // alone is enough.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        GPSTracker tracker = new GPSTracker(app);
        assertTrue(tracker.canGetLocation());
        assertEquals(45.52, tracker.getLatitude(), 0);
        assertEquals(-73.58, tracker.getLongitude(), 0);

        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // With both providers disabled, the same stored fix is no longer read.
        assertFalse(new GPSTracker(app).canGetLocation());
    }
}
