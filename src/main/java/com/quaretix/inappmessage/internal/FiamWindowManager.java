package com.quaretix.inappmessage.internal;

/**
 * Shows and removes the in-app message window.
 * The display passes it in but never calls it, so it has no members.
 */
public class FiamWindowManager {
}
