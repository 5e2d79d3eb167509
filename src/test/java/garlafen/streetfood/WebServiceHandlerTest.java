package garlafen.streetfood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebServiceHandlerTest {

    @Test
    public void hashtagFillsTheDishListWithThatTagsSpots() throws Exception {
        StandIn.up();
        Globals globals = (Globals) RuntimeEnvironment.getApplication();
        WebServiceHandler.Hashtag(globals, "AndroidAPP", "YOUR_API_TOKEN", "montreal", "1500000000", "en", "#mtltacos");
        assertEquals(List.of("Taco Truck", "Lobster Roll Truck"), MainActivityTest.names(globals.get_DishList()));
    }

    @Test
    public void aRefusedCallThrowsAndKeepsTheListItHad() throws Exception {
        StandIn.up();
        Globals globals = (Globals) RuntimeEnvironment.getApplication();
        ArrayList<HashMap<String, String>> before = globals.get_EventList();
        try {
            WebServiceHandler.Restaurantdeatil(globals, "AndroidAPP", "YOUR_API_TOKEN", "montreal", "1500000000",
                    "45.506776", "-73.590803", "not a radius", "1", "0", "12:00", "2026-12-17", "all", "en", "5960");
            fail("no error");
        } catch (IOException expected) {
            assertSame(before, globals.get_EventList());
        }
    }
}
