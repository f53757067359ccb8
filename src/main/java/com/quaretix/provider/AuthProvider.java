package com.quaretix.provider;

import android.text.TextUtils;
import android.util.Base64;

import com.quaretix.utils.LogglyUtils;

import java.nio.charset.StandardCharsets;

public class AuthProvider {
    private static final String TAG = "AuthProvider";

    /**
     * Expects "<scheme> <base64>"; the decoded payload is "<millis>:...". Any other shape, or a
     * decode or parse failure, counts as not expired.
     */
    public static boolean isAuthTokenExpired(String authToken) {

        if (!TextUtils.isEmpty(authToken)) {
            String[] parts = authToken.split("\\s+");

            if (parts.length == 2) {
                try {
                    //part 2 is Base64, decode it
                    byte[] data = Base64.decode(parts[1], Base64.DEFAULT);
                    String decoded = new String(data, StandardCharsets.UTF_8);

                    //first part of the decoded value is the timestamp
                    String[] decodedParts = decoded.split(":");
                    if (decodedParts.length > 1) {
                        long timestamp = Long.parseLong(decodedParts[0]);

                        //token is expired after 30 days
                        timestamp += (86400L * 1000 * 30);

                        long now = System.currentTimeMillis();

                        return timestamp <= now;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogglyUtils.logException(e, TAG);
                }
            }
        }

        //if something happen above then we just return false
        return false;
    }
}
