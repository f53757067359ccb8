/*
 * Bare event that carries nothing beyond the action code given to the base event.
 */
package com.quaretix.eventbus;

public class ServiceEvent extends BaseEvent {

    public ServiceEvent(int action){
        super(action);
    }

}
