/*
 * Holds the promo layout fields that Gson fills from snake_case keys, and supplies hard-coded
 * fallbacks for each of them. createDefault sets every field from the private factory methods. The
 * getters return those same factory values when a single field came back null, so partial JSON
 * still yields usable values. Most getters hand out a new default object on each call without
 * storing it; getMessageTexts instead stores its default in the field, and getUrl has no fallback.
 */
package com.quaretix.model.promo;

import com.google.gson.annotations.SerializedName;
import com.quaretix.model.frame.BaseButton;
import com.quaretix.model.frame.BaseDataFrame;
import com.quaretix.model.frame.BaseFrame;
import com.quaretix.model.frame.FrameSize;

import java.io.Serializable;

class PromoContent implements Serializable{
    private String url;
    @SerializedName("image_size")
    private FrameSize imageSize;
    @SerializedName("message_texts")
    private MessageText messageTexts;
    private BaseFrame frame;
    @SerializedName("button_close")
    private BaseButton buttonClose;
    @SerializedName("button_ok")
    private BaseButton buttonOk;
    @SerializedName("data_frame")
    private BaseDataFrame dataFrame;

    private static BaseButton createDefaultButtonClose() {
        return BaseButton.create(null, null
                , 1f, BaseFrame.create(25, 25, 345, 3));
    }

    private static BaseButton createDefaultButtonOk() {
        return BaseButton.create(null, null
                , 1f, BaseFrame.create(159, 52, 109, 590));
    }

    private static FrameSize createDefaultImageSize() {
        return FrameSize.create(375, 670);
    }

    private static MessageText createDefaultMessageTexts() {
        return MessageText.createDefault();
    }

    private static BaseFrame createDefaultFrame() {
        return BaseFrame.create(375, 670, 0, 0);
    }

    private static BaseDataFrame createDefaultDataFrame() {
        return BaseDataFrame.create(BaseFrame.create(347, 170, 15, 398));
    }

    public static PromoContent createDefault() {
        PromoContent content = new PromoContent();
        content.url = "local://image_message_promotional_code";
        content.imageSize = createDefaultImageSize();
        content.messageTexts = createDefaultMessageTexts();
        content.frame = createDefaultFrame();
        content.buttonClose = createDefaultButtonClose();
        content.buttonOk = createDefaultButtonOk();
        content.dataFrame = createDefaultDataFrame();

        return content;
    }

    public BaseButton getButtonClose() {
        if(buttonClose == null){
            return createDefaultButtonClose();
        }

        return buttonClose;
    }

    public BaseButton getButtonOk() {
        if(buttonOk == null){
            return createDefaultButtonOk();
        }

        return buttonOk;
    }

    /**
     * A data frame whose inner frame is null counts as missing, so a data_frame object in JSON
     * without its frame still gets the default data frame.
     */
    public BaseDataFrame getDataFrame() {
        if(dataFrame == null || dataFrame.getFrame() == null){
            return createDefaultDataFrame();
        }

        return dataFrame;
    }

    public BaseFrame getFrame() {
        if(frame == null){
            return createDefaultFrame();
        }

        return frame;
    }

    public FrameSize getImageSize() {
        if(imageSize == null){
            return createDefaultImageSize();
        }

        return imageSize;
    }

    /**
     * No fallback, so this returns null when the JSON had no url.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Unlike the other getters, the default is written back into the field, so later calls return
     * the same instance and the first read changes the object.
     */
    public MessageText getMessageTexts() {
        if(messageTexts == null){
            messageTexts = createDefaultMessageTexts();
        }

        return messageTexts;
    }
}
