/*
 * Handles a realtime database snapshot that asks the signed-in client for a game draw ready-check.
 * A message goes on only when its rTag is "gameDraw/readyCheck" and gameDrawId, gameName,
 * clusterId and drawDay are all non-empty. The client then answers the server with a
 * "gameDraw/readyCheckPast" request. If both the cluster and the draw are already in MemCache, it
 * also posts a CheckGameDrawEvent on the event bus with a day label built from drawDate.
 */
package com.quaretix.provider;

import android.text.TextUtils;

import com.google.firebase.database.DataSnapshot;
import com.quaretix.AndroidApp;
import com.quaretix.api.request.resources.CheckGameDrawResource;
import com.quaretix.eventbus.CheckGameDrawEvent;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.retrofit.ServiceHelper;
import com.quaretix.utils.DateTimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import okhttp3.ResponseBody;

public class CheckGameDrawProvider {
    public static void handleSnapshot(DataSnapshot dataSnapshot) {

        // An account is required because sendReadyCheckPast reads its authenticationInfo. Any
        // exception, such as a ClassCastException when a field is not a String, is printed and the
        // message is dropped.
        if (dataSnapshot.exists() && AndroidApp.getAccount() != null) {
            try {
                Object valueObj = dataSnapshot.getValue();

                // A snapshot whose value is not a map is ignored without any reply.
                if (valueObj instanceof Map) {
                    Map<String, Object> valueMap = (Map<String, Object>) valueObj;
                    String rTag = (String) valueMap.get("rTag");

                    // Check key
                    if (rTag == null || !rTag.equals("gameDraw/readyCheck")) {
                        return;
                    }

                    String gameDrawId = (String) valueMap.get("gameDrawId");
                    String gameName = (String) valueMap.get("gameName");
                    String clusterId = (String) valueMap.get("clusterId");
                    String drawDate = (String) valueMap.get("drawDate");
                    String drawDay = (String) valueMap.get("drawDay");

                    // Kiểm tra
                    if (TextUtils.isEmpty(gameDrawId)) {
                        return;
                    }
                    if (TextUtils.isEmpty(gameName)) {
                        return;
                    }
                    if (TextUtils.isEmpty(clusterId)) {
                        return;
                    }
                    // drawDate is not required: when it is empty, the server's drawDay is used as
                    // given and isComingDraw stays false.
                    if (TextUtils.isEmpty(drawDay)) {
                        return;
                    }

                    // Cập nhật để thông nhận lại cho server
                    sendReadyCheckPast(clusterId, gameDrawId, drawDate, drawDay, gameName);

                    // Chỉ tiếp tục khi cluster và kỳ quay đã có trong bộ nhớ đệm
                    if (MemCache.getInstance(AndroidApp.getInstance()).getCluster(clusterId) == null
                            || MemCache.getInstance(AndroidApp.getInstance()).getDraw(gameDrawId) == null) {
                        return;
                    }

                    // Xét xem kỳ quay có phải sẽ xảy ra trong ngày hôm nay hay không
                    boolean isComingDraw = false;
                    if (!TextUtils.isEmpty(drawDate)) {
                        // If parsing fails, the parse is retried with every "Z" replaced by
                        // "+0000", so a UTC "Z" suffix becomes a numeric offset the pattern
                        // accepts. If both attempts fail, the server's drawDay is kept.
                        Date dDrawDate = DateTimeUtils.parseDate(drawDate, "yyyy-MM-dd'T'HH:mm:ssZ",
                                AndroidApp.getLocale(AndroidApp.getInstance()));
                        if (dDrawDate == null) {
                            dDrawDate = DateTimeUtils.parseDate(drawDate.replace("Z", "+0000"), "yyyy-MM-dd'T'HH:mm:ssZ",
                                    AndroidApp.getLocale(AndroidApp.getInstance()));
                        }
                        if (dDrawDate != null) {
                            // Today's day-of-year and year are read before the calendar is moved
                            // to the draw time, so isToday compares now against the draw.
                            Calendar calendar = Calendar.getInstance();
                            int currentDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
                            int currentYear = calendar.get(Calendar.YEAR);
                            calendar.setTime(dDrawDate);

                            // Xét xem ngày quay có phải hôm nay không?
                            boolean isToday = DateTimeUtils.isToday(currentDayOfYear, currentYear, calendar);
                            // Any day other than today, past or future, counts as coming and is
                            // labelled with a short weekday, full month and day number ("EEE MMMM
                            // d"). A draw today is labelled with the full weekday name only.
                            if (!isToday) {
                                isComingDraw = true;
                                drawDay = DateTimeUtils.formatDate(dDrawDate, "EEE MMMM d");
                            } else {
                                drawDay = DateTimeUtils.formatDate(dDrawDate, "EEEE");
                            }
                        }
                    }

                    // Gửi sự kiện lên EventBus
                    CheckGameDrawEvent event = new CheckGameDrawEvent(1,
                            clusterId, gameName, drawDay, isComingDraw, System.currentTimeMillis());
                    EventBusProvider.INSTANCE.post(event);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void sendReadyCheckPast(String clusterId, String gameDrawId, String drawDate, String drawDay, String gameName) {
        // The acknowledgement echoes every field it received, including the raw drawDate and the
        // server's drawDay, and adds the current user id.
        CheckGameDrawResource resource = new CheckGameDrawResource(
                AndroidApp.userId, clusterId, gameDrawId, drawDate, drawDay, gameName,
                "gameDraw/readyCheckPast"
        );

        ServiceHelper.checkGameDraw(AndroidApp.getAccount().authenticationInfo, resource,
                responseBody -> onReadyCheckPastResponse(responseBody));
    }

    private static void onReadyCheckPastResponse(ResponseBody responseBody) {
        // Không làm gì thêm
    }
}
