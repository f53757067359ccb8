/*
 * Builds JSON log events and sends them to a Loggly client that is created on first use. Each
 * public entry point fills the common fields with putBaseFields (app, OS, level, time, locale) and
 * adds its own payload. putSessionFields then appends whatever session, device and user
 * identifiers the running app holds, and sendToLoggly sends the text asynchronously. For HTTP
 * warnings, the raw message is a second JSON object that buildHttpLogJson builds from the OkHttp
 * request and response. Every public method catches all exceptions, so a logging failure is only
 * printed and never reaches the caller.
 */
package com.quaretix.utils;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.github.tony19.loggly.LogglyClient;
import com.github.tony19.loggly.ILogglyClient;
import com.quaretix.AndroidApp;
import com.quaretix.model.Launch;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public class LogglyUtils {
    private static final String TAG = LogglyUtils.class.getSimpleName();

    /**
     * Renders a request body as UTF-8 text by writing it into an Okio buffer. A null body gives an
     * empty string, and a write failure prints the stack trace and gives the fixed fallback text
     * below.
     */
    private static String requestBodyToString(RequestBody body) {
        if (body == null) return "";

        try {
            Buffer buffer = new Buffer();

            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return "did not work";
    }

    /**
     * Builds a local-time stamp as year-month-dayThour:minute:second, with no zone and no
     * milliseconds. Calendar.MONTH counts from 0, hence the +1. Each field below 10 gets a leading
     * zero, so hour 9, minute 5 and second 0 become 09:05:00.
     */
    private static String getTimestamp() {
        Calendar c = new GregorianCalendar();
        String year = Integer.toString(c.get(Calendar.YEAR));
        String month = Integer.toString(c.get(Calendar.MONTH) + 1);
        String day = Integer.toString(c.get(Calendar.DAY_OF_MONTH));
        String hour = Integer.toString(c.get(Calendar.HOUR_OF_DAY));
        String minute = Integer.toString(c.get(Calendar.MINUTE));
        String second = Integer.toString(c.get(Calendar.SECOND));

        if(String.valueOf(month).length()==1){
            month = "0"+month;
        }
        if(String.valueOf(day).length()==1){
            day = "0"+day;
        }
        if(String.valueOf(hour).length()==1){
            hour = "0"+hour;
        }
        if(String.valueOf(minute).length()==1){
            minute = "0"+minute;
        }
        if(String.valueOf(second).length()==1){
            second = "0"+second;
        }

        String date = year+"-"+month+"-"+day;
        String time = hour+":"+minute+":"+second;

        return date+"T"+time;
    }

    /**
     * Collects the request's method, URL, query, body and headers, plus the code, message and full
     * body of the response when there is one. An IOException while buffering the response body
     * propagates, so the caller's catch drops the whole event.
     */
    private static JSONObject buildHttpLogJson(Request request, Response response) throws JSONException, IOException {
        JSONObject json = new JSONObject();

        json.put("requestMethod", request.method());
        json.put("requestUrl", request.url().toString());
        json.put("requestQuery", request.url().query());
        json.put("requestBody", requestBodyToString(request.body()));
        json.put("requestHeaders", headersToString(request.headers()));

        if (response != null) {
            json.put("responseCode", String.valueOf(response.code()));
            json.put("responseMessage", response.message());

            if (response.body() != null){
                // Read a copy of the buffered body so the response stays readable
                BufferedSource responseBody = response.body().source();
                // Pulls the entire remaining body into the source's buffer; without this step the
                // clone below would hold only the bytes already read.
                responseBody.request(Long.MAX_VALUE);
                json.put("responseBody", responseBody.buffer().clone().readUtf8());
            }
        }

        return json;
    }

    /**
     * Shortens only "staging" to "stg", and any other name passes through unchanged, so "prod"
     * stays "prod". A null name throws NullPointerException from equals.
     */
    public static String mapEnvironmentName(String name){
        if(name.equals("staging")){
            return "stg";
        }else{
            return name;
        }
    }

    /**
     * Creates the client on the first call and reuses it afterwards, tagging every event with
     * android and the mapped environment name.
     */
    private static ILogglyClient getLoggly(){
        if (loggly == null){
            loggly = new LogglyClient("YOUR_LOGGLY_TOKEN");
            loggly.setTags("android", mapEnvironmentName("prod"));
        }

        return loggly;
    }

    private static ILogglyClient loggly;

    public static void logException(Exception e, String file) {
        String rawLogMessage = Log.getStackTraceString(e);
        String level = "exception";
        sendLog(rawLogMessage,level,file);
    }

    /**
     * Sends a plain event: base fields, then the message under rawlogmessage, then session fields.
     * Any failure while building or sending is printed and swallowed.
     */
    public static void sendLog(String rawLogMessage, String level, String file) {
        try {
            JSONObject json = new JSONObject();
            putBaseFields(json, file, level, rawLogMessage);
            json.put("rawlogmessage", rawLogMessage);
            putSessionFields(json);
            sendToLoggly(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same path as logException, but it accepts any Throwable, including Errors.
     */
    public static void logThrowable(Throwable throwable, String file) {
        String rawLogMessage = Log.getStackTraceString(throwable);
        String level = "exception";
        sendLog(rawLogMessage, level, file);
    }

    /**
     * Logs an HTTP exchange at level warning. The serialized buildHttpLogJson object becomes
     * rawlogmessage, and the URL, response headers and code are also added as top-level fields. A
     * null response sends only request data; a null request throws inside the try, and the event
     * is dropped.
     */
    public static void logHttpWarning(Request request, Response response, String file) {
        try {
            JSONObject json = new JSONObject();

            String message;
            message = buildHttpLogJson(request, response).toString();

            String level = "warning";

            putBaseFields(json, file, level, message);

            json.put("requestUrl", request.url().toString());

            if (response != null) {
                json.put("responseHeaders", response.headers().toString());
                json.put("httpCode", String.valueOf(response.code()));
            }

            putSessionFields(json);

            sendToLoggly(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logError(String message, String file) {
        String level = "error";
        sendLog(message,level,file);
    }

    /**
     * Writes the fields that every event carries. The timestamp is taken at the moment of this
     * call, before the asynchronous send.
     */
    private static void putBaseFields(JSONObject json, String file, String level, String rawLogMessage) throws JSONException {
        json.put("appname", "Example App prod");
        json.put("appversion", "1.31.20");
        json.put("osversion", Integer.toString(Build.VERSION.SDK_INT));
        json.put("file", file);
        json.put("level", level);
        json.put("environment", mapEnvironmentName("prod"));
        json.put("rawlogmessage", rawLogMessage);
        json.put("timestamp", getTimestamp());
        json.put("lang", Locale.getDefault().toString());
    }

    /**
     * Adds identifiers only when the app instance exists and each value is non-empty. Events sent
     * before the app or launch data is ready simply lack those keys.
     */
    private static void putSessionFields(JSONObject json) throws JSONException {
        AndroidApp androidApp = AndroidApp.getInstance();

        if(androidApp!=null) {
            // The two session keys come from different sources: sessionid from the static getter,
            // and Session-Id from the instance's header session id.
            String sessionId = AndroidApp.getSessionId(androidApp);

            if (!TextUtils.isEmpty(sessionId)) {
                json.put("sessionid", sessionId);
            }

            sessionId = androidApp.getHeaderSessionId();

            if (!TextUtils.isEmpty(sessionId)) {
                json.put("Session-Id", sessionId);
            }

            Launch launch = AndroidApp.getLaunch(androidApp);

            if (launch != null) {
                if (!TextUtils.isEmpty(launch.deviceId)) {
                    json.put("deviceid", launch.deviceId);
                }

                if (!TextUtils.isEmpty(launch.deviceModel)) {
                    // issimulator is derived from the model string: a model containing "SDK" gives
                    // "true" and any other model gives "false". When the model is empty, neither
                    // key is written.
                    if (launch.deviceModel.contains("SDK")) {
                        json.put("issimulator", "true");
                    } else {
                        json.put("issimulator", "false");
                    }

                    json.put("devicemodel", launch.deviceModel);
                }

                if (!TextUtils.isEmpty(launch.deviceName)) {
                    json.put("devicename", launch.deviceName);
                }

                if (!TextUtils.isEmpty(launch.launchId)) {
                    json.put("launchid", launch.launchId);
                }

                if (!TextUtils.isEmpty(launch.installId)) {
                    json.put("installid", launch.installId);
                }
            }

            String userId = AndroidApp.userId;

            if (!TextUtils.isEmpty(userId)) {
                json.put("userid", userId);
            }
        }
    }

    /**
     * Lists headers one per line as "name: value", skipping blank names and the Authorization
     * header so its credentials stay out of the log. Null or empty headers give an empty string.
     */
    private static String headersToString(Headers headers) {
        if (headers == null || headers.size() == 0) return "";

        StringBuilder sb = new StringBuilder();

        for (int i = 0, count = headers.size(); i < count; i++) {
            String name = headers.name(i);

            if (TextUtils.isEmpty(name)) continue;
            if (name.equals("Authorization")) continue;

            String value = headers.value(i);

            sb.append(name).append(": ").append(value).append("\n");
        }

        return sb.toString();
    }

    /**
     * Hands the JSON text to the client together with a callback, and the call returns before
     * delivery. Success or failure is only written to the local log, and nothing here retries.
     */
    private static void sendToLoggly(JSONObject json) {
        getLoggly().log(json.toString(), new ILogglyClient.Callback() {
            @Override
            public void failure(String error) {
                ALog.infoObject(TAG, "sendToLoggly::Callback failed: " + error);
            }

            @Override
            public void success() {
                ALog.infoObject(TAG, "sendToLoggly::Callback succeeded");
            }
        });
    }
}
