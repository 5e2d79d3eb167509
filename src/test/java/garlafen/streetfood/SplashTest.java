package garlafen.streetfood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start: Splash, then after 5 s the home screen, loaded from the stand-in service. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void splashShowsItsLayoutThenOpensTheHomeScreenAfterFiveSeconds() throws Exception {
        StandIn.up();
        MainActivityTest.givePosition();
        long start = System.currentTimeMillis();
        final Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertNotNull(splash.findViewById(R.id.arc_progress));
        assertEquals("beta", splash.beta.getText().toString());
        assertSame(splash.font, splash.beta.getTypeface());

        StandIn.until(splash::isFinishing);
        assertTrue(System.currentTimeMillis() - start >= 5000);
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        StandIn.until(() -> !activity.dialog.isShowing());
        assertEquals(3, activity.global.get_EventList().size());
        System.out.println("Home screen loaded: " + activity.global.get_EventList().size() + " fast grabs, "
                + activity.global.get_EventList1().size() + " trucks, " + activity.global.get_EventList2().size()
                + " stalls");
    }

    @Test
    public void leavingSplashBeforeFiveSecondsOpensNothing() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().pause().stop().destroy().get();
        Thread.sleep(5500);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
