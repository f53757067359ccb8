/*
 * Serializable event record holding a delivery id, device id, event name and numeric timestamp.
 */
package com.quaretix.api.request.resources;

import java.io.Serializable;

public class CustomerIOResource implements Serializable {
	public String delivery_id;
	public String device_id;
	public String event;
	public long timestamp;
}
