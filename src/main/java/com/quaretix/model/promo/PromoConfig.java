/*
 * Parses a promo popup configuration from JSON through GsonUtils and exposes its layout pieces
 * (buttons, frames, image size, message texts and url) by delegating each one to a PromoContent.
 * When parsing yields null, or the parsed config has no content, PromoContent.createDefault
 * supplies the whole content. Each getter also guards against a null content by building a fresh
 * default on every call. getUrl is the exception: it returns an empty string rather than the
 * default local url.
 */
package com.quaretix.model.promo;

import com.quaretix.model.frame.BaseButton;
import com.quaretix.model.frame.BaseDataFrame;
import com.quaretix.model.frame.BaseFrame;
import com.quaretix.model.frame.FrameSize;
import com.quaretix.utils.GsonUtils;

import java.io.Serializable;

public class PromoConfig implements Serializable{
    private String style;
    private PromoContent content;

    private PromoConfig(String style, PromoContent content) {
        this.style = style;
        this.content = content;

    }

    private static PromoConfig createDefault() {
        return new PromoConfig("image", PromoContent.createDefault());
    }

    /**
     * Always returns a non-null config. A null parse result becomes the full default with style
     * "image", and a parsed config without content gets default content, so the getters' own null
     * checks only matter for instances not produced here.
     */
    public static PromoConfig fromJson(String json){
        PromoConfig config = GsonUtils.fromJson(json, PromoConfig.class);
        if(config == null){
            return createDefault();
        }


        if(config.content == null){
            config.content = PromoContent.createDefault();
        }

        return config;
    }

    public BaseButton getButtonClose() {
        if(content == null) return PromoContent.createDefault().getButtonClose();

        return content.getButtonClose();
    }

    public BaseButton getButtonOk() {
        if(content == null) return PromoContent.createDefault().getButtonOk();

        return content.getButtonOk();
    }

    public BaseDataFrame getDataFrame() {
        if(content == null) return PromoContent.createDefault().getDataFrame();

        return content.getDataFrame();
    }

    public BaseFrame getFrame() {
        if(content == null) return PromoContent.createDefault().getFrame();

        return content.getFrame();
    }

    public FrameSize getImageSize() {
        if(content == null) return PromoContent.createDefault().getImageSize();

        return content.getImageSize();
    }

    /**
     * Unlike the other getters, a null content yields "" rather than the default content's local
     * url, and a present content can still return null from PromoContent.getUrl.
     */
    public String getUrl() {
        if(content == null) return "";

        return content.getUrl();
    }

    public MessageText getMessageTexts() {
        if(content == null) return PromoContent.createDefault().getMessageTexts();

        return content.getMessageTexts();
    }
}
