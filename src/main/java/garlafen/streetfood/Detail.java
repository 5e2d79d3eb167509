/*
 * Shows a detail screen for one food spot, built from the extras of the Intent that launched it:
 * name, alias, description, two images, address with distance, and closing time. onCreate
 * configures the shared ImageLoader, loads fonts, binds views and click handlers, then starts a
 * background thread running EntityListService. That runnable calls WebServiceHandler.Enity and
 * posts a Message to EntityListHandler, which sets a LazyAdapter over global.get_CategoryList() on
 * the main thread. The application-wide Globals object is the shared state: the handlers read
 * their lists from it, and the web and call buttons read the first category entry.
 */
package garlafen.streetfood;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class Detail extends Activity {

    ListView list;
    ImageLoader mLoader;
    DisplayImageOptions options;
    File cacheDir;
    /**
     * Most of these are filled from Intent extras in onCreate; timeX is the launch time in epoch
     * seconds, and userKey and token are written by the service runnables just before each
     * request.
     */
    String name, address, desc, id, entId, hashtag,
            logo, bigimg, date1, alias, instagramTag, strlat, strlng, today, isOpen,
            day, Current_server_time_seconds, closingDateTime, openingDateTime, openDay, distance, timeX, foodId, userKey, token;
    TextView tvtime, tvLocation, headerNametxt, tvaddress, address1, street, descr, txtschedule;
    ImageView web, more, less, share, fb, tw, call, map, menu;
    DisplayMetrics displaymetrics;
    Typeface font, font_i, font_t;
    WindowManager.LayoutParams lp;
    int height, width;
    HorizontalScrollView horizontalScrollView;
    Boolean moreSwitcher = true;
    GestureDetector gestureDetector = null;
    String isGps, isFav, entype;
    Globals global;
    int viewWidth;
    Double latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_adda_detail);

        // The cast only works if the manifest declares Globals as the application class; otherwise
        // it throws ClassCastException here.
        global = (Globals) getApplicationContext();

        mLoader = ImageLoader.getInstance();
        displaymetrics = new DisplayMetrics();
        // These metrics values are replaced a few lines below by Display.getSize, so width and
        // height end up holding the display size from that call.
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        width = displaymetrics.widthPixels;
        height = displaymetrics.heightPixels;
        cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(),
                "streetfood");
        mLoader = ImageLoader.getInstance();
        // The disc cache lives in the app's internal cache directory, with files named by the hash
        // code of each image URI; UnlimitedDiscCache applies no size limit.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext())
                .discCache(new UnlimitedDiscCache(getCacheDir()))
                .discCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .enableLogging().build();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;
        // init must come before the displayImage calls further down, since the loader refuses to
        // display images until it has a configuration.
        mLoader.init(config);
        options = new DisplayImageOptions.Builder().cacheInMemory()
                .cacheOnDisc().build();

        latitude=45.507102;
        longitude=-73.587407;

        // createFromAsset throws at runtime if a font file is missing from assets, so these three
        // paths must match the packaged asset names exactly.
        font = Typeface.createFromAsset(getAssets(),
                "fonts/HelveticaNeueLight.ttf");
        font_i = Typeface.createFromAsset(getAssets(),
                "fonts/HelveticaNeueLightItalic.ttf");
        font_t = Typeface.createFromAsset(this.getAssets(),
                "fonts/TitlingGothicFB Comp Regular_0.otf");
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.hsv);

        headerNametxt = (TextView) findViewById(R.id.headerNametxt);
        more = (ImageView) findViewById(R.id.more);
        less = (ImageView) findViewById(R.id.less);
        headerNametxt.setTypeface(font_t);
        tvLocation = (TextView) findViewById(R.id.txtLocation);
        tvLocation.setTypeface(font_t);
        txtschedule = (TextView) findViewById(R.id.txtschedule);
        txtschedule.setTypeface(font_t);
        street = (TextView) findViewById(R.id.street);
        street.setTypeface(font_t);
        address1 = (TextView) findViewById(R.id.address);
        address1.setTypeface(font);
        descr = (TextView) findViewById(R.id.desc);
        descr.setTypeface(font);
        tvaddress = (TextView) findViewById(R.id.tvaddress);
        tvaddress.setTypeface(font);

        tvtime = (TextView) findViewById(R.id.tvtime);
        tvtime.setTypeface(font);

        list = (ListView) findViewById(R.id.list);

        web = (ImageView) findViewById(R.id.web);
        menu = (ImageView) findViewById(R.id.menu);
        map = (ImageView) findViewById(R.id.map);
        share = (ImageView) findViewById(R.id.share);
        fb = (ImageView) findViewById(R.id.fb);
        tw = (ImageView) findViewById(R.id.tw);
        call = (ImageView) findViewById(R.id.call);

        LinearLayout hum = (LinearLayout) findViewById(R.id.hum);
        ImageView productimage = (ImageView) findViewById(R.id.productimage);
        ImageView logoimg = (ImageView) findViewById(R.id.logo);

        // Tapping the hum layout closes this screen and returns to whichever activity started it.
        hum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // getStringExtra returns null for an absent key; entId must be present, because Log.e
        // rejects a null message with NullPointerException.
        name = getIntent().getStringExtra("name");
        address = getIntent().getStringExtra("address");
        entId = getIntent().getStringExtra("entId");
        Log.e("entId", entId);
        id = getIntent().getStringExtra("id");
        logo = getIntent().getStringExtra("logo");
        bigimg = getIntent().getStringExtra("bigimg");
        desc = getIntent().getStringExtra("desc");
        date1 = getIntent().getStringExtra("date");
        openDay = getIntent().getStringExtra("openDay");
        openingDateTime = getIntent().getStringExtra("openingDateTime");
        closingDateTime = getIntent().getStringExtra("closingDateTime");
        today = getIntent().getStringExtra("today");
        day = getIntent().getStringExtra("day");
        Current_server_time_seconds = getIntent().getStringExtra(
                "Current_server_time_seconds");
        foodId = getIntent().getStringExtra("foodId");
        isOpen = getIntent().getStringExtra("isOpen");
        alias = getIntent().getStringExtra("alias");
        distance = getIntent().getStringExtra("distance");
        instagramTag = getIntent().getStringExtra("instagramTag");
        strlat = getIntent().getStringExtra("strlat");
        strlng = getIntent().getStringExtra("strlng");
        isGps = getIntent().getStringExtra("isGps");
        entype = getIntent().getStringExtra("entype");

        // Milliseconds divided by 1000 give whole seconds, e.g. 1,700,000,123,456 ms becomes
        // 1,700,000,123; an int can hold values up to 2,147,483,647.
        int i = (int) (new Date().getTime() / 1000);
        Log.e("i", String.valueOf(i));
        timeX = String.valueOf(i);

        // The request runs concurrently with the rest of onCreate, so the category list logged
        // next may still hold entries left by an earlier screen.
        new Thread(null, EntityListService, "").start();
        Log.e("a", String.valueOf(global.get_CategoryList()));

        headerNametxt.setText(name);
        address1.setText(alias);
        street.setText(name);
        descr.setText(desc);
        mLoader.displayImage(bigimg, productimage);
        mLoader.displayImage(logo, logoimg);

        // distance must be a numeric string: null gives NullPointerException and text gives
        // NumberFormatException. The "#.##" pattern keeps at most two decimals, so "3.14159"
        // becomes "3.14" and "4.0" becomes "4", giving text like the address, "@", then "3.14 KM".
        Double dis = Double.parseDouble(distance);
        DecimalFormat df = new DecimalFormat("#.##");
        StringBuffer sb1 = new StringBuffer();
        sb1.append(address).append("@")
                .append(df.format(dis)).append(" KM");

        tvaddress.setText(sb1);
        Log.e("add", String.valueOf(sb1));

        StringBuffer sb = new StringBuffer();
        // closingDateTime is shown exactly as passed; if the extra is missing, StringBuffer
        // appends the word "null".
        sb.append("OPEN UNTIL ").append(closingDateTime);
        tvtime.setText(sb);

        web.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This needs at least one entry in the Globals category list; a tap before the
                // request has filled it, or after it was reset to empty, throws
                // IndexOutOfBoundsException.
                String url = global.get_CategoryList().get(0)
                        .get("websiteURL");

                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }
        });

        call.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String phone = global.get_CategoryList().get(0)
                        .get("contactNumber");
                // fromParts builds a tel: URI with the number encoded; ACTION_DIAL only opens the
                // dialer with the number filled in, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts(
                        "tel", phone, null));
                startActivity(intent);
            }
        });

        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The chooser lets the user pick any app that accepts plain text; the body and
                // subject sent are fixed strings.
                Intent sharingIntent = new Intent(
                        Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Text");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                startActivity(Intent.createChooser(sharingIntent,
                        "Share using"));

            }
        });

        map.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String uri = "http://maps.google.com/";
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(uri));
                // Pinning the intent to this package and class means startActivity throws
                // ActivityNotFoundException when that maps app is absent. The URI carries no
                // coordinates for the spot.
                intent.setClassName("com.google.android.apps.maps",
                        "com.google.android.maps.MapsActivity");
                startActivity(intent);

            }
        });

    }

    class ViewHolder {
        TextView time;
        TextView streetname;
        ImageView pic;
        TextView address;
        LinearLayout include;
    }

    // Fetches the entity details from the web service, then fills the list
    Runnable EntityListService = new Runnable() {
        @Override
        public void run() {
            // strlat, strlng and entype here are locals that shadow the activity fields, which is
            // why the call below names Detail.this.strlat and the others to send the values taken
            // from the extras.
            String resultt = "";
            String city = "montreal";
            Double lat = 45.506776;
            String strlat = lat.toString();
            Double lng = -73.590803;
            String strlng = lng.toString();
            String entype = "1";
            String timezone = "America/Montreal";
            String uid = "5960";

            // These assignments write activity fields from the background thread before the
            // request is made.
            userKey = "AndroidAPP";
            token = "YOUR_API_TOKEN";

            // If the call fails, resultt stays empty and the message is still sent, so the list is
            // set either way: empty, not another spot's schedule. The spot's own coordinates and
            // entype, from the extras, go with its entId.
            try {
                resultt = WebServiceHandler.Enity(getApplicationContext(),
                        userKey, token, timeX, city, Detail.this.strlat, Detail.this.strlng, Detail.this.entype,
                        entId, timezone, uid);
            } catch (Exception e) {
                e.printStackTrace();
                global.set_CategoryList(new ArrayList<HashMap<String, String>>());
            }

            // Posting to the handler moves the work back to the main thread, where the ListView
            // may be touched.
            Message msg = new Message();
            msg.obj = resultt;
            EntityListHandler.sendMessage(msg);
        }
    };

    /**
     * A Handler built with no Looper binds to the thread that runs this field initializer, the
     * activity's main thread. It ignores msg.obj and reads the list from Globals.
     */
    Handler EntityListHandler = new Handler() {
        public void handleMessage(Message msg) {

            // A new adapter is set on every message, replacing any list shown before, such as the
            // dish list from HashListHandler.
            list.setAdapter(new LazyAdapter(getApplicationContext(), global
                    .get_CategoryList()));
            Log.e("size", String.valueOf(global.get_CategoryList().size()));
        }
    };
    /**
     * Uses the same request-then-post pattern as EntityListService, for the Hashtag call with lang
     * fixed at "en". A failure resets the Globals dish list, and HashListHandler then shows
     * global.get_DishList().
     */
    Runnable HashListService = new Runnable() {
        @Override
        public void run() {
            String resultt = "";
            String city = "montreal";
            String lang = "en";

            userKey = "AndroidAPP";
            token = "YOUR_API_TOKEN";

            try {
                resultt = WebServiceHandler.Hashtag(getApplicationContext(),
                        userKey, token, city, timeX, lang, hashtag);
            } catch (Exception e) {
                e.printStackTrace();
                global.set_DishList(new ArrayList<HashMap<String, String>>());
            }

            Message msg = new Message();
            msg.obj = resultt;
            HashListHandler.sendMessage(msg);
        }
    };
    Handler HashListHandler = new Handler() {
        public void handleMessage(Message msg) {

            list.setAdapter(new LazyAdapter(getApplicationContext(), global
                    .get_DishList()));

        }
    };

    /**
     * Wraps a list of string maps by reference, so the row count follows that list's size each
     * time the ListView asks.
     */
    class LazyAdapter extends BaseAdapter {
        public LazyAdapter(Context c,
                           ArrayList<HashMap<String, String>> user_list) {
            this.userlist = user_list;
            global = (Globals) context;
            context = c;
        }

        private Context context;
        ArrayList<HashMap<String, String>> userlist;
        String image_url;

        Globals global;

        @Override
        public int getCount() {
            return userlist.size();
        }

        @Override
        public Object getItem(int position) {
            return userlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions, so they are not stable when the list content changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh list_row is inflated on every call and convertView is replaced, so each
            // visible row gets its own new views.
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.list_row,
                    null);

            TextView timing1 = (TextView) convertView.findViewById(R.id.tv1);
            TextView timing2 = (TextView) convertView.findViewById(R.id.tv3);
            TextView timing3 = (TextView) convertView.findViewById(R.id.tv4);
            TextView timing4 = (TextView) convertView.findViewById(R.id.tv5);
            TextView timing5 = (TextView) convertView.findViewById(R.id.tv6);
            TextView timing6 = (TextView) convertView.findViewById(R.id.tv7);
            TextView timing7 = (TextView) convertView.findViewById(R.id.tv8);


            // Every entry must hold a "day" key, since Log.e throws on a null message.
            Log.e("day", userlist.get(position).get("day"));

            // The labels are fixed and do not depend on the entry. The view ids do not follow
            // weekday order: tv1 shows Sunday, tv8 shows Monday, and tv3 through tv7 show Tuesday
            // through Saturday.
            timing1.setText("Sunday");
            timing7.setText("Monday");
            timing2.setText("Tuesday");
            timing3.setText("Wednesday");
            timing4.setText("Thursday");
            timing5.setText("Friday");
            timing6.setText("Saturday");

            return convertView;

        }
    }
}
