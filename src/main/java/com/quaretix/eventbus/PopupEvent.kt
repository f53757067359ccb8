/*
 * Event whose action code is always 0, with a protected constructor.
 */
package com.quaretix.eventbus

class PopupEvent protected constructor(): BaseEvent(0)
