/*
 * Immutable holder of one lifecycle status string; CHECKED is the one named status value.
 */
package com.quaretix.api.request.resources;

public final class ClusterLifeCycle {
	public static final String CHECKED = "CHECKED";
	public final String lifeCycleStatus;

	public ClusterLifeCycle(String lifeCycleStatus) {
		this.lifeCycleStatus = lifeCycleStatus;
	}
}
