/*
 * A frame that also carries an image URL. createWithSize sets only the size, so the position reads
 * as 0,0 and the URL stays null.
 */
package com.quaretix.model.dyk;

import com.quaretix.model.frame.BaseFrame;
import com.quaretix.model.frame.FrameSize;

class ImageFrame extends BaseFrame {
    private String url;

    public static ImageFrame createWithSize(int width, int height){
        ImageFrame imageFrame = new ImageFrame();
        imageFrame.setSize(new FrameSize(width, height));
        return imageFrame;
    }

    public String getUrl() {
        return url;
    }
}
