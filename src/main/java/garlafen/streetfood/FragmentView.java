/*
 * Detail fragment for one food spot. onCreateView reads the spot's fields from the fragment
 * arguments and fills the header, address and closing-time views. It also wires buttons for the
 * web site, the phone dialer, the share sheet and the map. It then starts a worker thread running
 * EntityListService, which calls WebServiceHandler.Enity with the spot's entId and coordinates and
 * then posts a message to EntityListHandler. That handler builds the inner LazyAdapter over
 * global.get_CategoryList(). The web and call buttons read the first entry of that same shared
 * list.
 */
package garlafen.streetfood;

import android.app.Fragment;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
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

public class FragmentView extends Fragment {
    TextView headerNametxt, tvLocation, txtschedule, street, descr, tvaddress, tvtime, address1;
    ImageView more, map, less, share, call, fb, tw, web, menu;
    String name, address, id, logo, bigimg, desc, date1;
    String openDay, openingDateTime, closingDateTime, today, day, Current_server_time_seconds;
    String isOpen, alias, distance, isFav;
    String instagramTag, timeX;
    String entId, foodId,strlat,strlng,isGps,entype;
    Boolean moreSwitcher = true;

    WindowManager.LayoutParams lp;
    Globals global;
    File cacheDir;
    DisplayMetrics displaymetrics;
    ImageLoader mLoader;
    DisplayImageOptions options;
    Typeface font, font_t, font_i;

    ListView list;
    Double latitude, longitude;
    int width, height;
    int viewWidth;
    /**
     * Written by the worker thread in EntityListService just before the web call. They are not
     * read on the main thread in the code here.
     */
    String userKey, token;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The fragment must have been given an arguments Bundle, or this first read throws
        // NullPointerException. A key missing from the Bundle leaves its field null.
        name = getArguments().getString("name");
        address = getArguments().getString("address");
        entId = getArguments().getString("entId");
        Log.e("entId",entId);
        id = getArguments().getString("id");
        logo = getArguments().getString("logo");
        bigimg = getArguments().getString("bigimg");
        desc = getArguments().getString("desc");
        date1 = getArguments().getString("date");
        openDay = getArguments().getString("openDay");
        openingDateTime = getArguments().getString("openingDateTime");
        closingDateTime = getArguments().getString("closingDateTime");
        today = getArguments().getString("today");
        day = getArguments().getString("day");
        Current_server_time_seconds = getArguments().getString("Current_server_time_seconds");
        foodId = getArguments().getString("foodId");
        isOpen = getArguments().getString("isOpen");
        alias = getArguments().getString("alias");
        distance = getArguments().getString("distance");
        instagramTag = getArguments().getString("instagramTag");
        strlat = getArguments().getString("strlat");
        strlng = getArguments().getString("strlng");
        isGps = getArguments().getString("isGps");
        entype = getArguments().getString("entype");
        //Convert Current time
        int i = (int)(new Date().getTime()/1000);
        Log.e("i",String.valueOf(i));
        // timeX is the current time in whole seconds since the epoch, as a decimal string, and is
        // passed to WebServiceHandler.Enity. Integer division drops the milliseconds, so 1500 ms
        // becomes 1.
        timeX = String.valueOf(i);


        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.activity_food_adda_detail, container, false);
        // The cast needs the application class to be Globals. This reference outlives the
        // fragment, which EntityListHandler relies on.
        global = (Globals) getActivity().getApplicationContext();
        mLoader = ImageLoader.getInstance();

        displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        width = displaymetrics.widthPixels;
        height = displaymetrics.heightPixels;

        /************ Create Cache Folder on SD card *************/
        cacheDir = StorageUtils.getOwnCacheDirectory(getActivity().getApplicationContext(), "streetfood");
        mLoader = ImageLoader.getInstance();

        // The disc cache goes in the activity's internal cache directory from getCacheDir(), with
        // file names hashed from the image URIs.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.
                Builder(getActivity().getApplicationContext())
                .discCache(new UnlimitedDiscCache(getActivity().getCacheDir()))
                .discCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .enableLogging()
                .build();

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point Size = new Point();
        display.getSize(Size);

        width = Size.x;
        height = Size.y;

        // Initialises the shared ImageLoader singleton with this configuration before the
        // displayImage calls below use it.
        mLoader.init(config);
        options = new DisplayImageOptions.Builder()
                .cacheInMemory()
                .cacheOnDisc()
                .build();

        latitude = 45.507102;
        longitude = -73.587407;

        font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/HelveticaNeueLight.ttf");
        font_i = Typeface.createFromAsset(getActivity().getAssets(), "fonts/HelveticaNeueLightItalic.ttf");
        font_t = Typeface.createFromAsset(getActivity().getAssets(), "fonts/TitlingGothicFB Comp Regular_0.otf");

        // The views are this fragment's own, in rootView, which is attached once this method
        // returns.
        headerNametxt = (TextView) rootView.findViewById(R.id.headerNametxt);
        more = (ImageView) rootView.findViewById(R.id.more);
        less = (ImageView) rootView.findViewById(R.id.less);


        headerNametxt.setTypeface(font_t);

        tvLocation = (TextView) rootView.findViewById(R.id.txtLocation);
        tvLocation.setTypeface(font_t);

        txtschedule = (TextView) rootView.findViewById(R.id.txtschedule);
        txtschedule.setTypeface(font_t);

        street = (TextView) rootView.findViewById(R.id.street);
        street.setTypeface(font_t);

        address1 = (TextView) rootView.findViewById(R.id.address);
        address1.setTypeface(font);

        descr = (TextView) rootView.findViewById(R.id.desc);
        descr.setTypeface(font);

        tvaddress = (TextView) rootView.findViewById(R.id.tvaddress);
        tvaddress.setTypeface(font);

        tvtime = (TextView) rootView.findViewById(R.id.tvtime);
        tvtime.setTypeface(font);

        list = (ListView) rootView.findViewById(R.id.list);

        web = (ImageView) rootView.findViewById(R.id.web);

        menu = (ImageView) rootView.findViewById(R.id.menu);

        map = (ImageView) rootView.findViewById(R.id.map);
        share = (ImageView) rootView.findViewById(R.id.share);
        fb = (ImageView) rootView.findViewById(R.id.fb);
        tw = (ImageView) rootView.findViewById(R.id.tw);
        call = (ImageView) rootView.findViewById(R.id.call);

        LinearLayout hum = (LinearLayout) rootView.findViewById(R.id.hum);

        ImageView productimage = (ImageView) rootView.findViewById(R.id.productimage);
        ImageView logoimg = (ImageView) rootView.findViewById(R.id.logo);

        // Tapping hum finishes the host activity, which takes this fragment down with it.
        hum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // The web request runs off the main thread, so onCreateView goes on at once. The list
        // stays without an adapter until EntityListHandler receives the message. Because of that,
        // the log below usually shows what the shared list held before this fetch.
        new Thread(null, EntityListService, "").start();
        Log.e("a", String.valueOf(global.get_CategoryList()));

        // The header and street line both show name; the address line shows alias, not address.
        headerNametxt.setText(name);
        address1.setText(alias);
        street.setText(name);
        descr.setText(desc);

        // These two calls pass no options, so they use the loader's default display options rather
        // than the caching options built above.
        mLoader.displayImage(bigimg, productimage);
        mLoader.displayImage(logo, logoimg);

        // distance must parse as a double, or onCreateView throws. With "#.##", 0.5 shows as 0.5
        // and 2.005 shows as 2, so address A gives A@2 KM.
        Double dis = Double.parseDouble(distance);
        DecimalFormat df = new DecimalFormat("#.##");

        StringBuffer sb1 = new StringBuffer();
        sb1.append(address).append("@").append(df.format(dis)).append(" KM");
        tvaddress.setText(sb1);
        Log.e("add", String.valueOf(sb1));

        StringBuffer sb = new StringBuffer();
        // Only the closing time is shown: closing value Y gives OPEN UNTIL Y, and a null value
        // gives OPEN UNTIL null.
        sb.append("OPEN UNTIL ").append(closingDateTime);
        tvtime.setText(sb);

        web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the first entry of the shared category list, so the list must hold an
                // entry by the time of the tap. An empty list throws IndexOutOfBoundsException.
                HashMap<String, String> entity = global.get_CategoryList().get(0);
                String url = entity.get("websiteURL");
                Uri uri = Uri.parse(url);

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HashMap<String, String> entity = global.get_CategoryList().get(0);
                String phone = entity.get("contactNumber");

                // Uri.fromParts builds a tel URI from the number. ACTION_DIAL only opens the
                // dialer with it and places no call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
                startActivity(intent);
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share sheet sends fixed text and a fixed subject, not the spot's details.
                // createChooser shows the app picker on every tap.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Text");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject");
                startActivity(Intent.createChooser(sharingIntent, "Share using"));

            }
        });
        map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uri = "http://maps.google.com/";
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(uri));
                // setClassName pins the intent to one maps activity. If that app is not installed,
                // startActivity throws ActivityNotFoundException.
                intent.setClassName("com.google.android.apps.maps",
                        "com.google.android.maps.MapsActivity");
                startActivity(intent);
            }
        });

        return rootView;
    }

    // Fetches the entity details in the background, then fills the schedule list
    Runnable EntityListService = new Runnable() {
        @Override
        public void run() {

            String city = "montreal";
            Double lat = 45.506776;

            String strlat = lat.toString();
            Double lng = -73.590803;

            String strlng = lng.toString();

            String entype = "1";
            String resultt = "";
            String timezone = "America/Montreal";
            String uid = "5960";
            userKey = "AndroidAPP";
            token = "YOUR_API_TOKEN";
            // Any exception is only printed. resultt keeps its initial value and the message is
            // still sent, so the list is rebuilt either way: empty, not another spot's schedule.
            // The spot's own coordinates and entype, from the arguments, go with its entId.
            try {
                // The locals strlat, strlng and entype declared above shadow the fields, so the
                // FragmentView.this form picks the values from the arguments. If the fragment is
                // detached, getActivity returns null and the exception that follows lands in the
                // catch.
                resultt = WebServiceHandler.Enity(getActivity().getApplicationContext(), userKey, token,timeX,city, FragmentView.this.strlat, FragmentView.this.strlng, FragmentView.this.entype,entId, timezone, uid);

            } catch (Exception e) {
                e.printStackTrace();
                global.set_CategoryList(new ArrayList<HashMap<String, String>>());
            }
            // obj carries the raw result string. handleMessage reads the shared category list
            // instead of obj.
            Message messagee = new Message();
            messagee.obj = resultt;
            EntityListHandler.sendMessage(messagee);
        }
    };

    /**
     * A Handler made with no Looper binds to the thread that creates the fragment. handleMessage
     * therefore runs there, not on the worker thread, so it can touch the list view.
     */
    Handler EntityListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // global is the application context, which stays when the fragment is detached
            // before the message arrives.
            list.setAdapter(new LazyAdapter(global, global.get_CategoryList()));
            Log.e("size", String.valueOf(global.get_CategoryList().size()));

        }

    };

    /**
     * Adapter for the schedule list: one row per map, each row showing seven weekday labels.
     */
    class LazyAdapter extends BaseAdapter {

        private Context context;
        ArrayList<HashMap<String, String>> userlist;
        Globals global;
        String image_url;

        /**
         * userlist keeps the caller's list object itself, here the shared category list. getView
         * needs context to be non-null to get the inflater.
         */
        public LazyAdapter(Context c, ArrayList<HashMap<String, String>> user_list) {

            userlist = user_list;
            global = (Globals) context;
            context = c;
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
            // The map is read only to log its "day" value. The row text does not depend on it.
            HashMap<String, String> hashmap = userlist.get(position);

            // A fresh row view is inflated on every call
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_row, null);
            TextView tv1 = (TextView) convertView.findViewById(R.id.tv1);

            TextView tv3 = (TextView) convertView.findViewById(R.id.tv3);

            TextView tv4 = (TextView) convertView.findViewById(R.id.tv4);

            TextView tv5 = (TextView) convertView.findViewById(R.id.tv5);

            TextView tv6 = (TextView) convertView.findViewById(R.id.tv6);

            TextView tv7 = (TextView) convertView.findViewById(R.id.tv7);

            TextView tv8 = (TextView) convertView.findViewById(R.id.tv8);


            Log.e("day", hashmap.get("day"));
            // tv1 gets Sunday and tv8 gets Monday, then tv3 to tv7 run Tuesday to Saturday. Every
            // row shows the same names, whatever its map holds.
            tv1.setText("Sunday");
            tv8.setText("Monday");
            tv3.setText("Tuesday");
            tv4.setText("Wednesday");
            tv5.setText("Thursday");
            tv6.setText("Friday");
            tv7.setText("Saturday");

            return convertView;

        }
    }

    class ViewHolder {

        LinearLayout include;
        TextView streetname, address, time;
        ImageView pic;
    }
}
