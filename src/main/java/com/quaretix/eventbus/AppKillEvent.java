package com.quaretix.eventbus;

/**
 * Posted to make every subscribed activity finish; it carries no data.
 */
public class AppKillEvent {
}
