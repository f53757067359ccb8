/*
 * Decides whether the logged-in user has a verified age check that applies to a given state, or to
 * the cached geo region when no state is given. isAgeVerifiedInState keeps only the verified
 * age-type entries from the stored login response. A single entry is checked by itself. Several
 * entries go through collectStateVerifications, with a generic-state check as the fallback.
 */
package com.quaretix.provider;

import android.text.TextUtils;

import com.quaretix.AndroidApp;
import com.quaretix.api.data.Verification;
import com.quaretix.api.response.LoginResponse;

import java.util.ArrayList;
import java.util.List;

public class AgeVerificationProvider {
    /**
     * Returns null when the state is null or empty, or when no verification's stateVerified map
     * has the upper-cased state as a key. Otherwise it returns a list with one true for each map
     * that marks the state true. A key that is present but false still creates the list, so the
     * caller can tell "state listed but not verified" from "state not listed".
     */
    private static List<Boolean> collectStateVerifications(String state, List<Verification> verifications) {
        List<Boolean> collectList = null;

        if (state != null && !state.isEmpty()) {
            // Map keys are matched in upper case, so "ca" and "CA" find the same entry.
            state = state.toUpperCase();
            for (Verification verification : verifications) {
                if (verification.stateVerified != null && !verification.stateVerified.isEmpty() && verification.stateVerified.containsKey(state)) {

                    //verification for this state is found
                    if (collectList == null) {
                        collectList = new ArrayList<>();
                    }

                    //verified is true
                    Boolean verified = verification.stateVerified.get(state);
                    if (verified != null && verified) {
                        collectList.add(true);
                    }
                }
            }
        }

        return collectList;
    }

    public static boolean isAgeVerified() {
        // A null state makes isAgeVerifiedInState fall back to the cached geo region.
        return isAgeVerifiedInState(null);
    }

    public static boolean isAgeVerifiedInState(String state) {
        LoginResponse loginResponse = AndroidApp.getLoginResponse();
        boolean found = false;

        if (loginResponse != null && loginResponse.verifications != null) {
            if (TextUtils.isEmpty(state)) {
                // An empty or null state is replaced by the cached geo region, which may itself be
                // empty.
                state = RegionProvider.getCachedGeoRegion();
            }

            //collect all verified age verifications
            List<Verification> verifications = new ArrayList<>();
            for (Verification verification : loginResponse.verifications) {
                if (verification.isAgeType() && verification.verified) {
                    verifications.add(verification);
                }
            }

            if (!verifications.isEmpty()) {
                // With exactly one entry, the state is passed as received to isStateVerified,
                // without the upper-casing done in collectStateVerifications.
                if (verifications.size() == 1) {
                    //there's only one age verification, make sure this state is verified
                    found = verifications.get(0).isStateVerified(state);
                } else {
                    List<Boolean> stateVerifications = collectStateVerifications(state, verifications);
                    if (stateVerifications != null) {
                        //states is found, mean if there's at least one item in this list then it means
                        //age is verified
                        found = !stateVerifications.isEmpty();
                    } else {
                        //collectList is null, then need perform checking to see the verification contains Generic State
                        for (Verification verification : verifications) {
                            // Reached only when no verification lists the state at all; any one
                            // generic-state verification is then enough.
                            if (verification.isGenericStateVerified()) {
                                found = true;
                                break;
                            }
                        }
                    }
                }
            }
        }

        return found;
    }

}
