package garlafen.streetfood;

import android.app.Activity;
import android.os.Bundle;

/**
 * Detail screen of an open-soon spot: FragmentView, with this intent's extras as its arguments,
 * fills the activity's content with its own view of the spot.
 */
public class DetailOpenSoon extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            FragmentView fragment = new FragmentView();
            fragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().add(android.R.id.content, fragment, "detail").commit();
        }
    }
}
