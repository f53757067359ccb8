/*
 * Value holder for a button: its text, a color string, an alpha value and the frame that gives its
 * size and position. All four fields are set together through create and read back through
 * getters.
 */
package com.quaretix.model.frame;

import java.io.Serializable;

public class BaseButton implements Serializable {
    private String text;
    private String color;
    private float alpha;
    private BaseFrame frame;

    public static BaseButton create(String text, String color, float alpha, BaseFrame frame){
        BaseButton baseButton = new BaseButton();
        baseButton.text = text;
        baseButton.color = color;
        baseButton.alpha = alpha;
        baseButton.frame = frame;
        return baseButton;
    }

    public float getAlpha() {
        return alpha;
    }

    public BaseFrame getFrame() {
        return frame;
    }

    public String getText() {
        return text;
    }
}
