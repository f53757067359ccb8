package app.api;

import com.quaretix.api.GsonFactory;
import com.quaretix.retrofit.RetrofitError;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Reads the JSON error body of a failed response (errorCode, errorTitle, errorMessage, ...).
 */
public class ErrorParser {

    public static RetrofitError parse(Response<?> response) {
        return parse(response, false);
    }

    /**
     * Returns null when there is no error body or it is not an error object. The gateway answers
     * errors in the same shape, so isGateway does not change the parsing.
     */
    public static RetrofitError parse(Response<?> response, boolean isGateway) {
        ResponseBody errorBody = response.errorBody();
        if (errorBody == null) {
            return null;
        }
        try {
            return GsonFactory.getGson().fromJson(errorBody.string(), RetrofitError.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
