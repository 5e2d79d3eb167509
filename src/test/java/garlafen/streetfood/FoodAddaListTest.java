/*
 * Robolectric tests of the Food_adda_List screen, plus two helpers that DetailTest also uses.
 * listOfSpots fills Globals' first list through WebServiceHandler and builds the screen over it.
 * tapSecondRow taps that screen's second row and returns the intent it started. The tests check
 * the rows, the Detail extras, and the map, menu and more/less buttons.
 */
package garlafen.streetfood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FoodAddaListTest {

    /** The screen over the spots of the home screen's first load. */
    static Food_adda_List listOfSpots() throws Exception {
        StandIn.up();
        // Runs before buildActivity, so the first Globals list is already filled when the screen's
        // setup runs.
        WebServiceHandler.Restaurantdeatil(RuntimeEnvironment.getApplication(), "AndroidAPP", "YOUR_API_TOKEN",
                "montreal", "1500000000", "45.506776", "-73.590803", "33333", "1", "0", "12:00", "2026-12-17",
                "all", "en", "5960");
        return Robolectric.buildActivity(Food_adda_List.class).setup().get();
    }

    /** The Detail intent of a tap on the second row. */
    static Intent tapSecondRow(Food_adda_List screen) {
        // Row 1 is the second spot, and the click goes to its include panel, which starts Detail.
        MainActivityTest.tapRow(screen.list.getAdapter(), 1, R.id.include);
        // Removes the intent from the queue, so a caller gets it once.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void everySpotIsARowAndATapOpensThatRowsDetail() throws Exception {
        Food_adda_List screen = listOfSpots();
        ListAdapter adapter = screen.list.getAdapter();
        // Three rows, one for each spot the service answered with.
        assertEquals(3, adapter.getCount());
        View row = adapter.getView(0, null, null);
        assertEquals("Poutine Express", MainActivityTest.text(row, R.id.tvstreetName));
        // The distance part depends on the run's position, so only its digit form is matched.
        assertTrue(MainActivityTest.text(row, R.id.tvaddress).matches("1200 Rue Sainte-Catherine O@[0-9.]+ KM"));
        assertEquals("OPEN TODAY BETWEEN 00:00 AND 24:00", MainActivityTest.text(row, R.id.tvtime));

        Intent detail = tapSecondRow(screen);
        assertEquals(Detail.class.getName(), detail.getComponent().getClassName());
        assertEquals("Bagel Cart", detail.getStringExtra("name"));
        assertEquals("102", detail.getStringExtra("entId"));
        // The row's closing time is passed on as text under closingDateTime.
        assertEquals("24:00", detail.getStringExtra("closingDateTime"));
    }

    @Test
    public void mapMenuAndMoreButtons() throws Exception {
        Food_adda_List screen = listOfSpots();
        screen.openList.performClick();
        // Read right after each click, since every read removes the next started intent.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.hum.performClick();
        assertEquals(Profile.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.llmore.performClick();
        // More and less are exclusive: clicking one hides it and shows the other.
        assertEquals(View.VISIBLE, screen.llLess.getVisibility());
        assertEquals(View.GONE, screen.llmore.getVisibility());
        screen.llLess.performClick();
        assertEquals(View.GONE, screen.llLess.getVisibility());
        assertEquals(View.VISIBLE, screen.llmore.getVisibility());
    }
}
