/*
 * Holds one message parsed from JSON: a display flag, a body text, optional image layout settings
 * and a cap on how often it may show per session. The frame getters pass straight to the image
 * settings, so these settings must exist before the getters are called, either parsed from
 * image_settings or created by initImageSettings. getImageUrl alone returns an empty string when
 * the settings are missing.
 */
package com.quaretix.model.dyk;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.quaretix.model.BaseObject;
import com.quaretix.model.frame.BaseFrame;
import com.quaretix.utils.GsonUtils;

public class DYKMessage extends BaseObject {
    private boolean display;
    private String body;
    @SerializedName("image_settings") private ImageSettings imageSettings;
    @SerializedName("max_number_in_session") private int maxNumberInSession;

    public void initImageSettings(){
        imageSettings = ImageSettings.createDefault();
    }

    public boolean isDisplay() {
        return display;
    }

    public String getBody() {
        return body;
    }

    public BaseFrame getCheckmarkFrame() {
        return imageSettings.getCheckmarkFrame();
    }

    public BaseFrame getCloseButtonFrame() {
        return imageSettings.getCloseButtonFrame();
    }

    public BaseFrame getImageFrame() {
        return imageSettings.getImage();
    }

    public String getImageUrl(){
        return imageSettings != null ? imageSettings.getImageUrl() : "";
    }

    public int getMaxNumberInSession() {
        return maxNumberInSession;
    }

    public BaseFrame getTextFrame() {
        return imageSettings.getTextFrame();
    }

    /**
     * Overwrites body itself, so later getBody calls see the filled text; an empty or null body is
     * left untouched.
     */
    public void replacePlaceholders(String playerName, String firstName){
        if (!TextUtils.isEmpty(body)) {
            body = body.replace("{player_name}", playerName);
            body = body.replace("{first_name}", firstName);
        }
    }

    @Override
    public String toJSON() {
        return GsonUtils.toJsonString(this);
    }
}
