package garlafen.streetfood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void menuGoesBackClosesToHomeAndDiscovers() {
        Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
        profile.close.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        profile.discover.performClick();
        assertEquals(Food_adda_List.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        profile.llback.performClick();
        assertTrue(profile.isFinishing());

        Profile other = Robolectric.buildActivity(Profile.class).setup().get();
        other.arround.performClick();
        assertTrue(other.isFinishing());
    }
}
