package garlafen.streetfood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailOpenSoonTest {

    @Test
    public void anOpenSoonRowOpensItsSpotThroughFragmentView() throws Exception {
        MainActivity home = MainActivityTest.home(true);
        home.llopenSoon.performClick();
        home.openList.performClick();
        MainActivityTest.tapRow(home.list.getAdapter(), 2, R.id.include1);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailOpenSoon.class.getName(), intent.getComponent().getClassName());

        final DetailOpenSoon detail = Robolectric.buildActivity(DetailOpenSoon.class, intent).setup().get();
        assertEquals("Smoked Meat Truck", ((TextView) detail.findViewById(R.id.headerNametxt)).getText().toString());
        assertTrue(MainActivityTest.text(detail.getWindow().getDecorView(), R.id.tvaddress).matches("Parc Jarry@[0-9.]+ KM"));
        assertEquals("OPEN UNTIL 00:00", MainActivityTest.text(detail.getWindow().getDecorView(), R.id.tvtime));
        final ListView schedule = detail.findViewById(R.id.list);
        StandIn.until(() -> schedule.getAdapter() != null);
        assertEquals(5, schedule.getAdapter().getCount());
    }
}
