/*
 * Claim for a cluster's winnings; toString gives "Cluster c1, amount=12.5" for clusterId c1 and
 * amount 12.5.
 */
package com.quaretix.api.request.resources;

public class WinningClaimResource {
	public String clusterId;
	public float totalWinningAmount;

	@Override
	public String toString() {
		return "Cluster " + this.clusterId + ", amount=" + this.totalWinningAmount;
	}
}
