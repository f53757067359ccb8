/*
 * Builds and caches Retrofit services for two hosts: the backend (MidoApiService) and the gateway
 * (VelveTecOffersApi). Each host has a default form with 60 second timeouts and a custom form
 * whose timeout the caller picks. Every getter builds lazily, in order: an OkHttpClient from
 * createClientBuilder, then a Retrofit on it with the shared Gson converter, then the service, and
 * all three stay in static fields until resetServices clears them. The base URL is the server set
 * in shared preferences, or a fixed host when none is set, and it is read only when a Retrofit is
 * built. Every client runs MidoOkHttpInterceptor, which adds app, device, location, region and
 * session headers and logs non-2xx responses.
 */
package com.quaretix.retrofit;

import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.perf.FirebasePerformance;
import com.quaretix.AndroidApp;
import com.quaretix.api.GsonFactory;
import com.quaretix.api.data.GeocodeLocation;
import com.quaretix.model.region.RegionGeoContainer;
import com.quaretix.provider.MidoFirebasePerfProvider;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.LogglyUtils;
import com.quaretix.utils.Utils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.api.VelveTecOffersApi;
import app.api.MidoApiService;

public final class MidoRetrofit {
    /**
     * The HTTP 201 Created status code.
     */
    public static final Integer STATUS_CREATE = 201;

    /**
     * These are placeholders: each getter assigns a freshly built client before creating its
     * Retrofit, so no Retrofit uses these initial instances.
     */
    private static OkHttpClient defaultClient = new OkHttpClient();
    private static OkHttpClient customClient = new OkHttpClient();
    private static OkHttpClient defaultGatewayClient = new OkHttpClient();
    private static OkHttpClient customGatewayClient = new OkHttpClient();

    private static Retrofit defaultRetrofit;
    private static Retrofit customRetrofit;
    private static Retrofit defaultGatewayRetrofit;
    private static Retrofit customGatewayRetrofit;

    /**
     * The timeout each custom getter last built with. Each getter resets only its own Retrofit and
     * service when its value changes.
     */
    private static long customTimeoutSecond;
    private static long customGatewayTimeoutSecond;

    private static MidoApiService defaultService;
    private static MidoApiService customService;
    private static VelveTecOffersApi defaultGatewayService;
    private static VelveTecOffersApi customGatewayService;

    public static VelveTecOffersApi getCustomGatewayService(long timeoutSecond) {
        // Rebuilds when nothing is cached yet (0 after class load or resetServices) or when the
        // timeout differs from the last build. For example, calls with 30, 30 and then 45 build,
        // reuse and rebuild, and alternating between two values rebuilds every time. A
        // timeoutSecond of 0 is stored as 0, so every such call rebuilds, and OkHttp treats 0 as
        // no timeout.
        if (customGatewayTimeoutSecond <= 0 || customGatewayTimeoutSecond != timeoutSecond) {
            customGatewayTimeoutSecond = timeoutSecond;
            customGatewayRetrofit = null;
            customGatewayService = null;
        }

        if (customGatewayRetrofit == null) {
            // Uses the same interceptors as the default clients; only the read and connect
            // timeouts differ.
            customGatewayClient = createClientBuilder(timeoutSecond).build();
            customGatewayRetrofit = new Retrofit.Builder()
                    .baseUrl(getGatewayBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create(GsonFactory.getGson()))
                    .client(customGatewayClient)
                    .build();
        }

        if (customGatewayService == null) {
            customGatewayService = customGatewayRetrofit.create(VelveTecOffersApi.class);
        }

        return customGatewayService;
    }

    public static MidoApiService getCustomService(long timeoutSecond) {
        // Follows the same rule as the gateway getter but keeps its own stored timeout, so the two
        // custom services can hold different timeouts at the same time.
        if (customTimeoutSecond <= 0 || customTimeoutSecond != timeoutSecond) {
            customTimeoutSecond = timeoutSecond;
            customRetrofit = null;
            customService = null;
        }

        if (customRetrofit == null) {
            customClient = createClientBuilder(timeoutSecond).build();
            String baseUrl = getBaseUrl();
            customRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(GsonFactory.getGson()))
                    .client(customClient)
                    .build();
        }

        if (customService == null) {
            customService = customRetrofit.create(MidoApiService.class);
        }

        return customService;
    }

    /**
     * Builds the same Retrofit as getDefaultGatewayService when it runs first: the header
     * interceptor and 60 s timeouts.
     */
    public static Retrofit getDefaultGatewayRetrofit() {
        if (defaultGatewayRetrofit == null) {
            defaultGatewayClient = createClientBuilder(60L).build();
            defaultGatewayRetrofit = new Retrofit.Builder()
                    .baseUrl(getGatewayBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create(GsonFactory.getGson()))
                    .client(defaultGatewayClient)
                    .build();
        }

        // Creating the service here as well means a later getDefaultGatewayService finds both
        // cached and returns a service bound to this same Retrofit.
        if (defaultGatewayService == null) {
            defaultGatewayService = defaultGatewayRetrofit.create(VelveTecOffersApi.class);
        }

        return defaultGatewayRetrofit;
    }

    public static VelveTecOffersApi getDefaultGatewayService() {
        // Whichever of this method and getDefaultGatewayRetrofit runs first builds the pair; the
        // other only reuses it.
        if (defaultGatewayRetrofit == null) {
            defaultGatewayClient = createClientBuilder(60L).build();
            defaultGatewayRetrofit = new Retrofit.Builder()
                    .baseUrl(getGatewayBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create(GsonFactory.getGson()))
                    .client(defaultGatewayClient)
                    .build();
        }

        if (defaultGatewayService == null) {
            defaultGatewayService = defaultGatewayRetrofit.create(VelveTecOffersApi.class);
        }

        return defaultGatewayService;
    }

    /**
     * As with the gateway pair, building here first gives the same client as getDefaultService.
     */
    public static Retrofit getDefaultRetrofit() {
        if (defaultRetrofit == null) {
            defaultClient = createClientBuilder(60).build();
            defaultRetrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create(GsonFactory.getGson()))
                    .client(defaultClient)
                    .build();
        }

        // Filling defaultService here lets getDefaultService return a service bound to the
        // Retrofit that this method hands out.
        if (defaultService == null) {
            defaultService = defaultRetrofit.create(MidoApiService.class);
        }

        return defaultRetrofit;
    }

    public static MidoApiService getDefaultService() {
        // This is rebuilt only after resetServices, so a changed server preference reaches the
        // default service only after that reset.
        if (defaultRetrofit == null) {
            defaultClient = createClientBuilder(60).build();
            String baseUrl = getBaseUrl();
            defaultRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(GsonFactory.getGson()))
                    .client(defaultClient)
                    .build();
        }

        if (defaultService == null) {
            defaultService = defaultRetrofit.create(MidoApiService.class);
        }

        return defaultService;
    }

    /**
     * OkHttp runs application interceptors in the order they were added, so the logging
     * interceptor sees each request before MidoOkHttpInterceptor adds its headers. At Level.NONE
     * it logs nothing.
     */
    private static OkHttpClient.Builder createClientBuilder(long timeout) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();

        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        builder.addInterceptor(httpLoggingInterceptor);
        builder.addInterceptor(new MidoOkHttpInterceptor());
        // The timeout, in seconds, covers reading and connecting only; the write timeout keeps
        // OkHttp's default. OkHttp rejects a negative value with IllegalArgumentException.
        builder.readTimeout(timeout, TimeUnit.SECONDS);
        builder.connectTimeout(timeout, TimeUnit.SECONDS);

        return builder;
    }

    private static String getGatewayBaseUrl() {
        // A server set in preferences replaces both hosts with the same URL, so the backend and
        // the gateway then share one base.
        String serverUrl = getServerUrl();
        return serverUrl != null ? serverUrl : "https://gateway.service.example/api/";
    }

    private static String getBaseUrl() {
        String serverUrl = getServerUrl();
        return serverUrl != null ? serverUrl : "https://backend.service.example/api/";
    }

    /**
     * The server set on the debug screen (e.g. "http://127.0.0.1:8080"), as the base URL of both
     * the backend and the gateway ("http://127.0.0.1:8080/api/"), or null when none is set.
     */
    private static String getServerUrl() {
        String serverUrl = MidoSharedPreferences.getServerUrl(AndroidApp.getInstance());
        if (TextUtils.isEmpty(serverUrl)) {
            return null;
        }
        // Trailing slashes are stripped before "/api/" is appended, so a value ending in "//"
        // loses both slashes and then gains "/api/". The final slash is what Retrofit requires of
        // a base URL.
        return serverUrl.replaceAll("/+$", "") + "/api/";
    }

    /**
     * Call this after changing the server preference, because the builders read the base URL only
     * while their Retrofit is null. Zeroing the timeouts makes each custom getter rebuild on its
     * next call. The old clients stay in their fields until the next build replaces them.
     */
    public static void resetServices() {
        defaultService = null;
        customService = null;
        defaultRetrofit = null;
        customRetrofit = null;
        defaultGatewayService = null;
        customGatewayService = null;
        defaultGatewayRetrofit = null;
        customGatewayRetrofit = null;
        customTimeoutSecond = 0;
        customGatewayTimeoutSecond = 0;
    }

    /**
     * Adds its headers to a new request built from each incoming one and proceeds with that new
     * request.
     */
    private static class MidoOkHttpInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            // addHeader appends, so a header the request already carries is sent twice rather than
            // replaced.
            Request.Builder builder = request.newBuilder()
                    .addHeader("Connection", "Keep-Alive")
                    .addHeader("Platform", "ANDROID")
                    .addHeader("App-Version", "1.31.20")
                    .addHeader("Build-Code", Integer.toString(63))
                    .addHeader("Os-Version", Integer.toString(Build.VERSION.SDK_INT));

            addUserAgentHeader(builder);

            GeocodeLocation location = MidoSharedPreferences.getLocation(AndroidApp.getInstance());

            boolean isGpsPosition = false;
            if (location != null) {
                // Geo-Position needs both coordinates to be non-empty. The same flag also tells
                // addGeoHeaders to skip the IP region.
                isGpsPosition = !TextUtils.isEmpty(location.lat) && !TextUtils.isEmpty(location.lng);
                if (isGpsPosition) {
                    builder.addHeader("Geo-Position", location.lat + "," + location.lng);
                }

                // Any fraction is dropped, so an accuracy below 1 becomes 0 and sends no header.
                // This header is added even when the coordinates are empty.
                int accuracy = (int) location.accuracy;
                if (accuracy > 0) {
                    builder.addHeader("Geo-Position-Accuracy", String.valueOf(accuracy));
                }
            }

            addGeoHeaders(builder, isGpsPosition);

            if (!TextUtils.isEmpty(AndroidApp.getInstance().getSessionIdTraceLog())) {
                builder.addHeader("Session-Id", AndroidApp.getInstance().getSessionIdTraceLog());
            }

            request = builder.build();
            Response response;

            // Both paths pass the rebuilt request on. MidoFirebasePerfProvider.traceRequest is
            // used only while performance collection is enabled.
            if (FirebasePerformance.getInstance().isPerformanceCollectionEnabled()) {
                response = MidoFirebasePerfProvider.traceRequest(chain, request);
            } else {
                response = chain.proceed(request);
            }

            // Non-2xx responses are only logged, not turned into errors, so the Retrofit callback
            // still receives them.
            if (!response.isSuccessful()) {
                LogglyUtils.logHttpWarning(request, response, MidoRetrofit.class.getName());
            }

            return response;
        }

        private void addGeoHeaders(Request.Builder builder, boolean isGpsPosition) {
            RegionGeoContainer container = AndroidApp.getRegionGeoContainer();
            if (container != null) {
                String geoState = null;
                String geoCountry = null;
                // Priority is VelveTec region, then GPS region, then IP region, and the IP region
                // is used only if no Geo-Position header was sent. If the first non-null source
                // has empty values, lower sources are not tried.
                if (container.getVelveTecRegionGeo() != null) {
                    geoState = container.getVelveTecRegionGeo().getGeoState();
                    geoCountry = container.getVelveTecRegionGeo().getGeoCountry();
                } else if (container.getGpsRegionGeo() != null) {
                    geoState = container.getGpsRegionGeo().getGeoState();
                    geoCountry = container.getGpsRegionGeo().getGeoCountry();
                } else if (container.getIpRegionGeo() != null && !isGpsPosition) {
                    geoState = container.getIpRegionGeo().getGeoState();
                    geoCountry = container.getIpRegionGeo().getGeoCountry();
                }

                // Each header is added on its own, so a region with a country but an empty state
                // sends Geo-Country alone. With no container, neither header is sent.
                if (geoState != null && !geoState.isEmpty()) {
                    builder.addHeader("Geo-State", geoState);
                }

                if (geoCountry != null && !geoCountry.isEmpty()) {
                    builder.addHeader("Geo-Country", geoCountry);
                }
            }
        }

        private void addUserAgentHeader(Request.Builder builder) {
            // The version and build code are fixed text, and they must be kept in step with the
            // App-Version and Build-Code headers above.
            builder.addHeader("User-Agent",
                    Utils.getUserAgentPrefix("prod") + "; Android-Brand-Model::" + Build.BRAND + "-" + Build.MODEL + "; Android-OS::" + Build.VERSION.SDK_INT + "; Android-AppVersion-Code::1.31.20(63)");
        }
    }
}
