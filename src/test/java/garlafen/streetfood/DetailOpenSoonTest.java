/*
 * Robolectric tests of DetailOpenSoon. The first follows a tap on an open-soon list row from the
 * home screen into the detail screen and checks the spot, its hours and its schedule. The second
 * destroys the screen before the schedule's message is handled.
 */
package garlafen.streetfood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DetailOpenSoonTest {

    @Test
    public void anOpenSoonRowOpensItsSpotThroughFragmentView() throws Exception {
        // home(true) finishes the three loads with a device position, so distances can be shown.
        MainActivity home = MainActivityTest.home(true);
        home.llopenSoon.performClick();
        home.openList.performClick();
        // Position 2 of the open-soon list is tapped on its include1 panel, the panel that starts
        // DetailOpenSoon.
        MainActivityTest.tapRow(home.list.getAdapter(), 2, R.id.include1);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailOpenSoon.class.getName(), intent.getComponent().getClassName());

        final DetailOpenSoon detail = Robolectric.buildActivity(DetailOpenSoon.class, intent).setup().get();
        View shown = detail.getFragmentManager().findFragmentByTag("detail").getView();
        // The fragment's view must sit directly in the content frame, where DetailOpenSoon adds
        // it.
        assertEquals(detail.findViewById(android.R.id.content), shown.getParent());
        assertEquals("Smoked Meat Truck", ((TextView) shown.findViewById(R.id.headerNametxt)).getText().toString());
        // The distance depends on the device position, so only its digits-and-dots form is
        // checked, for example "@1.23 KM".
        assertTrue(MainActivityTest.text(detail.getWindow().getDecorView(), R.id.tvaddress).matches("Parc Jarry@[0-9.]+ KM"));
        assertEquals("OPEN UNTIL 00:00", MainActivityTest.text(detail.getWindow().getDecorView(), R.id.tvtime));
        final ListView schedule = detail.findViewById(R.id.list);
        // The schedule adapter is set only once its load is handled, which is the condition given
        // to StandIn.until.
        StandIn.until(() -> schedule.getAdapter() != null);
        assertEquals(5, schedule.getAdapter().getCount());
    }

    @Test
    public void leavingBeforeTheScheduleArrivesIsNoCrash() throws Exception {
        StandIn.up();
        Intent intent = new Intent().putExtra("entId", "204").putExtra("distance", "1");
        ActivityController<DetailOpenSoon> controller = Robolectric.buildActivity(DetailOpenSoon.class, intent).setup();
        final FragmentView fragment = (FragmentView) controller.get().getFragmentManager().findFragmentByTag("detail");
        // Full teardown, so the fragment is already destroyed when the handler gets its message.
        controller.pause().stop().destroy();
        // the schedule's message, as it arrives once the screen is gone
        fragment.EntityListHandler.dispatchMessage(new Message());
        // The handler still sets an adapter on the destroyed fragment's list, and reaching this
        // line means nothing threw.
        assertNotNull(fragment.list.getAdapter());
    }
}
