/*
 * Holds the body of an introduce config, filled in from JSON: a url, a frame, an image size, an
 * optional carousel and an optional button. Its getters substitute fixed default frames or empty
 * strings when parts are absent, so IntroduceConfig can forward most values without its own
 * checks.
 */
package com.quaretix.model.introduce;

import com.google.gson.annotations.SerializedName;
import com.quaretix.model.frame.BaseFrame;
import com.quaretix.model.frame.FrameSize;

import java.io.Serializable;
import java.util.List;

class Content implements Serializable {
    private String url;
    private BaseFrame frame;

    /**
     * Read from the JSON key image_size rather than from the field name.
     */
    @SerializedName("image_size")
    private FrameSize imageSize;
    private Carousel carousel;
    private Button button;

    public static BaseFrame getDefaultFrame() {
        return BaseFrame.create(1238, 2778, 164, 0);
    }

    public static BaseFrame getDefaultButtonFrame() {
        return BaseFrame.create(1238, 381, 164, 2330);
    }

    public static BaseFrame getDefaultBannerFrame() {
        return BaseFrame.create(618, 187, 463, 1978);
    }

    public BaseFrame getFrame() {
        // A new default frame is built on each call when the JSON had no frame.
        return frame == null ? getDefaultFrame() : frame;
    }

    public String getUrl() {
        return url;
    }

    public BaseFrame getCarouselFrame() {
        // Unlike the button getters, this returns null rather than a default when either the
        // carousel or its frame is missing.
        return carousel != null && carousel.getFrame() != null ? carousel.getFrame() : null;
    }

    public List<String> getCarouselItems() {
        return carousel != null ? carousel.getItems() : null;
    }

    public boolean hasButton() {
        return button != null;
    }

    public String getButtonText() {
        return button != null ? button.getText() : "";
    }

    public BaseFrame getButtonFrame() {
        // Falls back to the banner default, not the button default, when the button or its frame
        // is missing.
        return button != null && button.getFrame() != null ? button.getFrame() : getDefaultBannerFrame();
    }

    public String getButtonColor() {
        return button != null ? button.getColor() : "";
    }
}
