package com.quaretix.provider;

import android.content.Context;
import android.text.TextUtils;

import com.quaretix.api.data.GeocodeLocation;
import com.quaretix.api.response.CurrentRegion;
import com.quaretix.api.response.CurrentRegionResponse;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Country and US-state names and codes, for the device's saved location or a fetched region. A
 * US location with a state is named and coded by its state, anything else by its country.
 */
public class CountryProvider {
    private static CountryProvider instance;
    private List<State> states;

    public static synchronized CountryProvider getInstance() {
        if (instance == null) instance = new CountryProvider();
        return instance;
    }

    /** The English name of an ISO country code, "" for an empty code. */
    public String getCountryName(String countryCode) {
        if (TextUtils.isEmpty(countryCode)) return "";
        return new Locale("", countryCode).getDisplayCountry(Locale.US);
    }

    /** The US states and territories, sorted by name. */
    public synchronized List<State> getStates() {
        if (states == null) {
            states = new ArrayList<>();
            for (Map.Entry<String, String> entry : Utils.STATE_MAP.entrySet()) {
                states.add(new State(entry.getKey(), entry.getValue()));
            }
            Collections.sort(states, (a, b) -> a.name.compareTo(b.name));
        }
        return states;
    }

    private static String codeOf(String country, String state) {
        if (TextUtils.isEmpty(country)) return "";
        return "US".equals(country) && !TextUtils.isEmpty(state) ? state.toUpperCase(Locale.US) : country;
    }

    private static String nameOf(String country, String state) {
        if (TextUtils.isEmpty(country)) return "";
        if ("US".equals(country) && !TextUtils.isEmpty(state)) {
            String name = Utils.STATE_MAP.get(state.toUpperCase(Locale.US));
            if (name != null) return name;
        }
        return getInstance().getCountryName(country);
    }

    /** The state or country code of the device's saved location, "" when none is saved. */
    public static String getCountryOrState(Context context) {
        GeocodeLocation location = MidoSharedPreferences.getLocation(context);
        return location == null ? "" : codeOf(location.countryCode, location.state);
    }

    /** The state or country name of the device's saved location, "" when none is saved. */
    public static String getCountry(Context context) {
        GeocodeLocation location = MidoSharedPreferences.getLocation(context);
        return location == null ? "" : nameOf(location.countryCode, location.state);
    }

    public static String getCountryOrStateFromRegion(CurrentRegionResponse region) {
        return region == null ? "" : codeOf(region.country, region.state);
    }

    /** The state or country name of a fetched region, "" when it has none. */
    public static String getCountryFromRegion(Context context, CurrentRegion region) {
        CurrentRegionResponse response = region == null ? null : region.getRegion();
        return response == null ? "" : nameOf(response.country, response.state);
    }
}
