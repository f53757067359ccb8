package com.quaretix.inappmessage.internal;

/**
 * A timer that can be restarted, for auto-dismiss and impressions.
 * The display passes it in but never calls it, so it has no members.
 */
public class RenewableTimer {
}
