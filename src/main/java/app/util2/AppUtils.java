/*
 * Groups static helpers that share no state: text formatting of a string list, a connectivity
 * check, and a test of a location fix against a LocationConfiguration's age and accuracy limits.
 */
package app.util2;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;

import com.yayandroid.locationmanager.LocationConfiguration;

import java.util.Date;
import java.util.List;

public class AppUtils {
    /**
     * Example: ["a", "b"] gives "[ a, b ]". The closing bracket is appended only after the last
     * element, so an empty list yields "[ ".
     */
    public static String joinList(List<String> list) {
        int length = list.size();
        String str = "[ ";
        for (int i = 0; i < length; i++) {
            str = str + list.get(i);
            if (i == length - 1) {
                str = str + " ]";
            } else {
                str = str + ", ";
            }
        }
        return str;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active network counts; the connected state of that network is not checked.
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    public static boolean isLocationAccurate(LocationConfiguration configuration, Location location) {
        // A null location is never accurate; otherwise the fix time must reach now minus
        // configuration.getWithinTimePeriod() and accuracy must not exceed
        // configuration.getMinAccuracy().
        if(location != null) {
            float accuracy = location.getAccuracy();
            long timeFix = location.getTime();
            Date dateNow = new Date();
            // Example: a within-time period of 60000 ms accepts only fixes taken in the last 60
            // seconds.
            long timeDelta = dateNow.getTime() - configuration.getWithinTimePeriod();
            // Example: a minimum accuracy of 50 accepts a reported accuracy of 30 and rejects 80.
            return timeFix >= timeDelta && configuration.getMinAccuracy() >= accuracy;
        } else {
            return false;
        }
    }
}
