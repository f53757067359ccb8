/*
 * Supplies an enabled flag and an EventBusBuilder configured for a given EventBus.
 */
package eventbus;

import org.greenrobot.eventbus.EventBus;

public interface EventBusProvider2 {
  boolean isEnabled();

  org.greenrobot.eventbus.EventBusBuilder configure(EventBus eventBus);
}
