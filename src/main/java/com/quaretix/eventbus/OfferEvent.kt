/*
 * Passes its action code to the base event and adds no behavior.
 */
package com.quaretix.eventbus

class OfferEvent(action: Int) : BaseEvent(action) {

    companion object

}
