/*
 * Reads the age verification flow from remote config as 0 to 3 and maps that number to a KYC flow
 * name. Flow 0 and unknown numbers map to "kyc_flow_default".
 */
package com.quaretix.constant;

import android.text.TextUtils;

import com.quaretix.provider.RemoteConfigProvider;

public class VerifyAgeFlow {
    /**
     * Reads "verify_age_flow" on every call. "flow1" to "flow3" give 1 to 3, and a missing, empty
     * or unknown value gives 0.
     */
    public static int flowFromRemoteConfig() {
        int flow = 0;
        String flowVal = RemoteConfigProvider.getStringConfig("verify_age_flow");
        if(!TextUtils.isEmpty(flowVal)) {
            switch (flowVal) {
                case "flow1": flow = 1; break;
                case "flow2": flow = 2; break;
                case "flow3": flow = 3; break;
            }
        }
        return flow;
    }

    /**
     * 1 to 3 give "kyc_flow_1" to "kyc_flow_3". Any other number, including the 0 from
     * flowFromRemoteConfig, gives "kyc_flow_default".
     */
    public static String kycFlowName(int flow) {
        String name = "kyc_flow_default";
        switch (flow) {
            case 1: name = "kyc_flow_1"; break;
            case 2: name = "kyc_flow_2"; break;
            case 3: name = "kyc_flow_3"; break;
        }
        return name;
    }
}
