/*
 * Shows a splash screen with a styled label and, after a fixed delay, replaces itself with
 * MainActivity. onCreate builds the view and schedules a one-shot Timer task that does the switch.
 * The Timer is kept in a field because onDestroy needs the same instance, and it cancels that
 * Timer before the activity is torn down.
 */
package garlafen.streetfood;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class Splash extends AppCompatActivity {

    long Delay = 5000;
    ProgressBar arcProgress;
    Typeface font;
    TextView beta;
    Timer RunSplash;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);
        font = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLight.ttf");
        arcProgress = (ProgressBar) findViewById(R.id.arc_progress);
        beta = (TextView) findViewById(R.id.beta);
        beta.setTypeface(font);

        // Fires once after Delay ms (5000 = 5 s), on the Timer's own thread rather than the UI
        // thread, unless the user leaves Splash first (onDestroy cancels it).
        RunSplash = new Timer();
        TimerTask ShowSplash = new TimerTask() {
            @Override
            public void run() {
                // Calling finish() before starting MainActivity keeps Splash off the back stack,
                // so pressing Back in MainActivity does not return here.
                finish();
                Intent myIntent = new Intent(Splash.this, MainActivity.class);
                startActivity(myIntent);
            }
        };
        RunSplash.schedule(ShowSplash, Delay);
    }

    @Override
    protected void onDestroy() {
        // Timer.cancel discards the pending task and lets the Timer thread end; a task that is
        // already running is not interrupted.
        RunSplash.cancel();
        super.onDestroy();
    }
}
