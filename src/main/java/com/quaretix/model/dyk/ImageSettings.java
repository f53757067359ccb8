/*
 * Groups the frames of an image message: the image frame plus text, close button and checkmark
 * frames. The settings are parsed from JSON or built by createDefault, which passes fixed values
 * as width, height, x, y to BaseFrame.create.
 */
package com.quaretix.model.dyk;

import com.google.gson.annotations.SerializedName;
import com.quaretix.model.frame.BaseFrame;

import java.io.Serializable;

class ImageSettings implements Serializable {
    private ImageFrame image;
    @SerializedName("text_frame") private BaseFrame textFrame;
    @SerializedName("close_button_frame") private BaseFrame closeButtonFrame;
    @SerializedName("checkmark_frame") private BaseFrame checkmarkFrame;

    public static ImageSettings createDefault(){
        ImageSettings settings = new ImageSettings();
        settings.image = ImageFrame.createWithSize(800, 527);
        settings.textFrame = BaseFrame.create(535, 140, 138, 310);
        settings.closeButtonFrame = BaseFrame.create(37, 37, 716, 211);
        settings.checkmarkFrame = BaseFrame.create(15, 15, 365, 470);
        return settings;
    }

    public BaseFrame getCheckmarkFrame() {
        return checkmarkFrame;
    }

    public BaseFrame getCloseButtonFrame() {
        return closeButtonFrame;
    }

    public BaseFrame getImage() {
        return image;
    }

    public BaseFrame getTextFrame() {
        return textFrame;
    }

    public String getImageUrl(){
        // Gives an empty string when there is no image frame, but null when the frame exists
        // without a URL.
        return image != null ? image.getUrl() : "";
    }
}
