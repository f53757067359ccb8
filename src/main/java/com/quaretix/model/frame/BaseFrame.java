package com.quaretix.model.frame;

import android.content.res.Resources;

import com.quaretix.utils.Utils;

import java.io.Serializable;

/**
 * Size and position in dp. A missing size or position reads as 0 in every getter.
 */
public class BaseFrame implements Serializable {
    private FrameSize size;
    private FramePosition position;

    public static BaseFrame create(int width, int height, int x, int y){
        BaseFrame baseFrame = new BaseFrame();
        baseFrame.size = FrameSize.create(width, height);
        baseFrame.position = FramePosition.create(x, y);
        return baseFrame;
    }

    public int getX() {
        return position != null ? position.getX() : 0;
    }

    public int getY() {
        return position != null ? position.getY() : 0;
    }

    public int getHeight() {
        return size != null ? size.getHeight() : 0;
    }

    public int getWidth() {
        return size != null ? size.getWidth() : 0;
    }

    public void setSize(FrameSize size){
        this.size = size;
    }

    /**
     * Converts the dp x value to pixels for the given resources.
     */
    public float getPxX(Resources resources){
        return Utils.dpToPx(resources, getX());
    }

    /**
     * The value times ratio (pixels per frame unit); a ratio of 0 or below gives the dp value in
     * pixels. Example: x 100 at ratio 0.5 gives 50.0.
     */
    public float getScaledX(Resources resources, float ratio){
        float pxX = getPxX(resources);
        return ratio > 0 ? getX() * ratio : pxX;
    }

    public float getPxY(Resources resources){
        return Utils.dpToPx(resources, getY());
    }

    public float getScaledY(Resources resources, float ratio){
        float pxY = getPxY(resources);
        return ratio > 0 ? getY() * ratio : pxY;
    }

    public int getPxHeight(Resources resources){
        return Utils.dpToPx(resources, getHeight());
    }

    /**
     * The scaled size is truncated to int, so a height of 101 at ratio 0.5 gives 50. The X and Y versions
     * keep the fraction.
     */
    public int getScaledHeight(Resources resources, float ratio){
        int pxHeight = getPxHeight(resources);
        return ratio > 0 ? (int)(getHeight() * ratio) : pxHeight;
    }

    public int getPxWidth(Resources resources){
        return Utils.dpToPx(resources, getWidth());
    }

    public int getScaledWidth(Resources resources, float ratio){
        int pxWidth = getPxWidth(resources);
        return ratio > 0 ? (int)(getWidth() * ratio) : pxWidth;
    }
}
