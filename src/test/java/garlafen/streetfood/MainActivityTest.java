/*
 * Robolectric tests of the home screen, MainActivity, plus shared helpers that other test classes
 * call. home and givePosition prepare the screen. text, names, marker, icons, background and
 * detailFrom read back views, Globals lists, map markers and started intents. tapRow binds and
 * taps list rows. The tests cover the loading dialog and the three lists it waits for, the
 * location button with and without a position, each map filter with its marker icons and info
 * panels, the list mode and its row taps, the more/less toggle, the menu, and the HMAC helper.
 */
package garlafen.streetfood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The single fix given to the device; the location button test compares the camera target to
     * it exactly.
     */
    static final double DEVICE_LAT = 45.5017, DEVICE_LNG = -73.5673;

    /** The home screen once its three loads are done, with or without a device position. */
    static MainActivity home(boolean withPosition) throws Exception {
        // StandIn.up comes before the activity is built, so its loads meet a running service.
        StandIn.up();
        if (withPosition) {
            // GPSTracker reads its fix only when constructed, so the position is put in place
            // before the activity is built.
            givePosition();
        }
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Returning only after the dialog closes means the three Globals lists are loaded, as the
        // first test checks.
        StandIn.until(() -> !activity.dialog.isShowing());
        return activity;
    }

    /** As a user would: grants the location permission and gives the device a GPS fix. */
    static void givePosition() {
        Application app = RuntimeEnvironment.getApplication();
        // Only the fine permission is granted; GPSTracker accepts either one.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(DEVICE_LAT);
        here.setLongitude(DEVICE_LNG);
        // Sets the GPS provider's last known location, the first provider GPSTracker tries.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    static String text(View parent, int id) {
        // The id must name a TextView under parent, or the cast or getText throws.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static List<String> names(List<java.util.HashMap<String, String>> spots) {
        List<String> names = new ArrayList<String>();
        for (java.util.HashMap<String, String> spot : spots) {
            // A spot with no name key adds null and keeps its place in the order.
            names.add(spot.get("name"));
        }
        return names;
    }

    static Marker marker(MainActivity activity, double latitude) {
        for (Marker marker : activity.map.getMarkers()) {
            // Matches on latitude alone with ==, so the argument must equal the marker's latitude
            // exactly; when two markers share a latitude, the first is returned.
            if (marker.getPosition().latitude == latitude) {
                return marker;
            }
        }
        // The latitude in the message shows which spot had no marker.
        throw new AssertionError("no marker at " + latitude);
    }

    static List<Integer> icons(MainActivity activity) {
        List<Integer> icons = new ArrayList<Integer>();
        for (Marker marker : activity.map.getMarkers()) {
            icons.add(marker.getIcon().getResourceId());
        }
        return icons;
    }

    static int background(View view) {
        // The resource a background was created from tells a selected filter (round_corner_silver)
        // from an unselected one (round_back_white).
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static Intent detailFrom(MainActivity activity) {
        // Removes the intent from the queue, so consecutive calls return different intents.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Binds every row, as the list does while it scrolls, then taps the one at position. */
    static void tapRow(ListAdapter adapter, int position, int panel) {
        // position must be below getCount, or get throws IndexOutOfBoundsException. panel is the
        // clickable child, include or include1, depending on the list.
        List<View> rows = new ArrayList<View>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getView(i, null, null));
        }
        rows.get(position).findViewById(panel).performClick();
    }

    @Test
    public void homeShowsTheCityAndADialogWhileTheThreeListsLoad() throws Exception {
        StandIn.up();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Straight after setup the loads are still running, so the dialog shows and cannot be
        // cancelled.
        assertTrue(activity.dialog.isShowing());
        assertFalse(shadowOf(activity.dialog).isCancelable());
        // With no position, the camera starts at the coordinates the spot loads use, at zoom 12.
        assertEquals(45.506776, activity.map.getCameraTarget().latitude, 0);
        assertEquals(-73.590803, activity.map.getCameraTarget().longitude, 0);
        assertEquals(12, activity.map.getCameraZoom(), 0);

        StandIn.until(() -> !activity.dialog.isShowing());
        // Each list keeps the service's order; EventList2 is the list that open-soon markers come
        // from.
        assertEquals(List.of("Poutine Express", "Bagel Cart", "Crepe Corner"), names(activity.global.get_EventList()));
        assertEquals(List.of("Dumpling Truck", "Lobster Roll Truck", "Smoked Meat Truck", "Taco Truck"),
                names(activity.global.get_EventList1()));
        assertEquals(List.of("Night Market Stall", "Jazz Fest Kiosk"), names(activity.global.get_EventList2()));
    }

    @Test
    public void locationButtonZoomsToTheDevice() throws Exception {
        MainActivity activity = home(true);
        activity.imgnw.performClick();
        assertEquals(DEVICE_LAT, activity.map.getCameraTarget().latitude, 0);
        assertEquals(DEVICE_LNG, activity.map.getCameraTarget().longitude, 0);
        // Zoom 18 and the my-location layer come only with a fix; compare zoom 12 in the
        // no-position test.
        assertEquals(18, activity.map.getCameraZoom(), 0);
        assertTrue(activity.map.isMyLocationEnabled());
    }

    @Test
    public void withNoPositionTheAlertOffersTheLocationSettings() throws Exception {
        MainActivity activity = home(false);
        // home(false) leaves no fix, so an alert is showing once loading ends.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a handler message, so the main looper must
        // run before the listener's startActivity happens.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        activity.imgnw.performClick();
        // Without a fix the button raises a fresh alert and leaves the camera at zoom 12.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != alert && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(12, activity.map.getCameraZoom(), 0);
        assertFalse(activity.map.isMyLocationEnabled());
    }

    @Test
    public void certifiedTrucksMarkTheOpenGpsTrucksAndATapShowsTheSpot() throws Exception {
        MainActivity activity = home(true);
        activity.llcertifiedTrucks.performClick();
        // Two open certified trucks, each marked with certifie_1, and the button turns silver.
        assertEquals(List.of(R.drawable.certifie_1, R.drawable.certifie_1), icons(activity));
        assertEquals(R.drawable.round_corner_silver, background(activity.llcertifiedTrucks));

        // Tapping a marker fills the include panel with that spot, and clicking the panel starts
        // its detail.
        activity.map.tapMarker(marker(activity, 45.5084));
        assertEquals(View.VISIBLE, activity.include.getVisibility());
        assertEquals("Taco Truck", text(activity.include, R.id.tvstreetName));
        assertTrue(text(activity.include, R.id.tvaddress).matches("Place des Festivals@[0-9.]+ KM"));
        assertEquals("OPEN UNTIL 24:00", text(activity.include, R.id.tvtime));
        activity.include.performClick();
        assertEquals("Taco Truck", detailFrom(activity).getStringExtra("name"));

        // A tap on empty map hides the panel again.
        activity.map.tapMap(new LatLng(45.5, -73.6));
        assertEquals(View.GONE, activity.include.getVisibility());

        // A second click switches the filter off: its markers go and the button returns to white.
        activity.llcertifiedTrucks.performClick();
        assertTrue(activity.map.getMarkers().isEmpty());
        assertEquals(R.drawable.round_back_white, background(activity.llcertifiedTrucks));
    }

    @Test
    public void fastGrabsMarkTheOpenSpotsOfTheFirstList() throws Exception {
        MainActivity activity = home(true);
        activity.llfastgrabs.performClick();
        assertEquals(List.of(R.drawable.icon_marker_too_small, R.drawable.icon_marker_too_small), icons(activity));
        activity.map.tapMarker(marker(activity, 45.5226));
        assertEquals("Bagel Cart", text(activity.include, R.id.tvstreetName));
        assertTrue(text(activity.include, R.id.tvaddress).matches("150 Rue Saint-Viateur O@[0-9.]+ KM"));
    }

    @Test
    public void openSoonAfterFastGrabsMarksTheClosedSpotsOfTheThirdList() throws Exception {
        MainActivity activity = home(true);
        activity.llfastgrabs.performClick();
        // Two clicks turn fast grabs on and off again, so open soon starts from an empty map.
        activity.llfastgrabs.performClick();
        activity.llopenSoon.performClick();
        assertEquals(List.of(R.drawable.icon_marker_closed_small), icons(activity));
        activity.map.tapMarker(marker(activity, 45.5364));
        assertEquals("Night Market Stall", text(activity.include, R.id.tvstreetName));
        assertEquals("OPEN UNTIL 00:00", text(activity.include, R.id.tvtime));

        activity.openList.performClick();
        tapRow(activity.list.getAdapter(), 0, R.id.include);
        Intent detail = detailFrom(activity);
        assertEquals(DetailOpenSoon.class.getName(), detail.getComponent().getClassName());
        assertEquals("Night Market Stall", detail.getStringExtra("name"));
    }

    @Test
    public void openSoonOtherwiseMarksTheUndatedClosedTrucksInTheGreyPanel() throws Exception {
        MainActivity activity = home(true);
        activity.llopenSoon.performClick();
        assertEquals(List.of(R.drawable.icon_marker_closed_small), icons(activity));
        // This spot shows in include1, with its own view ids, while include stays hidden.
        activity.map.tapMarker(marker(activity, 45.5342));
        assertEquals(View.GONE, activity.include.getVisibility());
        assertEquals(View.VISIBLE, activity.include1.getVisibility());
        assertEquals("Smoked Meat Truck", text(activity.include1, R.id.tvstreetName1));
        // This panel spaces the separator as " @ ", unlike the include panel's "@".
        assertTrue(text(activity.include1, R.id.tvaddress1).matches("Parc Jarry @ [0-9.]+ KM"));
        assertEquals("OPENS TOMORROW", text(activity.include1, R.id.tvtime1));
    }

    @Test
    public void openTrucksMarkEveryOpenTruck() throws Exception {
        MainActivity activity = home(true);
        activity.llopenTrucks.performClick();
        assertEquals(3, activity.map.getMarkers().size());
        // Passed through a set to show that all three markers share one icon.
        assertEquals(List.of(R.drawable.icon_marker_open_big), new ArrayList<>(new java.util.HashSet<>(icons(activity))));
        activity.map.tapMarker(marker(activity, 45.5048));
        assertTrue(text(activity.include, R.id.tvaddress).matches("Vieux-Port, Quai King-Edward@[0-9.]+ KM"));
    }

    @Test
    public void switchingAFilterOffRemovesJustItsMarkers() throws Exception {
        MainActivity activity = home(true);
        activity.llcertifiedTrucks.performClick();
        activity.llopenTrucks.performClick();
        // 2 certified markers plus 3 open-truck markers give 5.
        assertEquals(5, activity.map.getMarkers().size());
        activity.llcertifiedTrucks.performClick();
        // Turning certified off leaves exactly the three open-truck markers.
        assertEquals(List.of(R.drawable.icon_marker_open_big, R.drawable.icon_marker_open_big,
                R.drawable.icon_marker_open_big), icons(activity));
        activity.llopenTrucks.performClick();
        assertTrue(activity.map.getMarkers().isEmpty());
        assertEquals(R.drawable.round_back_white, background(activity.llopenTrucks));
    }

    @Test
    public void listShowsTheFilterAndARowTapOpensThatRowsSpot() throws Exception {
        MainActivity activity = home(true);
        activity.llopenTrucks.performClick();
        activity.openList.performClick();
        // List mode hides the map container ll and shows the list and the back-to-map button.
        assertEquals(View.GONE, activity.ll.getVisibility());
        assertEquals(View.VISIBLE, activity.list.getVisibility());
        assertEquals(View.VISIBLE, activity.openmap.getVisibility());

        // Row 1 of the open-trucks list is the second open truck.
        tapRow(activity.list.getAdapter(), 1, R.id.include);
        Intent detail = detailFrom(activity);
        assertEquals(Detail.class.getName(), detail.getComponent().getClassName());
        assertEquals("Lobster Roll Truck", detail.getStringExtra("name"));
        assertEquals("203", detail.getStringExtra("entId"));

        activity.openmap.performClick();
        assertEquals(View.VISIBLE, activity.ll.getVisibility());
        assertEquals(View.GONE, activity.list.getVisibility());
    }

    @Test
    public void moreShowsTheSecondFilterRowAndLessHidesIt() throws Exception {
        MainActivity activity = home(true);
        activity.llmore.performClick();
        // ll2 is the second filter row.
        assertEquals(View.VISIBLE, activity.ll2.getVisibility());
        assertEquals(View.GONE, activity.llmore.getVisibility());
        activity.llLess.performClick();
        assertEquals(View.GONE, activity.ll2.getVisibility());
        assertEquals(View.VISIBLE, activity.llmore.getVisibility());
    }

    @Test
    public void menuOpensProfile() throws Exception {
        MainActivity activity = home(true);
        activity.hum.performClick();
        assertEquals(Profile.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hmacSha256IsTheStandardOneForShortAndLongKeys() throws Exception {
        MainActivity activity = home(true);
        // The 100-byte key is longer than SHA-256's 64-byte block, so HMAC hashes it before use;
        // the short key covers the other path.
        for (String key : new String[]{"YOUR_USER_SECRET", "k".repeat(100)}) {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal("AndroidAPP1500000000".getBytes("UTF-8"))) {
                // %02x keeps leading zeros and prints a negative byte unsigned, so 10 becomes "0a"
                // and -1 becomes "ff", giving 64 characters in all.
                hex.append(String.format("%02x", b));
            }
            // The activity's output must equal the javax.crypto result as lowercase hex, for the
            // same message and key bytes.
            assertEquals(hex.toString(), activity.hmacSHA256("AndroidAPP1500000000", key.getBytes("UTF-8")));
            assertEquals(hex.toString(), activity.token);
        }
    }
}
