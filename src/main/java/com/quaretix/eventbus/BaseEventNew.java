/*
 * Abstract event root with no members, used as the supertype for events that carry no action code.
 */
package com.quaretix.eventbus;

public abstract class BaseEventNew {
}
