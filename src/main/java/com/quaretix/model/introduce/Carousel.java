/*
 * Holds a carousel's frame and its list of string items as filled in from JSON; Content passes
 * both on, or null when there is no carousel.
 */
package com.quaretix.model.introduce;

import com.quaretix.model.frame.BaseFrame;

import java.io.Serializable;
import java.util.List;

class Carousel implements Serializable {
    private BaseFrame frame;
    private List<String> items;

    public BaseFrame getFrame() {
        return frame;
    }

    public List<String> getItems() {
        return items;
    }
}
