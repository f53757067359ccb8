/*
 * Holds the x and y of a frame. BaseFrame converts these values from dp to pixels or multiplies
 * them by a ratio.
 */
package com.quaretix.model.frame;

import java.io.Serializable;

public class FramePosition implements Serializable {
    private int x;
    private int y;

    public static FramePosition create(int x, int y) {
        FramePosition position = new FramePosition();
        position.x = x;
        position.y = y;
        return position;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
