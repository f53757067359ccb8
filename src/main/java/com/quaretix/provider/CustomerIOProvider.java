/*
 * Turns Customer.io push payloads into CustomerIO models and reports "opened" events back through
 * ServiceHelper. Payloads come in as a Firebase RemoteMessage (handleRemoteMessage), as
 * notification extras (parseBundle), or as a JSONObject (parseCustomerIO). bundleToJSON copies
 * extras into the same flat dotted keys that parseCustomerIO and buildIABContainer read.
 * buildIABContainer always creates a first button and adds a second only when its text is set, and
 * the per-button helpers build object data only for the ADVANCEPLAY action. Only payloads that
 * carry a delivery token are tracked or shown.
 */
package com.quaretix.provider;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.reflect.TypeToken;
import com.quaretix.api.request.resources.CustomerIOResource;
import com.quaretix.eventbus.NotificationEvent;
import com.quaretix.model.notification.CustomerIO;
import com.quaretix.model.notification.IABContainer;
import com.quaretix.model.notification.InAppButton;
import com.quaretix.retrofit.ServiceHelper;
import com.quaretix.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class CustomerIOProvider {

    /**
     * optString returns "" for absent keys, so unlike in handleRemoteMessage these fields are
     * never null. Title and message come from the "title" and "body" keys, and the type field is
     * not set here. Any exception returns null instead of a partly filled model.
     */
    public static CustomerIO parseCustomerIO(JSONObject data) {
        try {
            CustomerIO customerIO = new CustomerIO();
            customerIO.cioDeliveryId = data.optString("CIO-Delivery-ID");
            customerIO.cioDeliveryToken = data.optString("CIO-Delivery-Token");
            customerIO.title = data.optString("title");
            customerIO.message = data.optString("body");
            customerIO.icon = data.optString("image.icon");
            customerIO.picture = data.optString("image.picture");
            customerIO.fullName = data.optString("image.fullName");
            customerIO.subIcon = data.optString("image.subIcon");
            // Button fields are read from a string map, not from the JSON object. If the
            // conversion fails, the map is empty, which yields a lone "OK" button with null act
            // and id.
            Map<String, String> map = toStringMap(data);
            customerIO.IABContainer = buildIABContainer(map);

            return customerIO;

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Every container gets a first button, and a missing or empty "inApp.btn1.text" becomes "OK".
     * The second button is added only when "inApp.btn2.text" is non-empty; otherwise btn2 stays
     * null.
     */
    private static IABContainer buildIABContainer(Map<String, String> data) {
        IABContainer mIabContainer = new IABContainer();

        String btn1Text = data.get("inApp.btn1.text");
        if (btn1Text == null || btn1Text.isEmpty()) {
            btn1Text = "OK";
        }

        InAppButton btn1 = new InAppButton();
        btn1.text = btn1Text;
        btn1.act = data.get("inApp.btn1.act");
        btn1.id = data.get("inApp.btn1.id");
        btn1.objectData = buildBtn1ObjectData(data);

        mIabContainer.btn1 = btn1;

        String btn2Text = data.get("inApp.btn2.text");
        if (btn2Text != null && !btn2Text.isEmpty()) {
            InAppButton btn2 = new InAppButton();
            btn2.text = btn2Text;
            btn2.act = data.get("inApp.btn2.act");
            btn2.id = data.get("inApp.btn2.id");
            btn2.objectData = buildBtn2ObjectData(data);

            mIabContainer.btn2 = btn2;
        }
        return mIabContainer;
    }

    /**
     * Only the exact, case-sensitive act "ADVANCEPLAY" yields data; any other act, or none,
     * returns null. The map key numberDraws is written under the JSON key advancePlay. Keys whose
     * map value is null are left out, because JSONObject.put with null removes the key, so a map
     * holding only gameId "7" gives {"gameId":"7"}.
     */
    private static String buildBtn1ObjectData(Map<String, String> map) {
        String act = map.get("inApp.btn1.act");
        if (act != null && !act.isEmpty()) {
            if (act.equals("ADVANCEPLAY")) {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("advancePlay", map.get("inApp.btn1.obj.numberDraws"));
                    obj.put("advancePlayId", map.get("inApp.btn1.obj.advancePlayId"));
                    obj.put("gameId", map.get("inApp.btn1.obj.gameId"));
                    obj.put("groupId", map.get("inApp.btn1.obj.groupId"));
                    obj.put("numberType", map.get("inApp.btn1.obj.numberType"));
                    obj.put("ticketNumbers", map.get("inApp.btn1.obj.ticketNumbers"));

                    return obj.toString();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Mirrors buildBtn1ObjectData but reads the "inApp.btn2." keys.
     */
    private static String buildBtn2ObjectData(Map<String, String> map) {
        String act = map.get("inApp.btn2.act");
        if (act != null && !act.isEmpty()) {
            if (act.equals("ADVANCEPLAY")) {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("advancePlay", map.get("inApp.btn2.obj.numberDraws"));
                    obj.put("advancePlayId", map.get("inApp.btn2.obj.advancePlayId"));
                    obj.put("gameId", map.get("inApp.btn2.obj.gameId"));
                    obj.put("groupId", map.get("inApp.btn2.obj.groupId"));
                    obj.put("numberType", map.get("inApp.btn2.obj.numberType"));
                    obj.put("ticketNumbers", map.get("inApp.btn2.obj.ticketNumbers"));

                    return obj.toString();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Builds a one-button container with null text and null object data, for callers that already
     * know the button id and action.
     */
    public static IABContainer createIABContainer(String id, String action) {
        InAppButton btn = new InAppButton();
        btn.act = action;
        btn.id = id;

        IABContainer container = new IABContainer();
        container.btn1 = btn;
        return container;
    }

    /**
     * Extras without a delivery token return null and are not tracked. With a token, the open is
     * sent before the conversion, so it is reported even if bundleToJSON then returns null.
     */
    public static JSONObject parseBundle(Bundle extras) {
        String cioDeliveryId = extras.getString("CIO-Delivery-ID");
        String cioDeliveryToken = extras.getString("CIO-Delivery-Token");
        if (!TextUtils.isEmpty(cioDeliveryToken)) {
            CustomerIO customerIO = new CustomerIO();
            customerIO.cioDeliveryId = cioDeliveryId;
            customerIO.cioDeliveryToken = cioDeliveryToken;
            trackOpened(customerIO);
            return bundleToJSON(extras);
        }
        return null;
    }

    public static void handleRemoteMessage(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String cioDeliveryId = data.get("CIO-Delivery-ID");
        String cioDeliveryToken = data.get("CIO-Delivery-Token");
        // Messages without a delivery token are ignored. The in-app display is suppressed only
        // when "inApp.show" is exactly "false"; if it is absent or any other value, such as
        // "FALSE", the message is still shown.
        if (!TextUtils.isEmpty(cioDeliveryToken)) {
            String sShow = data.get("inApp.show");
            boolean nShow = (sShow == null || !sShow.equals("false"));
            if(!nShow) {
                return;
            }
            String title = "";
            String message = "";
            // Title and body come from the notification part of the message, not the data map.
            // They stay "" when the message has no notification part.
            if (remoteMessage.getNotification() != null) {
                title = remoteMessage.getNotification().getTitle();
                message = remoteMessage.getNotification().getBody();
            }
            CustomerIO customerIO = new CustomerIO();
            customerIO.cioDeliveryId = cioDeliveryId;
            customerIO.cioDeliveryToken = cioDeliveryToken;
            customerIO.title = title;
            customerIO.message = message;
            customerIO.icon = data.get("image.icon");
            customerIO.picture = data.get("image.picture");
            customerIO.fullName = data.get("image.fullName");
            customerIO.subIcon = data.get("image.subIcon");
            customerIO.type = data.get("inApp.type");
            customerIO.IABContainer = buildIABContainer(data);

            // The model goes out on the event bus as JSON first, and the open is tracked
            // afterwards.
            EventBusProvider.INSTANCE.post(new NotificationEvent(1, customerIO.toJSON()));
            trackOpened(customerIO);
        }
    }

    private static Map<String, String> toStringMap(JSONObject json) {
        Map<String, String> map = null;
        try {
            map = GsonUtils.fromJsonType(json.toString(), new TypeToken<Map<String, String>>(){}.getType());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Never returns null, so buildIABContainer can call get without checks.
        return (map == null ? new HashMap<>() : map);
    }

    /**
     * Copies a fixed list of keys and drops every other extra. A key missing from the bundle gives
     * null, and put with null removes the key, so parseCustomerIO later reads it as "" and
     * buildIABContainer as null.
     */
    private static JSONObject bundleToJSON(Bundle bundle) {
        try {
            JSONObject data = new JSONObject();
            data.put("CIO-Delivery-ID", bundle.get("CIO-Delivery-ID"));
            data.put("CIO-Delivery-Token", bundle.get("CIO-Delivery-Token"));
            data.put("title", bundle.get("title"));
            data.put("body", bundle.get("body"));
            data.put("image.icon", bundle.get("image.icon"));
            data.put("image.picture", bundle.get("image.picture"));
            data.put("image.subIcon", bundle.get("image.subIcon"));
            data.put("image.fullName", bundle.get("image.fullName"));
            data.put("inApp.show", bundle.get("inApp.show"));
            data.put("inApp.type", bundle.get("inApp.type"));
            data.put("inApp.btn1.text", bundle.get("inApp.btn1.text"));
            data.put("inApp.btn1.act", bundle.get("inApp.btn1.act"));
            data.put("inApp.btn1.id", bundle.get("inApp.btn1.id"));
            data.put("inApp.btn1.obj", bundle.get("inApp.btn1.obj"));
            data.put("inApp.btn1.obj.numberDraws", bundle.get("inApp.btn1.obj.numberDraws"));
            data.put("inApp.btn1.obj.advancePlayId", bundle.get("inApp.btn1.obj.advancePlayId"));
            data.put("inApp.btn1.obj.gameId", bundle.get("inApp.btn1.obj.gameId"));
            data.put("inApp.btn1.obj.groupId", bundle.get("inApp.btn1.obj.groupId"));
            data.put("inApp.btn1.obj.numberType", bundle.get("inApp.btn1.obj.numberType"));
            data.put("inApp.btn1.obj.ticketNumbers", bundle.get("inApp.btn1.obj.ticketNumbers"));
            data.put("inApp.btn2.text", bundle.get("inApp.btn2.text"));
            data.put("inApp.btn2.act", bundle.get("inApp.btn2.act"));
            data.put("inApp.btn2.id", bundle.get("inApp.btn2.id"));
            data.put("inApp.btn2.obj", bundle.get("inApp.btn2.obj"));
            data.put("inApp.btn2.obj.numberDraws", bundle.get("inApp.btn2.obj.numberDraws"));
            data.put("inApp.btn2.obj.advancePlayId", bundle.get("inApp.btn2.obj.advancePlayId"));
            data.put("inApp.btn2.obj.gameId", bundle.get("inApp.btn2.obj.gameId"));
            data.put("inApp.btn2.obj.groupId", bundle.get("inApp.btn2.obj.groupId"));
            data.put("inApp.btn2.obj.numberType", bundle.get("inApp.btn2.obj.numberType"));
            data.put("inApp.btn2.obj.ticketNumbers", bundle.get("inApp.btn2.obj.ticketNumbers"));

            return data;

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static void trackOpened(CustomerIO customerIO) {
        CustomerIOResource request = new CustomerIOResource();
        request.delivery_id = customerIO.cioDeliveryId;
        // device_id is filled from the delivery token, not from any device identifier.
        request.device_id = customerIO.cioDeliveryToken;
        request.event = "opened";
        // The timestamp is in whole seconds, and integer division drops the remainder: 12,345 ms
        // becomes 12.
        request.timestamp = System.currentTimeMillis() / 1000;

        // The request goes through ServiceHelper, with a callback that passes the response body to
        // handleResponse.
        ServiceHelper.sendCustomerIo(request, body -> {
            handleResponse(body);
        });
    }

    private static void handleResponse(ResponseBody body) {

    }
}
