package com.quaretix.model;

/**
 * One entry of the "app_background" remote config: the background image URL of a region.
 */
public class AppBackground {
    public String url;

    /** Valid when a URL is given. */
    public boolean isValid() {
        return url != null && !url.isEmpty();
    }
}
