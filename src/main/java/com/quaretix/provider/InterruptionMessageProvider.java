/*
 * Builds the temporary interruption message, starting from a default body string resource and
 * overriding it with a localized entry from remote config when one is available.
 */
package com.quaretix.provider;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.quaretix.AndroidApp;
import com.quaretix.R;
import com.quaretix.model.InterruptionMessage;
import com.quaretix.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.Map;

public class InterruptionMessageProvider {
    public static InterruptionMessage getInterruptionMessage() {
        InterruptionMessage interruptionMessage = new InterruptionMessage();
        interruptionMessage.body = AndroidApp.getInstance().getString(R.string.dialog_verify_success_temporary_interruption);
        //get Interruption message from config
        String paramater = "temporary_interruption_screen_messages";
        String strMessages = RemoteConfigProvider.getStringConfig(paramater);
        // An empty or missing config keeps the default body; otherwise the JSON maps keys to
        // messages and getLocalized picks one using the login response.
        if (!TextUtils.isEmpty(strMessages)) {
            //get the message from a list
            Type type = new TypeToken<Map<String, InterruptionMessage>>() {
            }.getType();
            Map<String, InterruptionMessage> messages = (Map<String, InterruptionMessage>) GsonUtils.fromJsonType(strMessages, type);
            if (messages != null && messages.size() > 0) {
                InterruptionMessage message = (InterruptionMessage) ObjectProvider.getLocalized(messages, AndroidApp.getLoginResponse());
                if (message != null) {
                    // copyFrom merges the chosen message into the default object, so a null parse
                    // or a null localized entry still returns the default.
                    interruptionMessage.copyFrom(message);
                }
            }
        }
        return interruptionMessage;
    }
}
