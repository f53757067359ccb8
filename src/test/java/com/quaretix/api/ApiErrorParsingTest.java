package com.quaretix.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quaretix.AndroidApp;
import com.quaretix.R;
import com.quaretix.analytics.AnalyticsHelper;
import com.quaretix.retrofit.RetrofitError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import app.api.ErrorParser;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

/** The error path of every API call: the failed response's body becomes a RetrofitError the screens show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiErrorParsingTest {

    private static Response<Object> failed(String body) {
        return Response.error(400, ResponseBody.create(MediaType.parse("application/json"), body));
    }

    @Test
    public void errorBodyBecomesRetrofitError() {
        RetrofitError error = ErrorParser.parse(failed(
                "{\"errorCode\":\"ERR_GIFT_NOT_EXIST\",\"errorTitle\":\"Gift\",\"errorMessage\":\"No such gift\"}"), true);
        assertEquals("ERR_GIFT_NOT_EXIST", error.errorCode);
        assertEquals("Gift", error.errorTitle);
        assertEquals("No such gift", error.errorMessage);
    }

    @Test
    public void noErrorObjectGivesNull() {
        assertNull(ErrorParser.parse(failed("<html>bad gateway</html>")));
        assertNull(ErrorParser.parse(Response.success("ok")));
    }

    @Test
    public void giftErrorCodesMapToMessages() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.gift_this_gift_was_declined_before),
                RetrofitError.getGiftErrorMessage(context, "ERR_GIFT_STATUS_DECLINED_EXPIRED_TIME"));
        assertEquals(context.getString(R.string.gift_this_gift_was_reverted_before),
                RetrofitError.getGiftErrorMessage(context, "ERR_GIFT_STATUS_REVERTED"));
        assertEquals("", RetrofitError.getGiftErrorMessage(context, "ERR_UNKNOWN"));
    }

    /** The error codes that the app logs as having no localized text. */
    @Implements(FirebaseAnalytics.class)
    public static class NotLocalizable {
        static final List<String> codes = new ArrayList<>();

        @Implementation
        protected void logEvent(String name, Bundle params) {
            if (name.equals("mido_api_error_not_localizable")) codes.add(params.getString("apiErrorCode"));
        }
    }

    @Test
    @Config(application = AndroidApp.class, shadows = NotLocalizable.class)
    public void onlyUnknownErrorCodesAreLoggedAsNotLocalizable() {
        AnalyticsHelper.toMidoApiResponse(failed("{\"errorCode\":\"ERR_TICKET_ALREADY_CLAIMED\",\"errorMessage\":\"Claimed\"}"));
        AnalyticsHelper.toMidoApiResponse(failed("{\"errorCode\":\"ERR_GIFT_NOT_EXIST\",\"errorMessage\":\"No such gift\"}"));
        assertEquals(Collections.singletonList("ERR_GIFT_NOT_EXIST"), NotLocalizable.codes);
    }
}
