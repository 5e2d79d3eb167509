/*
 * Shows a profile menu screen. onCreate inflates the layout, looks up the header, back area, close
 * icon and menu rows, loads fonts from assets, and wires click handlers on four views. The back
 * area and the "around" row finish this activity, which returns to the screen that started it. The
 * close icon opens MainActivity, and the discover row opens Food_adda_List. The other rows only
 * get a font and do nothing when tapped.
 */
package garlafen.streetfood;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Profile extends AppCompatActivity {
    Typeface font, font_i, font_t;

    ImageView close;
    LinearLayout llback;
    TextView  profileHeader,lang, notify, arround, discover,news,favorities,distance,city,term,setting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile);
        close = (ImageView) findViewById(R.id.close);
        profileHeader = (TextView) findViewById(R.id.profileNmaetxt);

        llback = (LinearLayout) findViewById(R.id.llback);

        arround = (TextView) findViewById(R.id.around);
        discover = (TextView) findViewById(R.id.discover);
        news = (TextView) findViewById(R.id.news);
        favorities = (TextView) findViewById(R.id.favorities);
        city = (TextView) findViewById(R.id.city);
        term = (TextView) findViewById(R.id.term);
        setting = (TextView) findViewById(R.id.setting);
        lang = (TextView) findViewById(R.id.lang);
        distance = (TextView) findViewById(R.id.distance);
        notify = (TextView) findViewById(R.id.notify);
        // Typeface.createFromAsset throws a RuntimeException when no asset matches the path, so
        // each name, including the spaces in the third one, must match the file under assets/fonts
        // exactly.
        font = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLight.ttf");
        font_i = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLightItalic.ttf");
        font_t = Typeface.createFromAsset(getAssets(), "fonts/TitlingGothicFB Comp Regular_0.otf");
        profileHeader.setTypeface(font_t);


        arround.setTypeface(font);
        discover.setTypeface(font);
        news.setTypeface(font);
        favorities.setTypeface(font);
        term.setTypeface(font);
        setting.setTypeface(font);
        city.setTypeface(font);

        lang.setTypeface(font);
        distance.setTypeface(font);
        notify.setTypeface(font);
        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() removes this activity, and the previous screen on the back stack is
                // shown again.
                finish();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity without finishing Profile or setting intent flags, so
                // Profile stays on the back stack beneath it.
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(i);

            }
        });
        // Has the same effect as the back area: it closes Profile.
        arround.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        discover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Food_adda_List.class);
                startActivity(i);
            }
        });


    }
}
