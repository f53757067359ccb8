/*
 * Holds the color, text and frame of an introduce button as filled in from JSON, and Content reads
 * them through these getters.
 */
package com.quaretix.model.introduce;

import com.quaretix.model.frame.BaseFrame;

import java.io.Serializable;

class Button implements Serializable {
    private String color;
    private String text;
    private BaseFrame frame;
    private float alpha;

    public String getColor() {
        return color;
    }

    public String getText() {
        return text;
    }

    public BaseFrame getFrame() {
        return frame;
    }
}
