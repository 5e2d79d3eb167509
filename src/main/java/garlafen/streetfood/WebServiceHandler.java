/*
 * Fetches lists of street-food spots from the web service and stores each parsed list in the
 * application's Globals. Every public call builds a GET through request and turns the JSON array
 * answer into rows of string maps with rows. It then hands the rows to one Globals setter and
 * returns the raw text. The three Restaurantdeatil variants send the same spots query and differ
 * only in which Globals list they fill. The context's application object must be a Globals.
 */
package garlafen.streetfood;

import android.content.Context;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Calls the street-food web service, whose address is the service_url setting. Each call returns
 * the answer's text and keeps its rows in Globals, where the screens read them; a call that fails
 * throws and leaves Globals as it was.
 */
public class WebServiceHandler {

    /**
     * Fills EventList. Restaurantdeatil1 and Restaurantdeatil2 send the identical spots query and
     * fill EventList1 and EventList2, so a caller picks the target list by method, and the lists
     * differ only through the arguments passed.
     */
    public static String Restaurantdeatil(Context context, String userKey, String token, String city, String timeX,
                                          String lat, String lng, String radius, String entype, String getAll,
                                          String time, String date, String foodId, String lang, String uid)
            throws IOException, JSONException {
        String answer = spots(context, userKey, token, city, timeX, lat, lng, radius, entype, getAll, time, date, foodId, lang, uid);
        globals(context).set_EventList(rows(answer));
        return answer;
    }

    public static String Restaurantdeatil1(Context context, String userKey, String token, String city, String timeX,
                                           String lat, String lng, String radius, String entype, String getAll,
                                           String time, String date, String foodId, String lang, String uid)
            throws IOException, JSONException {
        String answer = spots(context, userKey, token, city, timeX, lat, lng, radius, entype, getAll, time, date, foodId, lang, uid);
        globals(context).set_EventList1(rows(answer));
        return answer;
    }

    public static String Restaurantdeatil2(Context context, String userKey, String token, String city, String timeX,
                                           String lat, String lng, String radius, String entype, String getAll,
                                           String time, String date, String foodId, String lang, String uid)
            throws IOException, JSONException {
        String answer = spots(context, userKey, token, city, timeX, lat, lng, radius, entype, getAll, time, date, foodId, lang, uid);
        globals(context).set_EventList2(rows(answer));
        return answer;
    }

    /** One spot's schedule, a row a day, each with the spot's websiteURL and contactNumber. */
    public static String Enity(Context context, String userKey, String token, String timeX, String city, String lat,
                               String lng, String entype, String entId, String timezone, String uid)
            throws IOException, JSONException {
        // Parameters go as alternating name and value strings; request pairs element i with
        // element i + 1.
        String answer = request(context, "entity", "userKey", userKey, "token", token, "timeX", timeX, "city", city,
                "lat", lat, "lng", lng, "entype", entype, "entId", entId, "timezone", timezone, "uid", uid);
        globals(context).set_CategoryList(rows(answer));
        return answer;
    }

    /** The spots whose instagramTag is the given hashtag. */
    public static String Hashtag(Context context, String userKey, String token, String city, String timeX,
                                 String lang, String hashtag) throws IOException, JSONException {
        String answer = request(context, "hashtag", "userKey", userKey, "token", token, "city", city,
                "timeX", timeX, "lang", lang, "hashtag", hashtag);
        globals(context).set_DishList(rows(answer));
        return answer;
    }

    /** The spots of one entype within radius km of lat and lng, each with its distance and isOpen. */
    private static String spots(Context context, String userKey, String token, String city, String timeX, String lat,
                                String lng, String radius, String entype, String getAll, String time, String date,
                                String foodId, String lang, String uid) throws IOException {
        return request(context, "spots", "userKey", userKey, "token", token, "city", city, "timeX", timeX,
                "lat", lat, "lng", lng, "radius", radius, "entype", entype, "getAll", getAll, "time", time,
                "date", date, "foodId", foodId, "lang", lang, "uid", uid);
    }

    /**
     * A plain cast: a context whose application is not a Globals throws ClassCastException here.
     */
    private static Globals globals(Context context) {
        return (Globals) context.getApplicationContext();
    }

    /** GETs the path with the given name and value pairs as its query and returns the answer's text. */
    private static String request(Context context, String path, String... params) throws IOException {
        // appendPath adds the segment after the configured base path, and appendQueryParameter
        // encodes each value, so spaces or ampersands in a value do not split the query.
        Uri.Builder uri = Uri.parse(context.getString(R.string.service_url)).buildUpon().appendPath(path);
        // Steps two at a time, so params must have even length; an odd count throws
        // ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < params.length; i += 2) {
            uri.appendQueryParameter(params[i], params[i + 1]);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
        // Ten seconds for connecting and ten for each read, so an unreachable service ends in a
        // SocketTimeoutException, an IOException, instead of blocking the caller.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            // getResponseCode sends the request. Any status other than 200 throws, with the path
            // and code in the message.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(path + ": HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Decodes as UTF-8 whatever charset the response declares.
            return out.toString("UTF-8");
        } finally {
            // In finally, so the connection is released on the error path as well as on success.
            connection.disconnect();
        }
    }

    /** The answer's JSON array of objects as rows, each value as text. */
    private static ArrayList<HashMap<String, String>> rows(String answer) throws JSONException {
        // The answer must be a top-level JSON array; an object or plain error text throws
        // JSONException here.
        JSONArray array = new JSONArray(answer);
        ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < array.length(); i++) {
            // Throws JSONException if an element is not an object.
            JSONObject object = array.getJSONObject(i);
            HashMap<String, String> row = new HashMap<String, String>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // getString turns non-string values into text, so a distance of 1.5 becomes "1.5".
                // Key order is lost in the HashMap.
                row.put(key, object.getString(key));
            }
            rows.add(row);
        }
        return rows;
    }
}
