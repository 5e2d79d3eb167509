/*
 * Holds the MAPS_RECEIVE permission name as a string constant.
 */
package garlafen.streetfood;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="android.permission.MAPS_RECEIVE";
    }
}
