package com.quaretix.model.frame;

import java.io.Serializable;

/**
 * Width and height with no setters. create() builds the same object as the constructor.
 */
public class FrameSize implements Serializable {
    private int width;
    private int height;

    public FrameSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static FrameSize create(int width, int height) {
        return new FrameSize(width, height);
    }
    /**
     * Get value of height
     *
     * @return value of height
     */
    public int getHeight() {
        return height;
    }
    /**
     * Get value of width
     *
     * @return value of width
     */
    public int getWidth() {
        return width;
    }


}
