package garlafen.streetfood;

import android.app.Activity;
import android.os.Bundle;

/**
 * Detail screen of an open-soon spot. FragmentView binds the views of this activity's layout and
 * reads the spot from its arguments, which are this intent's extras.
 */
public class DetailOpenSoon extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_adda_detail);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            FragmentView fragment = new FragmentView();
            fragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().add(fragment, "detail").commit();
        }
    }
}
