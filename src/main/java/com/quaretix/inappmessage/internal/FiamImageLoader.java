package com.quaretix.inappmessage.internal;

/**
 * Loads the images of in-app messages.
 * The display passes it in but never calls it, so it has no members.
 */
public class FiamImageLoader {
}
