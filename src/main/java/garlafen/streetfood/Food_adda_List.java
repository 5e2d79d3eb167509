/*
 * Lists food spots from the application's shared event list and opens the detail screen for the
 * spot that is tapped. onCreate sets up the image loader, fonts and header controls, then hands
 * global.get_EventList() to the inner LazyAdapter, which builds one row per map. The adapter, its
 * click handlers and select share the activity's string fields. select copies one row's map into
 * those fields, and the row's click handler copies them into the Intent extras for Detail. Because
 * of this, select must run for the tapped row just before the extras are read.
 */
package garlafen.streetfood;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import android.widget.ProgressBar;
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
import java.util.HashMap;

public class Food_adda_List extends AppCompatActivity {
    LinearLayout include;
    Typeface font,font_t,font_i;
    LinearLayout llLess, llmore;
    TextView headerName;
    ImageView openList, hum;
    int width, height;
    WindowManager.LayoutParams lp;
    Globals global;
    File cacheDir;
    Bitmap bitmap;
    DisplayMetrics displaymetrics;
    ImageLoader mLoader;
    DisplayImageOptions options;

    /**
     * Per-row values written by select and read by the row click handler. They hold whatever row
     * select saw last, not a stable selection.
     */
    String name, address, id, logo, bigimg, bigImage, desc, date1;
    String openDay, openingDateTime, closingDateTime, today, day, Current_server_time_seconds;
    String isGps, strlat, strlng, foodId, isOpen, alias, distance, isFav;
    String entId, instagramTag, entype;

    ImageView pic;
    ListView list;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_adda_list);

        // The cast needs the application class to be Globals; any other application class throws
        // ClassCastException here.
        global = (Globals) this.getApplicationContext();
        mLoader= ImageLoader.getInstance();

        displaymetrics = new DisplayMetrics();

        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        width = displaymetrics.widthPixels;
        height = displaymetrics.heightPixels;

        /************ Create Cache Folder on SD card *************/


        cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(),"streetfood");
        mLoader = ImageLoader.getInstance();

        // The disc cache sits in the app's internal cache directory from getCacheDir(). Cache file
        // names come from hash codes of the image URIs.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.
                Builder(getApplicationContext())
                .discCache(new UnlimitedDiscCache(getCacheDir()))
                .discCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .enableLogging()
                .build();

        Display display = getWindowManager().getDefaultDisplay();
        Point Size = new Point();
        display.getSize(Size);

        // Display.getSize replaces the width and height read from DisplayMetrics above, so only
        // these values stay in the fields.
        width = Size.x;
        height = Size.y;

        // The singleton loader must be initialised before getView calls displayImage. The options
        // keep each image in memory and on disc, so rows scrolled back into view can reuse it.
        mLoader.init(config);
        options = new DisplayImageOptions.Builder()
                .cacheInMemory()
                .cacheOnDisc()
                .build();

        font= Typeface.createFromAsset(this.getAssets(), "fonts/HelveticaNeueLight.ttf");
        font_i= Typeface.createFromAsset(this.getAssets(), "fonts/HelveticaNeueLightItalic.ttf");
        font_t= Typeface.createFromAsset(this.getAssets(), "fonts/TitlingGothicFB Comp Regular_0.otf");

        hum = (ImageView) this.findViewById(R.id.hum);

        headerName = (TextView) findViewById(R.id.headerNametxt);
        list = (ListView) findViewById(R.id.list);
        // font_t, the titling face, is applied here to the header and in getView to each row's
        // street name.
        headerName.setTypeface(font_t);


        openList = (ImageView) findViewById(R.id.ivOpenList);
        llLess = (LinearLayout) findViewById(R.id.ll2);
        llmore = (LinearLayout) findViewById(R.id.llmore);

        // llmore and llLess swap with each other: a tap hides the tapped one and shows the other,
        // so exactly one is visible after any tap.
        llmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llLess.setVisibility(LinearLayout.VISIBLE);
                llmore.setVisibility(LinearLayout.GONE);

            }
        });

        llLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llmore.setVisibility(LinearLayout.VISIBLE);
                llLess.setVisibility(LinearLayout.GONE);

            }
        });
        // ivOpenList opens MainActivity and hum opens Profile. Neither passes extras, and this
        // activity is not finished, so Back returns to it.
        openList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent jp = new Intent(Food_adda_List.this, MainActivity.class);
                startActivity(jp);
            }
        });
        hum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ii = new Intent(Food_adda_List.this, Profile.class);
                startActivity(ii);
            }
        });

        // The adapter keeps the list object returned by get_EventList, so that list's size and
        // order decide the rows shown.
        list.setAdapter(new LazyAdapter(getApplicationContext(), global.get_EventList()));

    }

    /**
     * Points the fields that the Detail extras are read from at one spot.
     */
    void select(HashMap<String, String> hashmap) {
        // A key missing from the map leaves its field null. The map keys "entityId", "lat" and
        // "lng" land in entId, strlat and strlng.
        name = hashmap.get("name");
        address = hashmap.get("address");
        id = hashmap.get("id");
        logo = hashmap.get("logo");
        bigimg = hashmap.get("bigimg");
        desc = hashmap.get("desc");
        date1 = hashmap.get("date");
        openDay = hashmap.get("openDay");
        openingDateTime = hashmap.get("openingDateTime");
        closingDateTime = hashmap.get("closingDateTime");
        today = hashmap.get("today");
        day = hashmap.get("day");
        Current_server_time_seconds = hashmap.get("Current_server_time_seconds");
        isOpen = hashmap.get("isOpen");
        alias = hashmap.get("alias");
        distance = hashmap.get("distance");
        instagramTag = hashmap.get("instagramTag");
        isFav = hashmap.get("isFav");
        entId = hashmap.get("entityId");
        foodId = hashmap.get("foodId");
        strlat = hashmap.get("lat");
        strlng = hashmap.get("lng");
        isGps = hashmap.get("isGps");
        entype = hashmap.get("entype");
    }

    /**
     * Holds one row's child views. getView builds a new one on every call and never stores it on
     * the row with setTag.
     */
    class ViewHolder {
        LinearLayout include;
        TextView streetname, address, time;
        ImageView pic;
    }

    /**
     * Row adapter over a list of string maps, one row per map. getCount and getItem read userlist
     * directly.
     */
    class LazyAdapter extends BaseAdapter {

        private Context context;
        ArrayList<HashMap<String, String>> userlist = new ArrayList<HashMap<String, String>>();
        LayoutInflater mInflater;
        Globals global;
        String image_url;

        /**
         * userlist keeps the caller's list object itself. context has to be assigned before
         * LayoutInflater.from reads it, so that order matters.
         */
        public LazyAdapter(Context c, ArrayList<HashMap<String, String>> user_list) {

            userlist = user_list;
            global = (Globals) context;
            context = c;
            mInflater= LayoutInflater.from(context);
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

            // The position doubles as the row id, so an id follows the slot, not the spot, if the
            // list changes order.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            HashMap<String, String> hashmap = userlist.get(position);
            ViewHolder holder = new ViewHolder();

            // A fresh row view is inflated on every call
            convertView = mInflater.inflate(R.layout.food_adda, null);

            holder.include = (LinearLayout) convertView.findViewById(R.id.include);

            holder.streetname = (TextView) convertView.findViewById(R.id.tvstreetName);
            holder.streetname.setTypeface(font_t);

            holder.pic = (ImageView) convertView.findViewById(R.id.displayImage);
            holder.address = (TextView) convertView.findViewById(R.id.tvaddress);
            holder.time = (TextView) convertView.findViewById(R.id.tvtime);

            holder.streetname.setText(hashmap.get("name"));

            String distanceText = hashmap.get("distance");
            Double dis = Double.parseDouble(distanceText);
            DecimalFormat df = new DecimalFormat("#.##");

            StringBuffer sb1 = new StringBuffer();
            sb1.append(hashmap.get("address")).append("@").append(df.format(dis)).append(" KM");
            holder.address.setText(sb1);

            StringBuffer sb = new StringBuffer();
            // The times are inserted exactly as the map holds them: values X and Y give OPEN TODAY
            // BETWEEN X AND Y. A missing key appends the text null.
            sb.append("OPEN TODAY BETWEEN ").append(hashmap.get("openingDateTime")).append(" AND ").append(hashmap.get("closingDateTime"));
            holder.time.setText(sb);

            // The loader fetches bigimg off the main thread and sets it into the row's image when
            // ready, using the caching options built in onCreate.
            mLoader.displayImage(hashmap.get("bigimg"), holder.pic, options);



            // select runs for every row drawn, so the shared fields end up holding the last row
            // rendered, not the one the user sees. The log reads entId after select has set it.
            select(hashmap);
            Log.e("entId", entId);

            // The include area is the tap target for the whole row. Some extra keys differ from
            // the map keys: "entId" carries "entityId", "strlat" and "strlng" carry "lat" and
            // "lng", and "date" carries "date". The click points the fields at the tapped row first.
            holder.include.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is final and captured per row, so this reads the tapped row's map
                    // even after later getView calls have overwritten the fields.
                    select(userlist.get(position));
                    // The intent is built from the application context, but startActivity is the
                    // activity's own method, so no new-task flag is needed.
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
                    i.putExtra("foodId",foodId);
                    i.putExtra("strlat",strlat);
                    i.putExtra("strlng",strlng);
                    i.putExtra("isGps",isGps);
                    i.putExtra("entype",entype);
                    startActivity(i);

                }
            });

            return convertView;
        }
    }

}
