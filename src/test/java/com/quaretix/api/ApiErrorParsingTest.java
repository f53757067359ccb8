package com.quaretix.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.quaretix.R;
import com.quaretix.retrofit.RetrofitError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
}
