/*
 * Shows food spots on a map screen with four toggle filters, a list view of the same data, and a
 * hand-off to detail screens. On start it records the time strings for the web calls, shows a
 * blocking progress dialog, and runs three web loads one after another on background threads; each
 * handler starts the next load and the last one closes the dialog. Each toggle reads one of the
 * Globals lists, draws markers for the rows that pass its filter, and installs the map, marker and
 * list-button listeners. The last toggle that drew a marker decides which list a marker tap
 * searches, and the last one switched on with a non-empty list decides the list button's adapter.
 * Marker taps and list-row taps fill a shared set of string fields, and the Detail or
 * DetailOpenSoon intent extras are read from those fields.
 */
package garlafen.streetfood;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The activity keeps all of its state as package-private fields, and onCreate's listeners, the
 * loader runnables and the inner adapters all read and write them directly. Any listener can
 * therefore see values left behind by another, and a maintainer changing one path must check every
 * other path that touches the same field.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Set once in onCreate from the MapFragment. Every toggle adds markers to it and replaces its
     * single map-click and marker-click listener, so the map's listeners always belong to
     * whichever toggle drew a marker most recently.
     */
    GoogleMap map;
    /**
     * The lat and lng fields are shadowed by locals in onCreate and in the loader runnables. lat1
     * and lng1 are rewritten for every row a toggle draws, so afterwards they hold the coordinates
     * of the last drawn row, and the marker-click distance step reads lat1 from there.
     */
    Double lat, lng, lat1, lng1;
    /**
     * include is the bottom info panel for open spots and include1 the one for spots opening
     * tomorrow. Both start hidden, a tap on the bare map hides both, and a marker match shows one
     * of them. hum is the header button that opens Profile.
     */
    LinearLayout include, include1, hum;
    TextView tvstreetName, tvstreetName1, tvaddress, tvaddress1, tvtime, tvtime1;
    ImageView openList, openmap, less, okbtn, more;
    TextView headerName, dialogMessage;
    Globals global;
    /**
     * latText, lngText and markerName are scratch values overwritten for each drawn row. After a
     * toggle click, km holds the formatted distance of the last row drawn, or of the last tapped
     * marker if a tap came later.
     */
    String latText, markerName, lngText, km;
    String latstr, lngstr;
    /**
     * Raw device position copied from GPSTracker in onCreate and not updated afterwards. Both stay
     * 0.0 when no location was available, and every distance below is then measured from that
     * point.
     */
    double deviceLatitude, deviceLongitude;
    GPSTracker gps;
    /**
     * TutorialsPoint is rebuilt for each drawn row and ends up holding the last drawn position.
     * TutorialsPoint1 holds the device position, or stays null when no location was available, and
     * the locate button checks it for null before moving the camera.
     */
    LatLng TutorialsPoint, TutorialsPoint1;
    /**
     * Points at the last row a toggle drew. It is only a scratch reference; the rows themselves
     * stay in the Globals lists.
     */
    HashMap<String,String> myhashmap;
    Geocoder geocoder;
    List<Address> addresses;
    String address;
    Typeface font, font_i, font_t;
    /**
     * The dialog blocks the screen while the three loads run. pd and okbtn are views inside it,
     * and the only dismiss call is made by the third loader handler.
     */
    ProgressBar pd;
    Dialog dialog;
    /**
     * Set to 1 each time the fast grabs toggle is switched on, and reset to 0 at the end of every
     * open soon switch-on. It decides which list the open soon toggle reads: get_EventList2 when
     * it is 1, get_EventList1 when it is 0.
     */
    int point = 0;
    /**
     * userKey is set in onCreate before the first loader thread starts, and it is passed to each
     * of the three web calls together with timeX.
     */
    String userKey;
    String userSecret;
    /**
     * Holds userKey immediately followed by the decimal digits of timeX, with no separator between
     * them.
     */
    String msg;
    /**
     * Decimal seconds since the epoch, set in onCreate and sent with every web call.
     */
    String  timeX;
    ImageView imgnw;
    /**
     * Shared string fields. select, each marker match and the loader runnables write them, and the
     * detail intents read them at the moment of a click. A click therefore sends the values of
     * whichever row wrote them last. time and dateX are set once in onCreate and are sent with
     * each web call.
     */
    String city,strlat, strlng,  entype, radius,token, id, name, longitude, latitude, Current_server_time_seconds, logo,  bigimg, desc,
            date1, distance, openDay, openingDateTime, closingDateTime, today, day, instagramTag, isOpen, isGps,
     alias, entityId,  isFav, foodId, getAll, uid,lang, entId, time, dateX;
    static ArrayList<HashMap<String, String>> CategoryList;
    static HashMap<String, String> CategoryListMap;
    /**
     * The image loader singleton. It is initialised in onCreate before any displayImage call, and
     * both the list rows and the map panels load their pictures through it.
     */
    ImageLoader mLoader;
    File cacheDir;
    /**
     * ll is the map container that the list button hides and the map button shows again. llmore
     * and llLess expand and collapse the second row of toggles, ll2.
     */
    LinearLayout ll;
     ListView list;
    LinearLayout llmore,llLess,ll1,ll2;
    /**
     * Set twice in onCreate, first from DisplayMetrics and then from Display.getSize. The second
     * pair of values is the one that remains.
     */
    int width;
    int height;
    DisplayMetrics displaymetrics;
    /**
     * The four toggle buttons. Each one flips its own isCheck flag and draws or removes its own
     * set of markers.
     */
    LinearLayout llcertifiedTrucks,llfastgrabs,llopenSoon,llopenTrucks;
    WindowManager.LayoutParams lp;
    /**
     * Options that enable memory and disc caching for list row images. The map panels call
     * displayImage without these options and get the loader's defaults instead.
     */
    DisplayImageOptions options;
    /**
     * Each flag records whether its toggle is on. A click either draws that toggle's markers and
     * sets the flag, or removes them and clears it. The flag is set to true even when drawing
     * stops early on a caught NullPointerException.
     */
    Boolean isCheck1 = false;
    Boolean isCheck2 = false;
    Boolean isCheck3 = false;
    Boolean isCheck4 = false;
    /** The markers each toggle drew, so that switching it off removes just those. */
    ArrayList<Marker> markers1 = new ArrayList<Marker>(), markers2 = new ArrayList<Marker>(),
            markers3 = new ArrayList<Marker>(), markers4 = new ArrayList<Marker>();
    /**
     * Set to 1 by the locate button once the camera has moved to the device position.
     */
    int crt=0;

    /**
     * Builds the whole screen in one pass, in this order: image loader and fonts, time strings for
     * the web calls, the blocking dialog and the loader chain, the map and device location, and
     * then every click listener. map must be set before any toggle runs, because each toggle
     * dereferences it.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any of the findViewById calls below, otherwise each
        // lookup would return null.
        setContentView(R.layout.activity_main);
        // These locals shadow the lat and lng fields. Their only use is to center the first camera
        // move at zoom 12.
        Double lat = 45.506776;
        Double lng = -73.590803;
        // The cast succeeds only when the app's Application class is Globals. The lists that the
        // toggles and adapters read are taken from this object.
        global = (Globals) getApplicationContext();

        mLoader = ImageLoader.getInstance();

        // These metric values are replaced a few lines later by the values from Display.getSize.
        displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        width = displaymetrics.widthPixels;
        height = displaymetrics.heightPixels;
        imgnw=(ImageView)findViewById(R.id.imgnw);
        cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), "streetfood");
        mLoader = ImageLoader.getInstance();
        // Create global configuration and initialize ImageLoader with this configuration
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).discCache(new UnlimitedDiscCache(getCacheDir())).discCacheFileNameGenerator(new HashCodeFileNameGenerator()).enableLogging().build();

        // Display.getSize gives the display size in pixels. It overwrites width and height, so the
        // DisplayMetrics values above do not remain.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;
        // init must run before any displayImage call, because the adapters and the marker panels
        // both rely on the loader being configured.
        mLoader.init(config);

        // cacheInMemory and cacheOnDisc let list rows that are inflated again reuse a bitmap that
        // has already been loaded, instead of fetching it anew each time getView runs.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory()
                .cacheOnDisc()
                .build();

        // Typefaces are loaded from the app's assets. font is used for body text, and font_t for
        // the header and for street names in the list rows and in some panels.
        font = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLight.ttf");
        font_i = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLightItalic.ttf");
        font_t = Typeface.createFromAsset(getAssets(), "fonts/TitlingGothicFB Comp Regular_0.otf");
        hum = (LinearLayout) findViewById(R.id.hum);
        list = (ListView) findViewById(R.id.list);
        openmap = (ImageView) findViewById(R.id.ivOpenmap);
        include = (LinearLayout) findViewById(R.id.include);
        // Both info panels stay hidden until a tapped marker matches a row in the list that its
        // toggle searches.
        include.setVisibility(View.GONE);
        include1 = (LinearLayout) findViewById(R.id.include1);
        include1.setVisibility(View.GONE);

        ll = (LinearLayout) findViewById(R.id.ll);
        // The Calendar's zone does not change the instant it returns; only the formatter's zone
        // decides the printed hour. time is therefore the wall clock in GMT+5:30 as HH:mm whatever
        // the device zone is. For example, 10:00 UTC gives 15:30.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+5:30"));
        Date currentLocalTime = cal.getTime();
        DateFormat date = new SimpleDateFormat("HH:mm");
        date.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));
        time = date.format(currentLocalTime);
        Log.e("timeee",time);

        // seconds since the epoch
        int i = (int)(new Date().getTime()/1000);
        Log.e("i", String.valueOf(i));
        timeX= String.valueOf(i);
        // dateX uses the device's default time zone, unlike time, so near midnight the two strings
        // can describe different days.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        dateX = sdf.format(Calendar.getInstance().getTime());
        Log.e("timeee",dateX);
         userKey = "AndroidAPP";
        userSecret = "YOUR_USER_SECRET";
        // The builder starts with capacity 100 and grows if the key and the digits are longer.
        StringBuilder s = new StringBuilder(100);
        s.append(userKey);
        s.append(timeX);
         msg = s.toString();
        try {
            MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // The dialog window gets a transparent background so that only the ok_dialog layout is
        // drawn. requestWindowFeature has to come before setContentView, because Android refuses
        // window features once content has been added.
        dialog = new Dialog(MainActivity.this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ok_dialog);

        // dialogMessage, pd and okbtn are looked up in the dialog's own view tree, because they
        // are part of ok_dialog and not of the activity layout.
        dialogMessage = (TextView) dialog.findViewById(R.id.message);
        dialogMessage.setTypeface(font);

        pd = (ProgressBar) dialog.findViewById(R.id.pd);
        okbtn = (ImageView) dialog.findViewById(R.id.okbtn);

        // This Handler belongs to the main thread, so the Runnable runs there after 100 ms and
        // does nothing except start the first loader thread; the network call itself happens off
        // the main thread. time, timeX, dateX and userKey are already set by that point.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new Thread(null, CategoryListService, "").start();
            }
        }, 100L);
        // The dialog is non-cancelable, so the back key does not close it. CategoryListHandler2
        // makes the only dismiss call.
        dialog.show();
        dialog.setCancelable(false);
        Log.e("rd", String.valueOf(global.get_EventList()));
        // getMap returns the GoogleMap directly from the fragment. The camera starts on the local
        // default coordinates at zoom 12, which shows a wide area around them.
        if (map == null) {

            map = ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 12));
        }

        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // check if GPS enabled
        gps = new GPSTracker(MainActivity.this);
        // When no location is available, deviceLatitude and deviceLongitude keep their default
        // 0.0. Every distance computed below is then measured from 0°,0°.
        if (gps.canGetLocation()) {
            // latstr, lngstr, TutorialsPoint1 and geocoder are set only in this branch. Without a
            // location they stay null, and the locate button checks TutorialsPoint1 for that case.
            deviceLatitude = gps.getLatitude();
            deviceLongitude = gps.getLongitude();

            //---to convert dbl to str
            latstr = String.valueOf(deviceLatitude);
            lngstr = String.valueOf(deviceLongitude);
            TutorialsPoint1 =new LatLng( deviceLatitude, deviceLongitude);
            geocoder = new Geocoder(this, Locale.getDefault());

        } else {
            // Can't get location.
            // GPS or network is not enabled.
            // Ask user to enable GPS/network in settings.
            gps.showSettingsAlert();
        }
        // Zooms to street level (18) on the position captured in onCreate, not on a fresh fix, and
        // switches on the my-location layer. With no position captured it offers the location
        // settings again.
        imgnw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TutorialsPoint1 == null) {
                    gps.showSettingsAlert();
                    return;
                }
                // crt records that the camera has been moved to the device position.
                crt=1;
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(TutorialsPoint1, 18));
                // setMyLocationEnabled needs a granted location permission at runtime and throws
                // SecurityException without it.
                map.setMyLocationEnabled(true);
            }
        });

        headerName = (TextView) findViewById(R.id.headerNametxt);
        headerName.setTypeface(font_t);
        more = (ImageView) findViewById(R.id.fab);
        less= (ImageView) findViewById(R.id.less);
        openList = (ImageView) findViewById(R.id.ivOpenList);
        ll1= (LinearLayout) findViewById(R.id.ll1);
        ll2= (LinearLayout) findViewById(R.id.ll2);
        llcertifiedTrucks=(LinearLayout)findViewById(R.id.llcertifiedTrucks);
        llfastgrabs=(LinearLayout)findViewById(R.id.llopenFastgrabs);
        llopenSoon=(LinearLayout)findViewById(R.id.llopenSoon);
        llopenTrucks=(LinearLayout)findViewById(R.id.llopenTrucks);
        llmore=(LinearLayout)findViewById(R.id.llmore);
        llLess=(LinearLayout)findViewById(R.id.llLess);
        // Certified toggle. It reads get_EventList1, draws the rows whose isGps and isOpen are
        // both "1" with the certifie_1 icon, files those markers in markers1, and points the list
        // button at LazyAdapter1, which applies the same filter.
        llcertifiedTrucks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCheck1 ==false) {
                    // The silver background marks the toggle as on, and round_back_white restores
                    // the off look.
                    llcertifiedTrucks.setBackgroundResource(R.drawable.round_corner_silver);

                    try {
                        // An empty list clears the whole map, including the markers of the other
                        // toggles. The markers lists keep their entries, and the list buttons keep
                        // whatever listeners they had.
                        if (global.get_EventList1().size() == 0) {
                            map.clear();
                        } else {
                            for (int j = 0; j < global.get_EventList1().size(); j++) {
                                // A row missing isGps or isOpen makes get return null, and the
                                // equals call then throws. The NullPointerException catch below
                                // ends the loop at that row, and markers drawn before it stay on
                                // the map.
                                if (global.get_EventList1().get(j).get("isGps").equals("1") && global.get_EventList1().get(j).get("isOpen").equals("1")){
                                    myhashmap=global.get_EventList1().get(j);
                                    latText = myhashmap.get("lat");
                                    markerName = myhashmap.get("name");
                                    lngText = myhashmap.get("lng");
                                    // Double.parseDouble throws NumberFormatException on text that
                                    // is not a number, and the catch around this loop handles only
                                    // NullPointerException.
                                    lat1 = Double.parseDouble(latText);
                                    lng1 = Double.parseDouble(lngText);

                                    // Haversine distance from the device: va1 is the squared
                                    // half-chord and va2 the central angle in radians, which is
                                    // multiplied by 6371 km. Example: with the device at 0,0 and
                                    // the row at 1,0, dLat is 0.017453 rad, va2 is 0.017453 and
                                    // Dist is 111.1949, which formats as "111.19".
                                    double earthRadius = 6371;
                                    //in kilometers

                                    double dLat = Math.toRadians((lat1 - deviceLatitude));
                                    double dLng = Math.toRadians((lng1 - deviceLongitude));
                                    double sindLat = Math.sin(dLat / 2);
                                    double sindLng = Math.sin(dLng / 2);
                                    double va1 = Math.pow(sindLat, 2)
                                            + Math.pow(sindLng, 2)
                                            * Math.cos(Math.toRadians(deviceLatitude))
                                            * Math.cos(Math.toRadians(lat1));
                                    double va2 = 2 * Math.atan2(Math.sqrt(va1), Math.sqrt(1-va1));
                                    float Dist = (float) (earthRadius * va2);
                                    // ##.## keeps up to two decimals and drops trailing zeros, and
                                    // the pattern needs no integer digit: 3.50 prints as 3.5, 0.25
                                    // prints as .25, and 0 prints as 0.
                                    DecimalFormat df = new DecimalFormat("##.##");
                                    km = df.format(Dist);

                                    // Rebuilt for each drawn row, so once the loop ends only the
                                    // last row's position remains in it.
                                    TutorialsPoint = new LatLng(lat1, lng1);
                                    // The content description uses the shared name field, which
                                    // holds the last selected spot rather than this row's
                                    // markerName, together with the km just computed. Each drawn
                                    // row overwrites it.
                                    map.setContentDescription(name + "\n" + km);

                                    MarkerOptions markerOptions = new MarkerOptions().position(TutorialsPoint).icon(BitmapDescriptorFactory.fromResource(R.drawable.certifie_1));
                                    // keep files the marker under markers1, so that switching this
                                    // toggle off removes exactly these markers. showInfoWindow is
                                    // then called on each new marker in turn.
                                    keep(markers1, map.addMarker(markerOptions)).showInfoWindow();

                                    // This listener is installed again for every drawn row, each
                                    // call replacing the one before. The map ends up with a single
                                    // listener that hides both panels on any tap that misses a
                                    // marker.
                                    map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                                        @Override
                                        public void onMapClick(LatLng latLng) {
                                            include.setVisibility(View.GONE);
                                            include1.setVisibility(View.GONE);
                                        }
                                    });
                                    // The map holds only one marker-click listener, so this
                                    // replaces any other toggle's listener. While several toggles
                                    // are on, a tap on any marker is looked up only in the list of
                                    // the toggle that drew a marker last. A marker whose
                                    // coordinates are not in that list opens no panel.
                                    map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                                        @Override
                                        public boolean onMarkerClick(Marker marker) {
                                            LatLng ac = marker.getPosition();
                                            try {
                                                double latt = ac.latitude;
                                                double logg = ac.longitude;
                                                // The tapped marker is found by exact equality of
                                                // both coordinates against each row, including rows
                                                // that the drawing filter skipped. Every matching
                                                // row runs the body, so with duplicate coordinates
                                                // the last match fills the panel and the fields.
                                                for (int j = 0; j < global.get_EventList1().size(); j++) {
                                                    double lattc = Double.valueOf(global.get_EventList1().get(j).get("lat"));
                                                    double loggc = Double.valueOf(global.get_EventList1().get(j).get("lng"));
                                                    if (latt == lattc && logg == loggc) {
                                                        // The km computed here only updates the km field.
                                                        // The panel shows the row's own distance value
                                                        // instead.
                                                        double earthRadius = 6371;
                                                        //in kilometers

                                                        double dLat = Math.toRadians((latt - deviceLatitude));
                                                        double dLng = Math.toRadians((logg - deviceLongitude));
                                                        double sindLat = Math.sin(dLat / 2);
                                                        double sindLng = Math.sin(dLng / 2);
                                                        double va1 = Math.pow(sindLat, 2)
                                                                + Math.pow(sindLng, 2)
                                                                * Math.cos(Math.toRadians(deviceLatitude))
                                                                * Math.cos(Math.toRadians(lat1));
                                                        double va2 = 2 * Math.atan2(Math.sqrt(va1), Math.sqrt(1-va1));
                                                        float Dist = (float) (earthRadius * va2);
                                                        DecimalFormat df = new DecimalFormat("##.##");
                                                        km = df.format(Dist);
                                                        // Shows the open-spot panel and hides the
                                                        // open-tomorrow panel, so only one of the two is
                                                        // visible.
                                                        include.setVisibility(View.VISIBLE);
                                                        include1.setVisibility(View.GONE);
                                                        // The panel views are looked up again on every tap.
                                                        // findViewById searches the activity layout, so
                                                        // these are the map panel's views and never list
                                                        // rows.
                                                        tvstreetName = (TextView) findViewById(R.id.tvstreetName);
                                                        tvstreetName.setTypeface(font);
                                                        tvaddress = (TextView) findViewById(R.id.tvaddress);
                                                        tvaddress.setTypeface(font);
                                                        tvtime = (TextView) findViewById(R.id.tvtime);
                                                        tvtime.setTypeface(font);
                                                        ImageView displayImage = (ImageView) findViewById(R.id.displayImage);

                                                        // No options are passed here, so the loader's
                                                        // default display options apply, unlike the list
                                                        // rows that pass options.
                                                        mLoader.displayImage(global.get_EventList1().get(j).get("bigimg"), displayImage);
                                                        tvstreetName.setText(global.get_EventList1().get(j).get("name"));
                                                        Log.e("name", global.get_EventList1().get(j).get("name"));
                                                        // Log.e throws NullPointerException on a null
                                                        // message, and so does parseDouble on a null string.
                                                        // A row without distance therefore throws here, and
                                                        // the catch below takes only NumberFormatException.
                                                        String distanceText = global.get_EventList1().get(j).get("distance");
                                                        Log.e("dis",distanceText);
                                                        Double dis=Double.parseDouble(distanceText);
                                                        // #.## formats the server distance to at most two
                                                        // decimals. For example "2.3456" gives 2.35, "4"
                                                        // gives 4 and "0.5" gives .5.
                                                        DecimalFormat df1 = new DecimalFormat("#.##");

                                                        StringBuffer sb1 = new StringBuffer();
                                                        sb1.append(global.get_EventList1().get(j).get("address"));
                                                        sb1.append("@");
                                                        sb1.append(df1.format(dis));
                                                        sb1.append(" KM");

                                                        tvaddress.setText(sb1);
                                                        Log.e("add", global.get_EventList1().get(j).get("address"));
                                                        // The time line is OPEN UNTIL followed by the raw
                                                        // closingDateTime string. For example "22:00" gives
                                                        // OPEN UNTIL 22:00.
                                                        StringBuffer sb = new StringBuffer();
                                                        sb.append("OPEN UNTIL ");
                                                        sb.append(global.get_EventList1().get(j).get("closingDateTime"));
                                                        tvtime.setText(sb);

                                                        // Copies the matched row into the shared fields that
                                                        // the panel click below sends. These are the same
                                                        // assignments select makes, plus a log of entId.
                                                        name = global.get_EventList1().get(j).get("name");
                                                        address = global.get_EventList1().get(j).get("address");
                                                        id = global.get_EventList1().get(j).get("id");
                                                        logo = global.get_EventList1().get(j).get("logo");
                                                        bigimg = global.get_EventList1().get(j).get("bigimg");
                                                        desc = global.get_EventList1().get(j).get("desc");
                                                        date1 = global.get_EventList1().get(j).get("date");
                                                        openDay = global.get_EventList1().get(j).get("openDay");
                                                        openingDateTime = global.get_EventList1().get(j).get("openingDateTime");
                                                        closingDateTime = global.get_EventList1().get(j).get("closingDateTime");
                                                        today = global.get_EventList1().get(j).get("today");
                                                        day = global.get_EventList1().get(j).get("day");
                                                        Current_server_time_seconds = global.get_EventList1().get(j).get("Current_server_time_seconds");
                                                        isOpen = global.get_EventList1().get(j).get("isOpen");
                                                        alias = global.get_EventList1().get(j).get("alias");
                                                        distance = global.get_EventList1().get(j).get("distance");
                                                        instagramTag = global.get_EventList1().get(j).get("instagramTag");
                                                        isFav = global.get_EventList1().get(j).get("isFav");
                                                        entId = global.get_EventList1().get(j).get("entityId");
                                                        Log.e("entId", entId);
                                                        foodId = global.get_EventList1().get(j).get("foodId");
                                                        strlat = global.get_EventList1().get(j).get("lat");
                                                        strlng = global.get_EventList1().get(j).get("lng");
                                                        isGps=global.get_EventList1().get(j).get("isGps");
                                                        entype=global.get_EventList1().get(j).get("entype");


                                                        // The panel listener reads the shared fields when it
                                                        // is tapped, not when it is set. It therefore sends
                                                        // whichever row wrote them last: a later marker
                                                        // match, or list rows bound by getView, which call
                                                        // select.
                                                        include.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {

                                                                    Intent i = new Intent(getApplicationContext(), Detail.class);
                                                                    i.putExtra("name", name);
                                                                    i.putExtra("address", address);
                                                                    // The extras keep the field names, so the row's
                                                                    // entityId travels as entId and its date as date.
                                                                    i.putExtra("entId", entId);
                                                                    i.putExtra("id", id);
                                                                    i.putExtra("logo", logo);
                                                                    i.putExtra("bigimg", bigimg);
                                                                    i.putExtra("desc", desc);
                                                                    i.putExtra("date", date1);
                                                                    i.putExtra("openDay", openDay);
                                                                    i.putExtra("openingDateTime", openingDateTime);
                                                                    i.putExtra("closingDateTime", closingDateTime);
                                                                    i.putExtra("today", today);
                                                                    i.putExtra("day", day);
                                                                    i.putExtra("Current_server_time_seconds", Current_server_time_seconds);
                                                                    i.putExtra("isOpen", isOpen);
                                                                    i.putExtra("alias", alias);
                                                                    i.putExtra("distance", distance);
                                                                    i.putExtra("instagramTag", instagramTag);
                                                                    i.putExtra("isFav", isFav);
                                                                    i.putExtra("foodId", foodId);
                                                                    i.putExtra("strlat", strlat);
                                                                    i.putExtra("strlng", strlng);
                                                                    i.putExtra("isGps", isGps);
                                                                    i.putExtra("entype", entype);
                                                                    startActivity(i);

                                                            }
                                                        });

                                                    }
                                                }
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }
                                            // Returning false keeps the map's default marker
                                            // behaviour, so the camera moves to the marker and its
                                            // info window opens as well.
                                            return false;
                                        }

                                    });
                                }
                            }
                            // Every toggle that is switched on with a non-empty list binds the
                            // list button again, so the last of them decides which adapter
                            // appears. The button shows the list, hides the map container and both
                            // panels, and swaps itself for the map button.
                            openList.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ll.setVisibility(View.GONE);
                                    list.setVisibility(View.VISIBLE);
                                    openList.setVisibility(View.GONE);
                                    openmap.setVisibility(View.VISIBLE);
                                    include.setVisibility(View.GONE);
                                    include1.setVisibility(View.GONE);
                                    // LazyAdapter1 receives the full list and applies the same
                                    // isGps and isOpen filter to each row.
                                    list.setAdapter(new LazyAdapter1(getApplicationContext(), global.get_EventList1()));
                                }
                            });
                            // The map button only swaps the views back. Markers, panels and
                            // listeners are left as they were.
                            openmap.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ll.setVisibility(View.VISIBLE);
                                    list.setVisibility(View.GONE);
                                    openList.setVisibility(View.VISIBLE);
                                    openmap.setVisibility(View.GONE);
                                }
                            });

                        }

                    } catch (NullPointerException n) {
                        n.printStackTrace();
                    }
                    // The flag is set after the try, so the next click on this toggle always takes
                    // the off branch, whatever happened above.
                    isCheck1 = true;

                }else if (isCheck1) {
                    // Only this toggle's markers go; those of the other toggles that are on stay.
                    // The marker and map click listeners stay attached.
                    removeMarkers(markers1);
                    llcertifiedTrucks.setBackgroundResource(R.drawable.round_back_white);
                    isCheck1=false;
                }
            }

        });
        // Fast grabs toggle. It reads get_EventList, draws the rows whose entype and isOpen are
        // both "1" with the small marker icon, files them in markers2, and binds the list button
        // to LazyAdapter.
        llfastgrabs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCheck2 ==false) {
                    llfastgrabs.setBackgroundResource(R.drawable.round_corner_silver);

                    // point is set before drawing, so the next open soon switch-on reads
                    // get_EventList2 even if this list turns out empty or drawing fails. Switching
                    // fast grabs off does not reset it.
                    point=1;

                    try {
                        // An empty get_EventList clears the whole map, as in the certified toggle,
                        // and leaves the list buttons bound to whatever they had before.
                        if (global.get_EventList().size() == 0) {
                            map.clear();
                        } else {
                            for (int j = 0; j < global.get_EventList().size(); j++) {
                                // Both entype and isOpen must be "1". A row missing either key
                                // makes the equals call throw, and the catch below stops the loop
                                // there.
                                if (global.get_EventList().get(j).get("entype").equals("1") && global.get_EventList().get(j).get("isOpen").equals("1")){
                                    myhashmap=global.get_EventList().get(j);
                                    latText = myhashmap.get("lat");
                                    markerName = myhashmap.get("name");
                                    lngText = myhashmap.get("lng");
                                    lat1 = Double.parseDouble(latText);
                                    lng1 = Double.parseDouble(lngText);

                                    // The same haversine as in the certified toggle. With the
                                    // device left at 0,0, distances are measured from that point;
                                    // for example a row at 45,0 gives 5003.77 km.
                                    double earthRadius = 6371;
                                    //in kilometers

                                    double dLat = Math.toRadians((lat1 - deviceLatitude));
                                    double dLng = Math.toRadians((lng1 - deviceLongitude));
                                    double sindLat = Math.sin(dLat / 2);
                                    double sindLng = Math.sin(dLng / 2);
                                    double va1 = Math.pow(sindLat, 2)
                                            + Math.pow(sindLng, 2)
                                            * Math.cos(Math.toRadians(deviceLatitude))
                                            * Math.cos(Math.toRadians(lat1));
                                    double va2 = 2 * Math.atan2(Math.sqrt(va1), Math.sqrt(1-va1));
                                    float Dist = (float) (earthRadius * va2);
                                    DecimalFormat df = new DecimalFormat("##.##");
                                    km = df.format(Dist);


                                    // Each drawn row overwrites TutorialsPoint and the map's
                                    // content description, so only the last drawn row's values
                                    // remain.
                                    TutorialsPoint = new LatLng(lat1, lng1);
                                    map.setContentDescription(name + "\n" + km);

                                    MarkerOptions markerOptions = new MarkerOptions().position(TutorialsPoint).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_too_small));
                                    // The marker is tracked in markers2, so that this toggle's off
                                    // branch leaves the other toggles' markers in place.
                                    keep(markers2, map.addMarker(markerOptions)).showInfoWindow();

                                    map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                                        @Override
                                        public void onMapClick(LatLng latLng) {
                                            include.setVisibility(View.GONE);
                                            include1.setVisibility(View.GONE);
                                        }
                                    });
                                    // Replaces the previous marker listener. From now on taps
                                    // search get_EventList, so a marker drawn by the certified or
                                    // open trucks toggle opens a panel only if its coordinates
                                    // also appear in this list.
                                    map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                                        @Override
                                        public boolean onMarkerClick(Marker marker) {
                                            LatLng ac = marker.getPosition();
                                            try {
                                                double latt = ac.latitude;
                                                double logg = ac.longitude;
                                                // Compares the tap position exactly against every
                                                // row of get_EventList, including rows that the
                                                // drawing filter skipped.
                                                for (int j = 0; j < global.get_EventList().size(); j++) {
                                                    double lattc = Double.valueOf(global.get_EventList().get(j).get("lat"));
                                                    double loggc = Double.valueOf(global.get_EventList().get(j).get("lng"));
                                                    if (latt == lattc && logg == loggc) {
                                                        double earthRadius = 6371;
                                                        //in kilometers

                                                        double dLat = Math.toRadians((latt - deviceLatitude));
                                                        double dLng = Math.toRadians((logg - deviceLongitude));
                                                        double sindLat = Math.sin(dLat / 2);
                                                        double sindLng = Math.sin(dLng / 2);
                                                        double va1 = Math.pow(sindLat, 2)
                                                                + Math.pow(sindLng, 2)
                                                                * Math.cos(Math.toRadians(deviceLatitude))
                                                                * Math.cos(Math.toRadians(lat1));
                                                        double va2 = 2 * Math.atan2(Math.sqrt(va1), Math.sqrt(1-va1));
                                                        float Dist = (float) (earthRadius * va2);
                                                        DecimalFormat df = new DecimalFormat("##.##");
                                                        km = df.format(Dist);
                                                        // Shows the open-spot panel. This branch sets the
                                                        // street name in font_t, where the certified and
                                                        // open trucks panels use font.
                                                        include.setVisibility(View.VISIBLE);
                                                        include1.setVisibility(View.GONE);
                                                        tvstreetName = (TextView) findViewById(R.id.tvstreetName);
                                                        tvstreetName.setTypeface(font_t);
                                                        tvaddress = (TextView) findViewById(R.id.tvaddress);
                                                        tvaddress.setTypeface(font);
                                                        tvtime = (TextView) findViewById(R.id.tvtime);
                                                        tvtime.setTypeface(font);
                                                        ImageView displayImage = (ImageView) findViewById(R.id.displayImage);
                                                        mLoader.displayImage(global.get_EventList().get(j).get("bigimg"), displayImage);
                                                        tvstreetName.setText(global.get_EventList().get(j).get("name"));
                                                        Log.e("name", global.get_EventList().get(j).get("name"));
                                                        String distanceText = global.get_EventList().get(j).get("distance");
                                                        Log.e("dis",distanceText);
                                                        // Non-numeric distance text throws
                                                        // NumberFormatException here, which the catch below
                                                        // prints. The panel has already been made visible
                                                        // and given its name and image by then.
                                                        Double dis=Double.parseDouble(distanceText);
                                                        DecimalFormat df1 = new DecimalFormat("#.##");

                                                        StringBuffer sb1 = new StringBuffer();
                                                        sb1.append(global.get_EventList().get(j).get("address"));
                                                        sb1.append("@");
                                                        sb1.append(df1.format(dis));
                                                        sb1.append(" KM");

                                                        tvaddress.setText(sb1);
                                                        Log.e("add", global.get_EventList().get(j).get("address"));
                                                        StringBuffer sb = new StringBuffer();
                                                        sb.append("OPEN UNTIL ");
                                                        sb.append(global.get_EventList().get(j).get("closingDateTime"));
                                                        tvtime.setText(sb);

                                                        // Fills the shared fields that the panel click
                                                        // sends, with the same assignments select makes from
                                                        // a row map.
                                                        name = global.get_EventList().get(j).get("name");
                                                        address = global.get_EventList().get(j).get("address");
                                                        id = global.get_EventList().get(j).get("id");
                                                        logo = global.get_EventList().get(j).get("logo");
                                                        bigimg = global.get_EventList().get(j).get("bigimg");
                                                        desc = global.get_EventList().get(j).get("desc");
                                                        date1 = global.get_EventList().get(j).get("date");
                                                        openDay = global.get_EventList().get(j).get("openDay");
                                                        openingDateTime = global.get_EventList().get(j).get("openingDateTime");
                                                        closingDateTime = global.get_EventList().get(j).get("closingDateTime");
                                                        today = global.get_EventList().get(j).get("today");
                                                        day = global.get_EventList().get(j).get("day");
                                                        Current_server_time_seconds = global.get_EventList().get(j).get("Current_server_time_seconds");
                                                        isOpen = global.get_EventList().get(j).get("isOpen");
                                                        alias = global.get_EventList().get(j).get("alias");
                                                        distance = global.get_EventList().get(j).get("distance");
                                                        instagramTag = global.get_EventList().get(j).get("instagramTag");
                                                        isFav = global.get_EventList().get(j).get("isFav");
                                                        entId = global.get_EventList().get(j).get("entityId");
                                                        Log.e("entId", entId);
                                                        foodId = global.get_EventList().get(j).get("foodId");
                                                        strlat = global.get_EventList().get(j).get("lat");
                                                        strlng = global.get_EventList().get(j).get("lng");
                                                        isGps=global.get_EventList().get(j).get("isGps");
                                                        entype=global.get_EventList().get(j).get("entype");


                                                        // The listener is bound again on each match, which
                                                        // leaves a single listener that reads the shared
                                                        // fields when it is tapped.
                                                        include.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {

                                                                    Intent i = new Intent(getApplicationContext(), Detail.class);
                                                                    i.putExtra("name", name);
                                                                    i.putExtra("address", address);
                                                                    i.putExtra("entId", entId);
                                                                    i.putExtra("id", id);
                                                                    i.putExtra("logo", logo);
                                                                    i.putExtra("bigimg", bigimg);
                                                                    i.putExtra("desc", desc);
                                                                    i.putExtra("date", date1);
                                                                    i.putExtra("openDay", openDay);
                                                                    i.putExtra("openingDateTime", openingDateTime);
                                                                    i.putExtra("closingDateTime", closingDateTime);
                                                                    i.putExtra("today", today);
                                                                    i.putExtra("day", day);
                                                                    i.putExtra("Current_server_time_seconds", Current_server_time_seconds);
                                                                    i.putExtra("isOpen", isOpen);
                                                                    i.putExtra("alias", alias);
                                                                    i.putExtra("distance", distance);
                                                                    i.putExtra("instagramTag", instagramTag);
                                                                    i.putExtra("isFav", isFav);
                                                                    i.putExtra("foodId", foodId);
                                                                    i.putExtra("strlat", strlat);
                                                                    i.putExtra("strlng", strlng);
                                                                    i.putExtra("isGps", isGps);
                                                                    i.putExtra("entype", entype);
                                                                    startActivity(i);

                                                            }
                                                        });

                                                    }
                                                }
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }
                                            // Returning false lets the map also center on the
                                            // marker and open its info window.
                                            return false;
                                        }
                                    });
                                }
                            }

                            // The list button now shows LazyAdapter over get_EventList, with the
                            // same entype and isOpen filter per row.
                            openList.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ll.setVisibility(View.GONE);
                                    list.setVisibility(View.VISIBLE);
                                    openList.setVisibility(View.GONE);
                                    openmap.setVisibility(View.VISIBLE);
                                    include.setVisibility(View.GONE);
                                    include1.setVisibility(View.GONE);
                                    list.setAdapter(new LazyAdapter(getApplicationContext(), global.get_EventList()));
                                }
                            });
                            openmap.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ll.setVisibility(View.VISIBLE);
                                    list.setVisibility(View.GONE);
                                    openList.setVisibility(View.VISIBLE);
                                    openmap.setVisibility(View.GONE);
                                }
                            });

                        }

                    } catch (NullPointerException n) {
                        n.printStackTrace();
                    }
                    isCheck2=true;

                }else if (isCheck2) {
                    // Only markers2 are removed. The listeners installed by this toggle stay, so
                    // marker taps keep searching get_EventList until another toggle draws.
                    removeMarkers(markers2);
                    llfastgrabs.setBackgroundResource(R.drawable.round_back_white);
                    isCheck2=false;
                }
            }
        });
        // Open soon toggle. It draws closed spots with the closed marker icon into markers3. Which
        // list it reads depends on point: get_EventList2 right after fast grabs was switched on,
        // and get_EventList1 otherwise.
        llopenSoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isCheck3 ==false) {

                    llopenSoon.setBackgroundResource(R.drawable.round_corner_silver);
                    // point is set to 1 once the fast grabs filter has been opened
                    if(point==1) {
                        Log.e("point","if");
                        try {
                            // An empty get_EventList2 clears the whole map, including every other
                            // toggle's markers.
                            if (global.get_EventList2().size() == 0) {
                                map.clear();
                            } else {
                                for (int j = 0; j < global.get_EventList2().size(); j++) {
                                    // The size is logged once for each row of the loop.
                                    Log.e("av",String.valueOf(global.get_EventList2().size()));
                                    // Only isOpen "0" is required here, with no date or entype
                                    // test, unlike the get_EventList1 branch.
                                    if ( global.get_EventList2().get(j).get("isOpen").equals("0")){
                                        myhashmap=global.get_EventList2().get(j);
                                        latText = myhashmap.get("lat");
                                        markerName = myhashmap.get("name");
                                        lngText = myhashmap.get("lng");
                                        lat1 = Double.parseDouble(latText);
                                        lng1 = Double.parseDouble(lngText);

                                        double earthRadius = 6371;
                                        //in kilometers

                                        double dLat = Math.toRadians((lat1 - deviceLatitude));
                                        double dLng = Math.toRadians((lng1 - deviceLongitude));
                                        double sindLat = Math.sin(dLat / 2);
                                        double sindLng = Math.sin(dLng / 2);
                                        double va1 = Math.pow(sindLat, 2)
                                                + Math.pow(sindLng, 2)
                                                * Math.cos(Math.toRadians(deviceLatitude))
                                                * Math.cos(Math.toRadians(lat1));
                                        double va2 = 2 * Math.atan2(Math.sqrt(va1), Math.sqrt(1-va1));
                                        float Dist = (float) (earthRadius * va2);
                                        DecimalFormat df = new DecimalFormat("##.##");
                                        km = df.format(Dist);


                                        TutorialsPoint = new LatLng(lat1, lng1);
                                        map.setContentDescription(name + "\n" + km);

                                        // markers3 collects the markers of this branch and of the
                                        // get_EventList1 branch below, since both belong to the
                                        // open soon toggle.
                                        MarkerOptions markerOptions = new MarkerOptions().position(TutorialsPoint).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_closed_small));
                                        keep(markers3, map.addMarker(markerOptions)).showInfoWindow();
                                        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                                            @Override
                                            public void onMapClick(LatLng latLng) {
                                                include.setVisibility(View.GONE);
                                                include1.setVisibility(View.GONE);
                                            }
                                        });
                                        // Replaces the marker listener, so taps now search
                                        // get_EventList2 and use the include panel.
                                        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                                            @Override
                                            public boolean onMarkerClick(Marker marker) {
                                                LatLng ac = marker.getPosition();
                                                try {
                                                    double latt = ac.latitude;
                                                    double logg = ac.longitude;
                                                    for (int j = 0; j < global.get_EventList2().size(); j++) {
                                                        double lattc = Double.valueOf(global.get_EventList2().get(j).get("lat"));
                                                        double loggc = Double.valueOf(global.get_EventList2().get(j).get("lng"));
                                                        if (latt == lattc && logg == loggc) {
                                                            double earthRadius = 6371;
                                                            //in kilometers

                                                            double dLat = Math.toRadians((latt - deviceLatitude));
                                                            double dLng = Math.toRadians((logg - deviceLongitude));
                                                            double sindLat = Math.sin(dLat / 2);
                                                            double sindLng = Math.sin(dLng / 2);
                                                            double va1 = Math.pow(sindLat, 2)
                                                                    + Math.pow(sindLng, 2)
                                                                    * Math.cos(Math.toRadians(deviceLatitude))
                                                                    * Math.cos(Math.toRadians(lat1));
                                                            double va2 = 2 * Math.atan2(Math.sqrt(va1), Math.sqrt(1-va1));
                                                            float Dist = (float) (earthRadius * va2);
                                                            DecimalFormat df = new DecimalFormat("##.##");
                                                            km = df.format(Dist);
                                                            // Shows include but does not touch include1, so
                                                            // include1 stays visible if it already was.
                                                            include.setVisibility(View.VISIBLE);
                                                            tvstreetName = (TextView) findViewById(R.id.tvstreetName);
                                                            tvstreetName.setTypeface(font_t);
                                                            tvaddress = (TextView) findViewById(R.id.tvaddress);
                                                            tvaddress.setTypeface(font);
                                                            tvtime = (TextView) findViewById(R.id.tvtime);
                                                            tvtime.setTypeface(font);
                                                            ImageView displayImage = (ImageView) findViewById(R.id.displayImage);
                                                            mLoader.displayImage(global.get_EventList2().get(j).get("bigimg"), displayImage);
                                                            tvstreetName.setText(global.get_EventList2().get(j).get("name"));
                                                            Log.e("name", global.get_EventList2().get(j).get("name"));

                                                            String distanceText = global.get_EventList2().get(j).get("distance");
                                                            Log.e("dis",distanceText);
                                                            Double dis=Double.parseDouble(distanceText);
                                                            DecimalFormat df1 = new DecimalFormat("#.##");

                                                            StringBuffer sb1 = new StringBuffer();
                                                            sb1.append(global.get_EventList2().get(j).get("address"));
                                                            // This branch puts spaces around the @, as in "1 Elm
                                                            // St @ 2.35 KM", while the open-spot panels and list
                                                            // rows do not.
                                                            sb1.append(" @ ");
                                                            sb1.append(df1.format(dis));
                                                            sb1.append(" KM");
                                                            tvaddress.setText(sb1);
                                                            Log.e("add", global.get_EventList2().get(j).get("address"));
                                                            StringBuffer sb = new StringBuffer();
                                                            // Rows from get_EventList2 still get the OPEN UNTIL
                                                            // line built from closingDateTime.
                                                            sb.append("OPEN UNTIL ");
                                                            sb.append(global.get_EventList2().get(j).get("closingDateTime"));
                                                            tvtime.setText(sb);

                                                            name = global.get_EventList2().get(j).get("name");
                                                            address = global.get_EventList2().get(j).get("address");
                                                            id = global.get_EventList2().get(j).get("id");
                                                            logo = global.get_EventList2().get(j).get("logo");
                                                            bigimg = global.get_EventList2().get(j).get("bigimg");
                                                            desc = global.get_EventList2().get(j).get("desc");
                                                            date1 = global.get_EventList2().get(j).get("date");
                                                            openDay = global.get_EventList2().get(j).get("openDay");
                                                            openingDateTime = global.get_EventList2().get(j).get("openingDateTime");
                                                            closingDateTime = global.get_EventList2().get(j).get("closingDateTime");
                                                            today = global.get_EventList2().get(j).get("today");
                                                            day = global.get_EventList2().get(j).get("day");
                                                            Current_server_time_seconds = global.get_EventList2().get(j).get("Current_server_time_seconds");
                                                            isOpen = global.get_EventList2().get(j).get("isOpen");
                                                            alias = global.get_EventList2().get(j).get("alias");
                                                            distance = global.get_EventList2().get(j).get("distance");
                                                            instagramTag = global.get_EventList2().get(j).get("instagramTag");
                                                            isFav = global.get_EventList2().get(j).get("isFav");
                                                            entId = global.get_EventList2().get(j).get("entityId");
                                                            Log.e("entId", entId);
                                                            foodId = global.get_EventList2().get(j).get("foodId");
                                                            strlat = global.get_EventList2().get(j).get("lat");
                                                            strlng = global.get_EventList2().get(j).get("lng");
                                                            isGps=global.get_EventList2().get(j).get("isGps");
                                                            entype=global.get_EventList2().get(j).get("entype");


                                                            // The panel opens Detail, while the list path
                                                            // through LazyAdapter4 opens DetailOpenSoon for the
                                                            // same rows.
                                                            include.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {

                                                                        Intent i = new Intent(getApplicationContext(), Detail.class);
                                                                        i.putExtra("name", name);
                                                                        i.putExtra("address", address);
                                                                        i.putExtra("entId", entId);
                                                                        i.putExtra("id", id);
                                                                        i.putExtra("logo", logo);
                                                                        i.putExtra("bigimg", bigimg);
                                                                        i.putExtra("desc", desc);
                                                                        i.putExtra("date", date1);
                                                                        i.putExtra("openDay", openDay);
                                                                        i.putExtra("openingDateTime", openingDateTime);
                                                                        i.putExtra("today", today);
                                                                        i.putExtra("day", day);
                                                                        i.putExtra("Current_server_time_seconds", Current_server_time_seconds);
                                                                        i.putExtra("isOpen", isOpen);
                                                                        i.putExtra("alias", alias);
                                                                        i.putExtra("distance", distance);
                                                                        i.putExtra("instagramTag", instagramTag);
                                                                        i.putExtra("isFav", isFav);
                                                                        i.putExtra("foodId", foodId);
                                                                        i.putExtra("strlat", strlat);
                                                                        i.putExtra("strlng", strlng);
                                                                        i.putExtra("isGps", isGps);
                                                                        i.putExtra("entype", entype);
                                                                        // closingDateTime is added last here, but extras are
                                                                        // looked up by key, so their order has no effect.
                                                                        i.putExtra("closingDateTime", closingDateTime);

                                                                        startActivity(i);

                                                                }
                                                            });

                                                        }
                                                    }
                                                } catch (NumberFormatException e) {
                                                    e.printStackTrace();
                                                }
                                                return false;
                                            }
                                        });
                                    }
                                }

                                // The list button now shows LazyAdapter4 over get_EventList2,
                                // which displays the rows whose isOpen is "0".
                                openList.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ll.setVisibility(View.GONE);
                                        list.setVisibility(View.VISIBLE);
                                        openList.setVisibility(View.GONE);
                                        openmap.setVisibility(View.VISIBLE);
                                        Log.e("ifclick", "if");
                                        include.setVisibility(View.GONE);
                                        include1.setVisibility(View.GONE);

                                        list.setAdapter(new LazyAdapter4(getApplicationContext(), global.get_EventList2()));
                                    }
                                });
                                openmap.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ll.setVisibility(View.VISIBLE);
                                        list.setVisibility(View.GONE);
                                        openList.setVisibility(View.VISIBLE);
                                        openmap.setVisibility(View.GONE);
                                    }
                                });
                            }
                        } catch (NullPointerException n) {

                            // The exception is printed, and point is still reset and isCheck3
                            // still set by the lines after the branches.
                            n.printStackTrace();
                        }


                    } else if (point == 0) {
                        Log.e("point","else");
                        try {
                            if (global.get_EventList1().size() == 0) {
                                map.clear();
                            } else {
                                for (int j = 0; j < global.get_EventList1().size(); j++) {
                                    // A row counts as opening tomorrow when date is exactly
                                    // "0000-00-00" and isOpen is "0"; any other date string fails
                                    // the first test.
                                    if (global.get_EventList1().get(j).get("date").equals("0000-00-00") &&global.get_EventList1().get(j).get("isOpen").equals("0")){
                                        myhashmap=global.get_EventList1().get(j);
                                        latText = myhashmap.get("lat");
                                        markerName = myhashmap.get("name");
                                        lngText = myhashmap.get("lng");
                                        lat1 = Double.parseDouble(latText);
                                        lng1 = Double.parseDouble(lngText);

                                        double earthRadius = 6371;
                                        //in kilometers

                                        double dLat = Math.toRadians((lat1 - deviceLatitude));
                                        double dLng = Math.toRadians((lng1 - deviceLongitude));
                                        double sindLat = Math.sin(dLat / 2);
                                        double sindLng = Math.sin(dLng / 2);
                                        double va1 = Math.pow(sindLat, 2)
                                                + Math.pow(sindLng, 2)
                                                * Math.cos(Math.toRadians(deviceLatitude))
                                                * Math.cos(Math.toRadians(lat1));
                                        double va2 = 2 * Math.atan2(Math.sqrt(va1), Math.sqrt(1-va1));
                                        float Dist = (float) (earthRadius * va2);
                                        DecimalFormat df = new DecimalFormat("##.##");
                                        km = df.format(Dist);


                                        TutorialsPoint = new LatLng(lat1, lng1);
                                        map.setContentDescription(name + "\n" + km);

                                        // Uses the same closed icon as the other branch and is
                                        // kept in markers3 too.
                                        MarkerOptions markerOptions = new MarkerOptions().position(TutorialsPoint).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_closed_small));
                                        keep(markers3, map.addMarker(markerOptions)).showInfoWindow();

                                        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                                            @Override
                                            public void onMapClick(LatLng latLng) {
                                                include.setVisibility(View.GONE);
                                                include1.setVisibility(View.GONE);
                                            }
                                        });
                                        // Replaces the marker listener, so taps now search
                                        // get_EventList1 and fill the second panel, include1.
                                        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                                            @Override
                                            public boolean onMarkerClick(Marker marker) {
                                                LatLng ac = marker.getPosition();
                                                try {
                                                    double latt = ac.latitude;
                                                    double logg = ac.longitude;
                                                    for (int j = 0; j < global.get_EventList1().size(); j++) {
                                                        double lattc = Double.valueOf(global.get_EventList1().get(j).get("lat"));
                                                        double loggc = Double.valueOf(global.get_EventList1().get(j).get("lng"));
                                                        if (latt == lattc && logg == loggc) {
                                                            double earthRadius = 6371;
                                                            //in kilometers

                                                            double dLat =Math.toRadians((latt - deviceLatitude));
                                                            double dLng = Math.toRadians((logg - deviceLongitude));
                                                            double sindLat = Math.sin(dLat / 2);
                                                            double sindLng = Math.sin(dLng / 2);
                                                            double va1 = Math.pow(sindLat, 2)
                                                                    + Math.pow(sindLng, 2)
                                                                    * Math.cos(Math.toRadians(deviceLatitude))
                                                                    * Math.cos(Math.toRadians(lat1));
                                                            double va2 = 2 * Math.atan2(Math.sqrt(va1), Math.sqrt(1-va1));
                                                            float Dist = (float) (earthRadius * va2);
                                                            DecimalFormat df = new DecimalFormat("##.##");
                                                            km = df.format(Dist);
                                                            // Switches to include1, the open-tomorrow panel, and
                                                            // hides the open-spot panel.
                                                            include.setVisibility(View.GONE);
                                                            include1.setVisibility(View.VISIBLE);
                                                            tvstreetName1 = (TextView) findViewById(R.id.tvstreetName1);
                                                            tvstreetName1.setTypeface(font);
                                                            tvaddress1 = (TextView) findViewById(R.id.tvaddress1);
                                                            tvaddress1.setTypeface(font);
                                                            tvtime1 = (TextView) findViewById(R.id.tvtime1);
                                                            tvtime1.setTypeface(font);
                                                            // displayImage1 is the picture inside include1,
                                                            // separate from the one inside include.
                                                            ImageView displayiage1 = (ImageView) findViewById(R.id.displayImage1);
                                                            mLoader.displayImage(global.get_EventList1().get(j).get("bigimg"), displayiage1);
                                                            tvstreetName1.setText(global.get_EventList1().get(j).get("name"));
                                                            Log.e("name", global.get_EventList1().get(j).get("name"));

                                                            String distanceText = global.get_EventList1().get(j).get("distance");
                                                            Log.e("dis",distanceText);
                                                            Double dis=Double.parseDouble(distanceText);
                                                            DecimalFormat df1 = new DecimalFormat("#.##");

                                                            StringBuffer sb1 = new StringBuffer();
                                                            sb1.append(global.get_EventList1().get(j).get("address"));
                                                            sb1.append(" @ ");
                                                            sb1.append(df1.format(dis));
                                                            sb1.append(" KM");

                                                            tvaddress1.setText(sb1);
                                                            Log.e("add", global.get_EventList1().get(j).get("address"));
                                                            // A fixed line is shown instead of a closing time,
                                                            // since these rows are not open.
                                                            tvtime1.setText("OPENS TOMORROW");

                                                            name = global.get_EventList1().get(j).get("name");
                                                            address = global.get_EventList1().get(j).get("address");
                                                            id = global.get_EventList1().get(j).get("id");
                                                            logo = global.get_EventList1().get(j).get("logo");
                                                            bigimg = global.get_EventList1().get(j).get("bigimg");
                                                            desc = global.get_EventList1().get(j).get("desc");
                                                            date1 = global.get_EventList1().get(j).get("date");
                                                            openDay = global.get_EventList1().get(j).get("openDay");
                                                            openingDateTime = global.get_EventList1().get(j).get("openingDateTime");
                                                            closingDateTime = global.get_EventList1().get(j).get("closingDateTime");
                                                            today = global.get_EventList1().get(j).get("today");
                                                            day = global.get_EventList1().get(j).get("day");
                                                            Current_server_time_seconds = global.get_EventList1().get(j).get("Current_server_time_seconds");
                                                            isOpen = global.get_EventList1().get(j).get("isOpen");
                                                            alias = global.get_EventList1().get(j).get("alias");
                                                            distance = global.get_EventList1().get(j).get("distance");
                                                            instagramTag = global.get_EventList1().get(j).get("instagramTag");
                                                            isFav = global.get_EventList1().get(j).get("isFav");
                                                            entId = global.get_EventList1().get(j).get("entityId");
                                                            Log.e("entId", entId);
                                                            foodId = global.get_EventList1().get(j).get("foodId");
                                                            strlat = global.get_EventList1().get(j).get("lat");
                                                            strlng = global.get_EventList1().get(j).get("lng");
                                                            isGps=global.get_EventList1().get(j).get("isGps");
                                                            entype=global.get_EventList1().get(j).get("entype");


                                                            // Like the include listener, this one reads the
                                                            // shared fields at tap time and opens Detail with
                                                            // them.
                                                            include1.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {

                                                                        Intent i = new Intent(getApplicationContext(), Detail.class);
                                                                        i.putExtra("name", name);
                                                                        i.putExtra("address", address);
                                                                        i.putExtra("entId", entId);
                                                                        i.putExtra("id", id);
                                                                        i.putExtra("logo", logo);
                                                                        i.putExtra("bigimg", bigimg);
                                                                        i.putExtra("desc", desc);
                                                                        i.putExtra("date", date1);
                                                                        i.putExtra("openDay", openDay);
                                                                        i.putExtra("openingDateTime", openingDateTime);
                                                                        i.putExtra("today", today);
                                                                        i.putExtra("day", day);
                                                                        i.putExtra("Current_server_time_seconds", Current_server_time_seconds);
                                                                        i.putExtra("isOpen", isOpen);
                                                                        i.putExtra("alias", alias);
                                                                        i.putExtra("distance", distance);
                                                                        i.putExtra("instagramTag", instagramTag);
                                                                        i.putExtra("isFav", isFav);
                                                                        i.putExtra("foodId", foodId);
                                                                        i.putExtra("strlat", strlat);
                                                                        i.putExtra("strlng", strlng);
                                                                        i.putExtra("isGps", isGps);
                                                                        i.putExtra("entype", entype);
                                                                        i.putExtra("closingDateTime", closingDateTime);

                                                                        startActivity(i);

                                                                }
                                                            });

                                                        }
                                                    }
                                                } catch (NumberFormatException e) {
                                                    e.printStackTrace();
                                                }
                                                return false;
                                            }
                                        });
                                    }
                                }


                                // The list button now shows LazyAdapter3 over get_EventList1,
                                // using the grey row layout and the same date and isOpen filter.
                                openList.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Log.e("elseccc","else");
                                        ll.setVisibility(View.GONE);
                                        list.setVisibility(View.VISIBLE);
                                        openList.setVisibility(View.GONE);
                                        include.setVisibility(View.GONE);
                                        include1.setVisibility(View.GONE);
                                        openmap.setVisibility(View.VISIBLE);
                                        list.setAdapter(new LazyAdapter3(getApplicationContext(), global.get_EventList1()));
                                    }
                                });
                                openmap.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ll.setVisibility(View.VISIBLE);
                                        list.setVisibility(View.GONE);
                                        openList.setVisibility(View.VISIBLE);
                                        openmap.setVisibility(View.GONE);
                                    }
                                });
                            }


                        } catch (NullPointerException n) {
                            n.printStackTrace();
                        }

                    }
                    // Reset after either branch, so the get_EventList2 path needs fast grabs to be
                    // switched on again before it runs.
                    point=0;
                    // Set whichever branch ran and whether or not it threw.
                    isCheck3=true;

                }else if (isCheck3) {
                    // One list holds the markers of both branches, so this single call clears open
                    // soon whichever list drew them.
                    removeMarkers(markers3);
                    llopenSoon.setBackgroundResource(R.drawable.round_back_white);
                    isCheck3=false;
                }


            }

        });
        // Open trucks toggle. It draws every row of get_EventList1 with isOpen "1" using the big
        // open icon, files them in markers4, and binds the list button to LazyAdapter2.
        llopenTrucks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isCheck4 ==false) {
                    llopenTrucks.setBackgroundResource(R.drawable.round_corner_silver);
                    try {
                        if (global.get_EventList1().size() == 0) {
                            map.clear();
                        } else {
                            for (int j = 0; j < global.get_EventList1().size(); j++) {
                                // Only isOpen is tested, so this set contains every row the
                                // certified toggle draws from the same list. With both toggles on,
                                // those spots carry two markers each.
                                if (global.get_EventList1().get(j).get("isOpen").equals("1")){
                                    myhashmap=global.get_EventList1().get(j);
                                    latText = myhashmap.get("lat");
                                    markerName = myhashmap.get("name");
                                    lngText = myhashmap.get("lng");
                                    lat1 = Double.parseDouble(latText);
                                    lng1 = Double.parseDouble(lngText);

                                    // The same haversine as above. A row at exactly the device
                                    // position gives 0 and formats as "0".
                                    double earthRadius = 6371;
                                    //in kilometers

                                    double dLat = Math.toRadians((lat1 - deviceLatitude));
                                    double dLng = Math.toRadians((lng1 - deviceLongitude));
                                    double sindLat = Math.sin(dLat / 2);
                                    double sindLng = Math.sin(dLng / 2);
                                    double va1 = Math.pow(sindLat, 2)
                                            + Math.pow(sindLng, 2)
                                            * Math.cos(Math.toRadians(deviceLatitude))
                                            * Math.cos(Math.toRadians(lat1));
                                    double va2 = 2 * Math.atan2(Math.sqrt(va1), Math.sqrt(1-va1));
                                    float Dist = (float) (earthRadius * va2);
                                    DecimalFormat df = new DecimalFormat("##.##");
                                    km = df.format(Dist);

                                    TutorialsPoint = new LatLng(lat1, lng1);
                                    map.setContentDescription(name + "\n" + km);

                                    MarkerOptions markerOptions = new MarkerOptions().position(TutorialsPoint).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_open_big));
                                    // Tracked in markers4, so that switching this toggle off
                                    // leaves the certified markers at the same spots in place.
                                    keep(markers4, map.addMarker(markerOptions)).showInfoWindow();
                                    map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                                        @Override
                                        public void onMapClick(LatLng latLng) {
                                            include.setVisibility(View.GONE);
                                            include1.setVisibility(View.GONE);
                                        }
                                    });
                                    // Replaces the marker listener, so taps now search
                                    // get_EventList1 and fill the include panel.
                                    map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                                        @Override
                                        public boolean onMarkerClick(Marker marker) {
                                            LatLng ac = marker.getPosition();
                                            try {
                                                double latt = ac.latitude;
                                                double logg = ac.longitude;
                                                for (int j = 0; j < global.get_EventList1().size(); j++) {
                                                    double lattc = Double.valueOf(global.get_EventList1().get(j).get("lat"));
                                                    double loggc = Double.valueOf(global.get_EventList1().get(j).get("lng"));
                                                    if (latt == lattc && logg == loggc) {
                                                        double earthRadius = 6371;
                                                        //in kilometers

                                                        double dLat = Math.toRadians((latt - deviceLatitude));
                                                        double dLng = Math.toRadians((logg - deviceLongitude));
                                                        double sindLat = Math.sin(dLat / 2);
                                                        double sindLng = Math.sin(dLng / 2);
                                                        double va1 = Math.pow(sindLat, 2)
                                                                + Math.pow(sindLng, 2)
                                                                * Math.cos(Math.toRadians(deviceLatitude))
                                                                * Math.cos(Math.toRadians(lat1));
                                                        double va2 = 2 * Math.atan2(Math.sqrt(va1), Math.sqrt(1-va1));
                                                        float Dist = (float) (earthRadius * va2);
                                                        DecimalFormat df = new DecimalFormat("##.##");
                                                        km = df.format(Dist);

                                                        // Shows include and hides include1, as the certified
                                                        // toggle does.
                                                        include.setVisibility(View.VISIBLE);
                                                        include1.setVisibility(View.GONE);
                                                        tvstreetName = (TextView) findViewById(R.id.tvstreetName);
                                                        tvstreetName.setTypeface(font);
                                                        tvaddress = (TextView) findViewById(R.id.tvaddress);
                                                        tvaddress.setTypeface(font);
                                                        tvtime = (TextView) findViewById(R.id.tvtime);
                                                        tvtime.setTypeface(font);
                                                        ImageView displayImage = (ImageView) findViewById(R.id.displayImage);

                                                        mLoader.displayImage(global.get_EventList1().get(j).get("bigimg"), displayImage);
                                                        tvstreetName.setText(global.get_EventList1().get(j).get("name"));
                                                        Log.e("name", global.get_EventList1().get(j).get("name"));

                                                        String distanceText = global.get_EventList1().get(j).get("distance");
                                                        Log.e("dis",distanceText);
                                                        Double dis=Double.parseDouble(distanceText);
                                                        DecimalFormat df1 = new DecimalFormat("#.##");

                                                        StringBuffer sb1 = new StringBuffer();
                                                        sb1.append(global.get_EventList1().get(j).get("address"));
                                                        sb1.append("@");
                                                        sb1.append(df1.format(dis));
                                                        sb1.append(" KM");

                                                        tvaddress.setText(sb1);
                                                        Log.e("add", global.get_EventList1().get(j).get("address"));
                                                        StringBuffer sb = new StringBuffer();
                                                        sb.append("OPEN UNTIL ");
                                                        sb.append(global.get_EventList1().get(j).get("closingDateTime"));
                                                        tvtime.setText(sb);

                                                        name = global.get_EventList1().get(j).get("name");
                                                        address = global.get_EventList1().get(j).get("address");
                                                        id = global.get_EventList1().get(j).get("id");
                                                        logo = global.get_EventList1().get(j).get("logo");
                                                        bigimg = global.get_EventList1().get(j).get("bigimg");
                                                        desc = global.get_EventList1().get(j).get("desc");
                                                        date1 = global.get_EventList1().get(j).get("date");
                                                        openDay = global.get_EventList1().get(j).get("openDay");
                                                        openingDateTime = global.get_EventList1().get(j).get("openingDateTime");
                                                        closingDateTime = global.get_EventList1().get(j).get("closingDateTime");
                                                        today = global.get_EventList1().get(j).get("today");
                                                        day = global.get_EventList1().get(j).get("day");
                                                        Current_server_time_seconds = global.get_EventList1().get(j).get("Current_server_time_seconds");
                                                        isOpen = global.get_EventList1().get(j).get("isOpen");
                                                        alias = global.get_EventList1().get(j).get("alias");
                                                        distance = global.get_EventList1().get(j).get("distance");
                                                        instagramTag = global.get_EventList1().get(j).get("instagramTag");
                                                        isFav = global.get_EventList1().get(j).get("isFav");
                                                        entId = global.get_EventList1().get(j).get("entityId");
                                                        Log.e("entId", entId);
                                                        foodId = global.get_EventList1().get(j).get("foodId");
                                                        strlat = global.get_EventList1().get(j).get("lat");
                                                        strlng = global.get_EventList1().get(j).get("lng");
                                                        isGps=global.get_EventList1().get(j).get("isGps");
                                                        entype=global.get_EventList1().get(j).get("entype");


                                                        // A tap on the panel opens Detail with the shared
                                                        // fields as they stand at that moment.
                                                        include.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {

                                                                    Intent i = new Intent(getApplicationContext(), Detail.class);
                                                                    i.putExtra("name", name);
                                                                    i.putExtra("address", address);
                                                                    i.putExtra("entId", entId);
                                                                    i.putExtra("id", id);
                                                                    i.putExtra("logo", logo);
                                                                    i.putExtra("bigimg", bigimg);
                                                                    i.putExtra("desc", desc);
                                                                    i.putExtra("date", date1);
                                                                    i.putExtra("openDay", openDay);
                                                                    i.putExtra("openingDateTime", openingDateTime);
                                                                    i.putExtra("closingDateTime", closingDateTime);
                                                                    i.putExtra("today", today);
                                                                    i.putExtra("day", day);
                                                                    i.putExtra("Current_server_time_seconds", Current_server_time_seconds);
                                                                    i.putExtra("isOpen", isOpen);
                                                                    i.putExtra("alias", alias);
                                                                    i.putExtra("distance", distance);
                                                                    i.putExtra("instagramTag", instagramTag);
                                                                    i.putExtra("isFav", isFav);
                                                                    i.putExtra("foodId", foodId);
                                                                    i.putExtra("strlat", strlat);
                                                                    i.putExtra("strlng", strlng);
                                                                    i.putExtra("isGps", isGps);
                                                                    i.putExtra("entype", entype);
                                                                    startActivity(i);

                                                            }
                                                        });

                                                    }
                                                }
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }
                                            return false;
                                        }
                                    });
                                }
                            }
                            // The list button now shows LazyAdapter2, which filters rows on isOpen
                            // "1".
                            openList.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    include.setVisibility(View.GONE);
                                    include1.setVisibility(View.GONE);
                                    ll.setVisibility(View.GONE);
                                    list.setVisibility(View.VISIBLE);
                                    openList.setVisibility(View.GONE);
                                    openmap.setVisibility(View.VISIBLE);
                                    list.setAdapter(new LazyAdapter2(getApplicationContext(), global.get_EventList1()));
                                }
                            });
                            openmap.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ll.setVisibility(View.VISIBLE);
                                    list.setVisibility(View.GONE);
                                    openList.setVisibility(View.VISIBLE);
                                    openmap.setVisibility(View.GONE);
                                }
                            });
                        }

                    } catch (NullPointerException n) {
                        // The exception is printed, and isCheck4 is still set below.
                        n.printStackTrace();
                    }
                    isCheck4=true;
                }else if (isCheck4){
                    // Only markers4 are removed, so the certified toggle's markers at the same
                    // spots stay.
                    removeMarkers(markers4);
                    llopenTrucks.setBackgroundResource(R.drawable.round_back_white);
                    isCheck4=false;
                }
            }

        });
        // More reveals the second row of toggles, ll2, and hides itself; less does the reverse.
        llmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll2.setVisibility(View.VISIBLE);
                llmore.setVisibility(View.GONE);
            }
        });
        llLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll2.setVisibility(View.GONE);
                llmore.setVisibility(View.VISIBLE);
            }
        });

         hum.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // Opens Profile on top of this screen, which stays in the back stack.
                 Intent ii = new Intent(MainActivity.this, Profile.class);
                 startActivity(ii);
             }
         });

    }

    // HMAC-SHA256 of the message with the given key; the lowercase hex result is also kept in token
    public String hmacSHA256(String message, byte[] key) {
        // A fresh digest is created on every call and reset between the inner and outer hash, so
        // calls share no digest state.
        MessageDigest sha256;
        try {
            sha256 = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide SHA-256, so a missing algorithm is treated as
            // impossible rather than returned as an error.
            throw new AssertionError(getClass().getName() + ".hmacSHA256(): SHA-256 algorithm not found!");
        }
        // keys longer than the block size are hashed first
        if (key.length > 64) {
            // A long key is replaced by its 32-byte digest, which then fits the 64-byte block like
            // any short key.
            sha256.update(key);
            key = sha256.digest();
            sha256.reset();
        }
        // 64 bytes is the SHA-256 block size. The key is copied to the front of the block and the
        // remaining bytes are zero.
        byte[] block = new byte[64];
        for (int i = 0; i < key.length; i++) {
            block[i] = key[i];
        }
        for (int i = key.length; i < block.length; i++) {
            block[i] = 0;
        }
        // inner pad
        for (int i = 0; i < 64; i++) {
            block[i] ^= 0x36;
        }
        // Inner hash: SHA-256 over the key block XORed with 0x36, followed by the UTF-8 bytes of
        // the message.
        sha256.update(block);
        try {
            sha256.update(message.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError("ITunesU.hmacSH256(): UTF-8 encoding not supported!");
        }
        byte[] hash = sha256.digest();
        sha256.reset();
        // 0x36 ^ 0x6a turns the inner pad into the outer pad (0x5c)
        for (int i = 0; i < 64; i++) {
            block[i] ^= 0x6a;
        }
        // Outer hash: SHA-256 over the key block XORed with 0x5c, followed by the 32-byte inner
        // hash.
        sha256.update(block);
        sha256.update(hash);
        hash = sha256.digest();
        // Two hex characters per byte, so the 32-byte digest gives 64 characters.
        char[] hexadecimals = new char[hash.length * 2];
        for (int i = 0; i < hash.length; i++) {
            for (int j = 0; j < 2; j++) {
                // j 0 takes the high nibble and j 1 the low one, and the mask drops the sign bits
                // of a negative byte. Example: byte 0xAB shifts to 0xFFFFFFFA, masks to 10 and
                // prints a, then masks to 11 and prints b.
                int value = (hash[i] >> (4 - j * 4)) & 0xf;
                // Values below 10 are offset from '0' and the rest from 'a' minus 10, so 10
                // becomes 'a' and 15 becomes 'f'.
                hexadecimals[i * 2 + j] = (char) ((value < 10 ? '0' : 'a' - 10) + value);
            }
        }
        // As a side effect the token field gets the same hex text, which the loader runnables
        // later overwrite with their own value.
        token = String.valueOf(hexadecimals);
        return new String(hexadecimals);
    }

    /** Adds a marker to the ones its toggle drew. */
    Marker keep(ArrayList<Marker> markers, Marker marker) {
        // Returns the same marker so that the caller can chain showInfoWindow on it.
        markers.add(marker);
        return marker;
    }

    /** Takes a toggle's markers off the map, leaving the other toggles' markers. */
    void removeMarkers(ArrayList<Marker> markers) {
        // Marker.remove takes each marker off the map. Clearing the list afterwards makes a second
        // call a no-op and stops the list from growing across on and off cycles.
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /**
     * Points the shared fields that the Detail extras are read from at one spot.
     */
    void select(HashMap<String, String> user) {
        // A missing key leaves its field null. Keys differ from field names in four places: date
        // goes to date1, entityId to entId, lat to strlat and lng to strlng.
        name = user.get("name");
        address = user.get("address");
        id = user.get("id");
        logo = user.get("logo");
        bigimg = user.get("bigimg");
        desc = user.get("desc");
        date1 = user.get("date");
        openDay = user.get("openDay");
        openingDateTime = user.get("openingDateTime");
        closingDateTime = user.get("closingDateTime");
        today = user.get("today");
        day = user.get("day");
        Current_server_time_seconds = user.get("Current_server_time_seconds");
        isOpen = user.get("isOpen");
        alias = user.get("alias");
        distance = user.get("distance");
        instagramTag = user.get("instagramTag");
        isFav = user.get("isFav");
        entId = user.get("entityId");
        foodId = user.get("foodId");
        strlat = user.get("lat");
        strlng = user.get("lng");
        isGps = user.get("isGps");
        entype = user.get("entype");
    }

    // The three category loads run one after another; the last handler closes the dialog
    Runnable CategoryListService = new Runnable() {
        @Override
        public void run() {
            // Runs on its own thread. The locals shadow the same-named fields, so city, the
            // coordinates and entype here leave the activity's fields untouched, whereas token is
            // the field itself and is written from this thread.
            String resultt = "";
           String city= "montreal";
            // Fixed coordinates and radius are sent rather than the device position.
            Double lat = 45.506776;
            String strlat=lat.toString();
            Double lng = -73.590803;
            String strlng=lng.toString();
            String radius="33333";
            // This first load sends entype "1"; the second and third loads send "2" and "3".
            String entype="1";
            String getAll="0";
            String foodId="all";
            String lang="en";
            String uid="5960";

            token="YOUR_API_TOKEN";

            // Any exception leaves resultt empty, yet the message below is still sent, so the
            // chain goes on and the dialog still closes.
            try {
                resultt = WebServiceHandler.Restaurantdeatil(getApplicationContext(), userKey, token, city,timeX, strlat, strlng, radius, entype, getAll, time, dateX, foodId,lang,uid);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The result rides in msg.obj, but the receiving handler does not read it; the message
            // only signals that this step is done.
            Message msg = new Message();
            msg.obj = resultt;
            // sendMessage hands control back to the main thread through CategoryListHandler.
            CategoryListHandler.sendMessage(msg);

        }
    };

    /**
     * Created as a field initializer while the activity is constructed on the main thread, so it
     * binds to the main looper and handleMessage runs there.
     */
    Handler CategoryListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Starts the second load from here, not alongside the first, which keeps the three
            // calls strictly in order.
            new Thread(null, CatgoryListService1, "").start();

        }
    };

    Runnable CatgoryListService1 = new Runnable() {
        @Override
        public void run() {
            // Second load: the same parameters as the first with entype "2", sent through
            // Restaurantdeatil1. CategoryListHandler1 is signalled whether or not the call
            // succeeds.
            String resultt = "";
           String city= "montreal";
            Double lat = 45.506776;
            String strlat=lat.toString();
            Double lng = -73.590803;
            String strlng=lng.toString();
            String radius="33333";
            String entype="2";
            String getAll="0";
            String foodId="all";
            String lang="en";
            String uid="5960";

            token="YOUR_API_TOKEN";


            try {
                 resultt = WebServiceHandler.Restaurantdeatil1(getApplicationContext(), userKey, token, city,timeX, strlat, strlng, radius, entype, getAll, time, dateX, foodId,lang,uid);

            } catch (Exception e) {
                e.printStackTrace();
            }

            Message msg = new Message();
            msg.obj = resultt;
            CategoryListHandler1.sendMessage(msg);

        }
    };

    /**
     * Main-thread step between the second and the third load. It ignores the message and starts
     * the third thread.
     */
    Handler CategoryListHandler1 =  new Handler(){
        @Override
        public void handleMessage(Message msg) {

            new Thread(null, CatgoryListService2, "").start();

        }
    };
    Runnable CatgoryListService2 = new Runnable() {
        @Override
        public void run() {
            // Third load: entype "3", sent through Restaurantdeatil2. It signals
            // CategoryListHandler2, which ends the chain.
            String resultt = "";
           String city= "montreal";
            Double lat = 45.506776;
            String strlat=lat.toString();
            Double lng = -73.590803;
            String strlng=lng.toString();
            String radius="33333";
            String entype="3";
            String getAll="0";
            String foodId="all";
            String lang="en";
            String uid="5960";

            token="YOUR_API_TOKEN";

            try {
                 resultt = WebServiceHandler.Restaurantdeatil2(getApplicationContext(), userKey, token, city,timeX, strlat, strlng, radius, entype, getAll, time, dateX, foodId,lang,uid);

            } catch (Exception e) {
                e.printStackTrace();
            }

            Message msg = new Message();
            msg.obj = resultt;
            CategoryListHandler2.sendMessage(msg);

        }
    };

    Handler CategoryListHandler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.e("3","abvvvv");
            // Dismisses the dialog once the third call has returned or failed. It runs even if all
            // three calls threw, because each runnable catches its exception and still signals.
            dialog.dismiss();
        }
    };
    /**
     * Plain holder for one row's views. The adapters create a new one in every getView call and do
     * not attach it to the view.
     */
    class ViewHolder{

        TextView streetname;
        TextView address;
        TextView time;
        LinearLayout include;
        ImageView pic;


    }

    /**
     * List adapter for the fast grabs toggle. Every row of the list it receives is counted, but
     * only rows whose entype and isOpen are "1" show content; the others hide their include panel.
     */
    class LazyAdapter extends BaseAdapter {
        private Context context;
        String image_url;
        ArrayList<HashMap<String, String>> userlist = new ArrayList<HashMap<String, String>>();
        LayoutInflater mInflater;
        Globals global;
        public LazyAdapter(Context c, ArrayList<HashMap<String, String>> user_list) {
            // The list is held by reference, not copied into the field's initial empty list, which
            // the assignment discards.
            userlist=user_list;
            global = (Globals) context;
            context = c;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Counts all rows, including the ones getView hides.
            return userlist.size();
        }

        @Override
        public Object getItem(int position) {
            return userlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position also serves as the row id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            HashMap<String, String> user = userlist.get(position);

            ViewHolder holder;
            // A fresh row is inflated on each call and convertView is ignored, so no row view is
            // reused.
            LinearLayout itemLayout = (LinearLayout)mInflater.inflate(R.layout.food_adda, null);

            holder = new ViewHolder();
            holder.include =   (LinearLayout)itemLayout.findViewById(R.id.include);
            holder.streetname=(TextView) itemLayout.findViewById(R.id.tvstreetName);
            holder.streetname.setTypeface(font_t);
            holder.pic=(ImageView)itemLayout.findViewById(R.id.displayImage);
            holder.address=(TextView) itemLayout.findViewById(R.id.tvaddress);
            holder.time=(TextView) itemLayout.findViewById(R.id.tvtime);
            convertView = itemLayout;

            // The same filter as the fast grabs markers. A row missing entype or isOpen throws
            // NullPointerException at this test.
            if(user.get("entype").equals("1")&& user.get("isOpen").equals("1")) {
                holder.streetname.setText(user.get("name"));
                String distanceText = user.get("distance");
                // #.## as in the panels: "2.3456" shows as 2.35 and "0.5" as .5.
                Double dis = Double.parseDouble(distanceText);
                DecimalFormat df = new DecimalFormat("#.##");
                StringBuffer sb1 = new StringBuffer();
                sb1.append(user.get("address")).append("@").append(df.format(dis)).append(" KM");
                holder.address.setText(sb1);
                StringBuffer sb = new StringBuffer();
                sb.append("OPEN UNTIL ").append(user.get("closingDateTime"));
                holder.time.setText(sb);
                mLoader.displayImage(user.get("bigimg"), holder.pic, options);

                // select during binding overwrites the shared fields with this row. Once the list
                // is drawn they hold the last row bound, which a later map panel tap would then
                // send.
                select(user);
                Log.e("entId", entId);


                // The click points the activity fields at this row, then sends them.
                holder.include.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                            // The tapped row is selected again first, because binding other rows
                            // has overwritten the shared fields since this one was drawn.
                            select(userlist.get(position));
                            Intent i = new Intent(getApplicationContext(), Detail.class);
                            i.putExtra("name", name);
                            i.putExtra("address", address);
                            i.putExtra("entId", entId);
                            i.putExtra("id", id);
                            i.putExtra("logo", logo);
                            i.putExtra("bigimg", bigimg);
                            i.putExtra("desc", desc);
                            i.putExtra("date", date1);
                            i.putExtra("openDay", openDay);
                            i.putExtra("openingDateTime", openingDateTime);
                            i.putExtra("closingDateTime", closingDateTime);
                            i.putExtra("today", today);
                            i.putExtra("day", day);
                            i.putExtra("Current_server_time_seconds", Current_server_time_seconds);
                            i.putExtra("isOpen", isOpen);
                            i.putExtra("alias", alias);
                            i.putExtra("distance", distance);
                            i.putExtra("instagramTag", instagramTag);
                            i.putExtra("isFav", isFav);
                            i.putExtra("foodId", foodId);
                            i.putExtra("strlat", strlat);
                            i.putExtra("strlng", strlng);
                            i.putExtra("isGps", isGps);
                            i.putExtra("entype", entype);

                            // startActivity is the activity's own method, called from the inner
                            // class.
                            startActivity(i);
                    }
                });

            }
            else{
                // A row that fails the filter still takes a list position; only its include panel
                // is hidden.
                holder.include.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
    /**
     * Holder for the grey layout's views, used by LazyAdapter3.
     */
    class ViewHolder1{
        TextView streetname1;
        TextView address1;
        TextView time1;
        LinearLayout include1;
        ImageView pic1;


    }



    /**
     * Adapter for the certified toggle's list. It shows rows whose isGps and isOpen are both "1"
     * and opens Detail on a tap.
     */
    class LazyAdapter1 extends BaseAdapter {
        private Context context;
        String image_url;
        ArrayList<HashMap<String, String>> userlist = new ArrayList<HashMap<String, String>>();
        LayoutInflater mInflater;
        Globals global;
        public LazyAdapter1(Context c, ArrayList<HashMap<String, String>> user_list) {
            userlist=user_list;
            global = (Globals) context;
            context = c;
            mInflater = LayoutInflater.from(context);
        }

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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            HashMap<String, String> user = userlist.get(position);

            ViewHolder holder;
            LinearLayout itemLayout = (LinearLayout)mInflater.inflate(R.layout.food_adda, null);

            holder = new ViewHolder();
            holder.include =(LinearLayout) itemLayout.findViewById(R.id.include);
            holder.streetname = (TextView) itemLayout.findViewById(R.id.tvstreetName);
            holder.streetname.setTypeface(font_t);
            holder.pic = (ImageView) itemLayout.findViewById(R.id.displayImage);
            holder.address = (TextView) itemLayout.findViewById(R.id.tvaddress);
            holder.time = (TextView) itemLayout.findViewById(R.id.tvtime);
            convertView = itemLayout;

            // The same filter as the certified markers. Rows missing either key throw
            // NullPointerException at this test.
            if (user.get("isGps").equals("1") && user.get("isOpen").equals("1")) {
                holder.streetname.setText(user.get("name"));
                String distanceText = user.get("distance");
                Double dis = Double.parseDouble(distanceText);
                DecimalFormat df = new DecimalFormat("#.##");
                StringBuffer sb1 = new StringBuffer();
                sb1.append(user.get("address")).append("@").append(df.format(dis)).append(" KM");
                holder.address.setText(sb1);
                StringBuffer sb = new StringBuffer();
                sb.append("OPEN UNTIL ").append(user.get("closingDateTime"));
                holder.time.setText(sb);
                mLoader.displayImage(user.get("bigimg"), holder.pic, options);


                // Binding writes this row into the shared fields, so afterwards they hold the last
                // row the list bound.
                select(user);
                Log.e("entId", entId);


                // The click points the shared activity fields at this row, then sends them.
                holder.include.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                                // Selecting the tapped row again undoes whatever later bindings or
                                // marker taps have written.
                                select(userlist.get(position));
                                Intent i = new Intent(getApplicationContext(), Detail.class);
                                i.putExtra("name", name);
                                i.putExtra("address", address);
                                i.putExtra("entId", entId);
                                i.putExtra("id", id);
                                i.putExtra("logo", logo);
                                i.putExtra("bigimg", bigimg);
                                i.putExtra("desc", desc);
                                i.putExtra("date", date1);
                                i.putExtra("openDay", openDay);
                                i.putExtra("openingDateTime", openingDateTime);
                                i.putExtra("closingDateTime", closingDateTime);
                                i.putExtra("today", today);
                                i.putExtra("day", day);
                                i.putExtra("Current_server_time_seconds", Current_server_time_seconds);
                                i.putExtra("isOpen", isOpen);
                                i.putExtra("alias", alias);
                                i.putExtra("distance", distance);
                                i.putExtra("instagramTag", instagramTag);
                                i.putExtra("isFav", isFav);
                                i.putExtra("foodId", foodId);
                                i.putExtra("strlat", strlat);
                                i.putExtra("strlng", strlng);
                                i.putExtra("isGps", isGps);
                                i.putExtra("entype", entype);

                                startActivity(i);
                            }
                });
            }
            else {
                // Hidden rows still count in getCount and keep their list position.
                holder.include.setVisibility(View.GONE);
                    }

            return convertView;
        }
    }



    /**
     * Adapter for the open trucks list. Any row whose isOpen is "1" is shown, and a tap opens
     * Detail.
     */
    class LazyAdapter2 extends BaseAdapter {
        private Context context;
        String image_url;
        ArrayList<HashMap<String, String>> userlist = new ArrayList<HashMap<String, String>>();
        LayoutInflater mInflater;
        Globals global;
        public LazyAdapter2(Context c, ArrayList<HashMap<String, String>> user_list) {
            userlist=user_list;
            global = (Globals) context;
            context = c;
            mInflater = LayoutInflater.from(context);
        }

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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            HashMap<String, String> user = userlist.get(position);

            ViewHolder holder;
            LinearLayout itemLayout = (LinearLayout)mInflater.inflate(R.layout.food_adda, null);

            holder = new ViewHolder();
            holder.include =(LinearLayout) itemLayout.findViewById(R.id.include);
            holder.streetname = (TextView) itemLayout.findViewById(R.id.tvstreetName);
            holder.streetname.setTypeface(font_t);
            holder.pic = (ImageView) itemLayout.findViewById(R.id.displayImage);
            holder.address = (TextView) itemLayout.findViewById(R.id.tvaddress);
            holder.time = (TextView) itemLayout.findViewById(R.id.tvtime);
            convertView = itemLayout;

            // Only isOpen is tested, which matches the open trucks markers.
            if (user.get("isOpen").equals("1")) {
                holder.streetname.setText(user.get("name"));
                String distanceText = user.get("distance");
                Double dis = Double.parseDouble(distanceText);
                DecimalFormat df = new DecimalFormat("#.##");
                StringBuffer sb1 = new StringBuffer();
                sb1.append(user.get("address")).append("@").append(df.format(dis)).append(" KM");
                holder.address.setText(sb1);
                StringBuffer sb = new StringBuffer();
                sb.append("OPEN UNTIL ").append(user.get("closingDateTime"));
                holder.time.setText(sb);
                mLoader.displayImage(user.get("bigimg"), holder.pic, options);


                // Binding overwrites the shared fields with this row, as in the other adapters.
                select(user);
                Log.e("entId", entId);


                // The click points the shared activity fields at this row, then sends them.
                holder.include.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The tapped row is selected again before the extras are read.
                        select(userlist.get(position));
                        Intent i = new Intent(getApplicationContext(), Detail.class);
                        i.putExtra("name", name);
                        i.putExtra("address", address);
                        i.putExtra("entId", entId);
                        i.putExtra("id", id);
                        i.putExtra("logo", logo);
                        i.putExtra("bigimg", bigimg);
                        i.putExtra("desc", desc);
                        i.putExtra("date", date1);
                        i.putExtra("openDay", openDay);
                        i.putExtra("openingDateTime", openingDateTime);
                        i.putExtra("closingDateTime", closingDateTime);
                        i.putExtra("today", today);
                        i.putExtra("day", day);
                        i.putExtra("Current_server_time_seconds", Current_server_time_seconds);
                        i.putExtra("isOpen", isOpen);
                        i.putExtra("alias", alias);
                        i.putExtra("distance", distance);
                        i.putExtra("instagramTag", instagramTag);
                        i.putExtra("isFav", isFav);
                        i.putExtra("foodId", foodId);
                        i.putExtra("strlat", strlat);
                        i.putExtra("strlng", strlng);
                        i.putExtra("isGps", isGps);
                        i.putExtra("entype", entype);

                        startActivity(i);
                    }
                });
            }
            else {
                // Rows whose isOpen is not "1" keep their position with the panel hidden.
                holder.include.setVisibility(View.GONE);
            }

            return convertView;
        }
    }
    /**
     * Adapter for the open soon list when that toggle reads get_EventList1. It shows rows dated
     * "0000-00-00" with isOpen "0" in the grey layout and opens DetailOpenSoon on a tap.
     */
    class LazyAdapter3 extends BaseAdapter {
        private Context context;
        String image_url;
        ArrayList<HashMap<String, String>> userlist = new ArrayList<HashMap<String, String>>();
        LayoutInflater mInflater;
        Globals global;
        public LazyAdapter3(Context c, ArrayList<HashMap<String, String>> user_list) {
            userlist=user_list;
            global = (Globals) context;
            context = c;
            mInflater = LayoutInflater.from(context);
        }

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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            HashMap<String, String> user = userlist.get(position);

            ViewHolder1 holder;
            // food_adda_grey and the view ids ending in 1 match the include1 panel on the map.
            LinearLayout itemLayout = (LinearLayout)mInflater.inflate(R.layout.food_adda_grey, null);

            holder = new ViewHolder1();
            holder.include1=(LinearLayout) itemLayout.findViewById(R.id.include1);
            holder.streetname1 = (TextView) itemLayout.findViewById(R.id.tvstreetName1);
            holder.streetname1.setTypeface(font_t);
            holder.pic1 = (ImageView) itemLayout.findViewById(R.id.displayImage1);
            holder.address1 = (TextView) itemLayout.findViewById(R.id.tvaddress1);
            holder.time1 = (TextView) itemLayout.findViewById(R.id.tvtime1);
            convertView = itemLayout;

            // The same date and isOpen test as the open soon markers drawn from get_EventList1.
            if (user.get("date").equals("0000-00-00") && user.get("isOpen").equals("0")) {
                holder.streetname1.setText(user.get("name"));
                String distanceText = user.get("distance");
                Double dis = Double.parseDouble(distanceText);
                DecimalFormat df = new DecimalFormat("#.##");
                StringBuffer sb1 = new StringBuffer();
                sb1.append(user.get("address")).append("@").append(df.format(dis)).append(" KM");
                holder.address1.setText(sb1);
                StringBuffer sb = new StringBuffer();
                // The list row shows OPEN UNTIL with closingDateTime, while the map panel for the
                // same rows shows OPENS TOMORROW.
                sb.append("OPEN UNTIL ").append(user.get("closingDateTime"));
                holder.time1.setText(sb);
                mLoader.displayImage(user.get("bigimg"), holder.pic1, options);


                // Binding overwrites the shared fields, as in the other adapters.
                select(user);
                Log.e("entId", entId);


                holder.include1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The list opens DetailOpenSoon with the same extras, from the tapped row.
                        select(userlist.get(position));
                        Intent i = new Intent(getApplicationContext(), DetailOpenSoon.class);
                        i.putExtra("name", name);
                        i.putExtra("address", address);
                        i.putExtra("entId", entId);
                        i.putExtra("id", id);
                        i.putExtra("logo", logo);
                        i.putExtra("bigimg", bigimg);
                        i.putExtra("desc", desc);
                        i.putExtra("date", date1);
                        i.putExtra("openDay", openDay);
                        i.putExtra("openingDateTime", openingDateTime);
                        i.putExtra("closingDateTime", closingDateTime);
                        i.putExtra("today", today);
                        i.putExtra("day", day);
                        i.putExtra("Current_server_time_seconds", Current_server_time_seconds);
                        i.putExtra("isOpen", isOpen);
                        i.putExtra("alias", alias);
                        i.putExtra("distance", distance);
                        i.putExtra("instagramTag", instagramTag);
                        i.putExtra("isFav", isFav);
                        i.putExtra("foodId", foodId);
                        i.putExtra("strlat", strlat);
                        i.putExtra("strlng", strlng);
                        i.putExtra("isGps", isGps);
                        i.putExtra("entype", entype);

                        startActivity(i);
                    }
                });


            }
            else{
                // Rows that fail the filter keep their position with include1 hidden.
                holder.include1.setVisibility(View.GONE);
            }


            return convertView;
        }
    }

    /**
     * Adapter for the open soon list after fast grabs. It shows every row whose isOpen is "0" in
     * the normal layout and opens DetailOpenSoon on a tap.
     */
    class LazyAdapter4 extends BaseAdapter {
        private Context context;
        String image_url;
        ArrayList<HashMap<String, String>> userlist = new ArrayList<HashMap<String, String>>();
        LayoutInflater mInflater;
        Globals global;
        public LazyAdapter4(Context c, ArrayList<HashMap<String, String>> user_list) {
            userlist=user_list;
            global = (Globals) context;
            context = c;
            mInflater = LayoutInflater.from(context);
        }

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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            HashMap<String, String> user = userlist.get(position);

            ViewHolder holder;
            LinearLayout itemLayout = (LinearLayout)mInflater.inflate(R.layout.food_adda, null);

            holder = new ViewHolder();
            holder.include =(LinearLayout) itemLayout.findViewById(R.id.include);
            holder.streetname = (TextView) itemLayout.findViewById(R.id.tvstreetName);
            holder.streetname.setTypeface(font_t);
            holder.pic = (ImageView) itemLayout.findViewById(R.id.displayImage);
            holder.address = (TextView) itemLayout.findViewById(R.id.tvaddress);
            holder.time = (TextView) itemLayout.findViewById(R.id.tvtime);
            convertView = itemLayout;

            // Only isOpen "0" is tested, which matches the markers drawn from get_EventList2.
            if (user.get("isOpen").equals("0")) {
                holder.streetname.setText(user.get("name"));
                String distanceText = user.get("distance");
                Double dis = Double.parseDouble(distanceText);
                DecimalFormat df = new DecimalFormat("#.##");
                StringBuffer sb1 = new StringBuffer();
                sb1.append(user.get("address")).append("@").append(df.format(dis)).append(" KM");
                holder.address.setText(sb1);
                StringBuffer sb = new StringBuffer();
                sb.append("OPEN UNTIL ").append(user.get("closingDateTime"));
                holder.time.setText(sb);
                mLoader.displayImage(user.get("bigimg"), holder.pic, options);


                // Binding overwrites the shared fields with this row, as in the other adapters.
                select(user);
                Log.e("entId", entId);

                holder.include.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The click points the shared activity fields at this row, then opens DetailOpenSoon
                        // with them.
                        select(userlist.get(position));
                        Intent i = new Intent(getApplicationContext(), DetailOpenSoon.class);
                        i.putExtra("name", name);
                        i.putExtra("address", address);
                        i.putExtra("entId", entId);
                        i.putExtra("id", id);
                        i.putExtra("logo", logo);
                        i.putExtra("bigimg", bigimg);
                        i.putExtra("desc", desc);
                        i.putExtra("date", date1);
                        i.putExtra("openDay", openDay);
                        i.putExtra("openingDateTime", openingDateTime);
                        i.putExtra("closingDateTime", closingDateTime);
                        i.putExtra("today", today);
                        i.putExtra("day", day);
                        i.putExtra("Current_server_time_seconds", Current_server_time_seconds);
                        i.putExtra("isOpen", isOpen);
                        i.putExtra("alias", alias);
                        i.putExtra("distance", distance);
                        i.putExtra("instagramTag", instagramTag);
                        i.putExtra("isFav", isFav);
                        i.putExtra("foodId", foodId);
                        i.putExtra("strlat", strlat);
                        i.putExtra("strlng", strlng);
                        i.putExtra("isGps", isGps);
                        i.putExtra("entype", entype);

                        startActivity(i);
                    }
                });

            }
            else{
                // Rows whose isOpen is not "0" keep their position with the panel hidden.
                holder.include.setVisibility(View.GONE);
            }

            // The freshly inflated row is returned whether or not its panel was filled.
            return convertView;
        }
    }

}
