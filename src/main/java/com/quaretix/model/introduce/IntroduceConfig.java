/*
 * Top-level introduce configuration made of a style string and optional content. Callers build it
 * with fromJson, then read frames, carousel, url and button values through getters that forward to
 * Content and fall back to defaults, empty strings or null when content is absent. Button text and
 * color are also gated on IntroduceStyle.isImage accepting the style.
 */
package com.quaretix.model.introduce;

import com.quaretix.constant.IntroduceStyle;
import com.quaretix.model.frame.BaseFrame;
import com.quaretix.utils.GsonUtils;

import java.io.Serializable;
import java.util.List;

public class IntroduceConfig implements Serializable {
    private String style;
    private Content content;

    public static IntroduceConfig fromJson(String jsonString) {
        IntroduceConfig config = GsonUtils.fromJson(jsonString, IntroduceConfig.class);
        // A null parse result is replaced by a default config, so fromJson never returns null.
        if (config == null) {
            config = createDefault();
        }
        return config;
    }

    public static IntroduceConfig createDefault() {
        // The default has no content, so every content-based getter below takes its fallback
        // branch.
        return new IntroduceConfig("style1");
    }

    public static BaseFrame getDefaultFrame() {
        return Content.getDefaultFrame();
    }

    public static BaseFrame getDefaultButtonFrame() {
        return Content.getDefaultButtonFrame();
    }

    public static BaseFrame getDefaultBannerFrame() {
        return Content.getDefaultBannerFrame();
    }

    public BaseFrame getFrame() {
        return content != null ? content.getFrame() : getDefaultFrame();
    }

    public BaseFrame getCarouselFrame() {
        // Unlike getFrame, carousel values stay null rather than defaulting when content is
        // absent.
        return content != null ? content.getCarouselFrame() : null;
    }

    public List<String> getCarouselItems() {
        return content != null ? content.getCarouselItems() : null;
    }

    public String getUrl() {
        return content != null ? content.getUrl() : "";
    }

    public boolean hasButton() {
        return content != null && content.hasButton();
    }

    public String getButtonText() {
        // Any style that IntroduceStyle.isImage rejects yields an empty string, even when a button
        // is configured.
        return isSupportedStyle() && content != null ? content.getButtonText() : "";
    }

    public BaseFrame getButtonFrame(boolean forDefault) {
        // Content already falls back to the banner frame, so the forDefault branch matters mainly
        // when content itself is absent; with forDefault false that case returns null.
        BaseFrame frame = content != null ? content.getButtonFrame() : null;
        if (frame == null && forDefault) {
            return getDefaultBannerFrame();
        }
        return frame;
    }

    public String getButtonColor() {
        return isSupportedStyle() && content != null ? content.getButtonColor() : "";
    }

    public boolean isSupportedStyle() {
        return IntroduceStyle.isImage(style);
    }

    public boolean isAlternateStyle() {
        return IntroduceStyle.isStyle2(style);
    }

    /**
     * Used by createDefault; the no-argument constructor serves reflective JSON parsing and leaves
     * both fields null.
     */
    public IntroduceConfig(String  style) {
        this.style = style;
    }

    public IntroduceConfig() {
    }
}
