/*
 * Robolectric tests of Detail opened from the second row of the spot list. One checks the spot's
 * texts, its schedule rows and where each button leads. The other takes the service down after the
 * intent exists and checks that home and Detail still finish loading, with empty results.
 */
package garlafen.streetfood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @Test
    public void detailShowsTheSpotItsScheduleAndItsButtons() throws Exception {
        // tapSecondRow loads the list first, so the intent carries the extras the list screen puts
        // on the row it taps.
        Intent intent = FoodAddaListTest.tapSecondRow(FoodAddaListTest.listOfSpots());
        final Detail detail = Robolectric.buildActivity(Detail.class, intent).setup().get();
        assertEquals("Bagel Cart", detail.headerNametxt.getText().toString());
        assertEquals("Wood-fired bagels", detail.address1.getText().toString());
        assertEquals("Sesame and poppy bagels from the oven.", detail.descr.getText().toString());
        // Only the form of the distance is fixed, since it depends on whatever position the run
        // has.
        assertTrue(detail.tvaddress.getText().toString().matches("150 Rue Saint-Viateur O@[0-9.]+ KM"));
        assertEquals("OPEN UNTIL 24:00", detail.tvtime.getText().toString());
        assertEquals("0000-00-00", detail.date1);

        // The schedule arrives after setup, so the count is checked only once an adapter exists.
        StandIn.until(() -> detail.list.getAdapter() != null);
        assertEquals(5, detail.list.getAdapter().getCount());
        // Binding row 0 with no convertView makes the adapter inflate a fresh row.
        View row = detail.list.getAdapter().getView(0, null, null);
        assertEquals("Sunday", MainActivityTest.text(row, R.id.tv1));
        assertEquals("Monday", MainActivityTest.text(row, R.id.tv8));

        // Each click starts one activity, and getNextStartedActivity removes it from the queue, so
        // each check must follow its own click in this order.
        detail.web.performClick();
        assertEquals("https://bagel-cart.example/", shadowOf(detail).getNextStartedActivity().getDataString());
        detail.call.performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Compared without the URI scheme.
        assertEquals("+1 514 555 0102", dial.getData().getSchemeSpecificPart());
        detail.share.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());
        detail.map.performClick();
        // The map button targets the maps app by package.
        assertEquals("com.google.android.apps.maps", shadowOf(detail).getNextStartedActivity().getComponent().getPackageName());
        detail.findViewById(R.id.hum).performClick();
        // This button finishes Detail instead of starting a screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void withTheServiceDownHomeStillClosesItsDialogAndDetailStillOpens() throws Exception {
        Intent intent = FoodAddaListTest.tapSecondRow(FoodAddaListTest.listOfSpots());
        // Taken down after the intent is built, so only home's loads and Detail's schedule load
        // meet the dead service.
        StandIn.down();
        try {
            final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Home has to dismiss its loading dialog when the loads fail too; this condition
            // checks for that.
            StandIn.until(() -> !home.dialog.isShowing());
            assertTrue(home.global.get_EventList1().isEmpty());

            final Detail detail = Robolectric.buildActivity(Detail.class, intent).setup().get();
            StandIn.until(() -> detail.list.getAdapter() != null);
            assertEquals("Bagel Cart", detail.headerNametxt.getText().toString());
            // A failed schedule load still sets an adapter, one with no rows.
            assertEquals(0, detail.list.getAdapter().getCount());
        } finally {
            // In finally, so the service is back up for later tests even when an assertion fails.
            StandIn.up();
        }
    }
}
