package com.quaretix.eventbus;

/**
 * Marker event with no fields, typed under BaseEventNew rather than BaseEvent.
 */
public class FCMEvent extends BaseEventNew {
}
