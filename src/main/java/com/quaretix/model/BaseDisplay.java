/*
 * Serializable holder of an optional display flag that falls back to the caller's default while
 * the flag is null.
 */
package com.quaretix.model;

import java.io.Serializable;

public class BaseDisplay implements Serializable {
    private Boolean display;

    public boolean getDisplayOrDefault(boolean defaultValue) {
        if (display != null) return display;
        return defaultValue;
    }
}
