/*
 * Abstract AvatarLoader2 base holding a private default placeholder string "U".
 */
package com.quaretix.utils;

import app.callback.AvatarLoader2;

public abstract class ImageLoaderBase implements AvatarLoader2 {
    private String defaultPlaceholderString = "U";
}
