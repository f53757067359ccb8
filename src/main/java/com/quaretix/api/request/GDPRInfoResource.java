/*
 * List of GDPR permission entries, each pairing a permission type such as OVER_18 or MY_DATA with
 * a nullable boolean state.
 */
package com.quaretix.api.request;

import java.util.List;

public class GDPRInfoResource {
    public List<GDPRPermission> gdprPermission;

    public static class GDPRPermission {
        public static final String OVER_18 = "OVER_18";
        public static final String MY_DATA = "MY_DATA";

        public String typeGdprPermission;
        public Boolean statePermission;

    }
}
