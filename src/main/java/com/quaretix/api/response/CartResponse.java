/*
 * A cart poll result whose status string is classified by CartStatus, with null-tolerant helpers
 * over the nested order and the purchased clusters.
 */
package com.quaretix.api.response;

import com.quaretix.api.data.Cluster;
import com.quaretix.constant.CartStatus;

import java.util.ArrayList;
import java.util.List;

public class CartResponse {
  public String cartId;
  /**
   * Starts as NOT_FOUND; isNotFound is true for any status that CartStatus treats as neither
   * finished, processing nor failed.
   */
  public String status = "NOT_FOUND";
  public OrderResponse order;
  public List<Cluster> purchasedClusters;

  /**
   * Gives a new empty list when there is no order.
   */
  public List<String> clusterIds() {
    return order != null ? order.clusterIds() : new ArrayList<>();
  }

  public String getCartIdInOrder() {
    return order != null ? order.cartId : null;
  }

  public boolean isCartEmpty() {
    return order == null || order.tickets == null || order.tickets.size() == 0;
  }

  public boolean isFailed() {
    return CartStatus.isFailed(status);
  }

  public boolean isFinished() {
    return CartStatus.isFinished(status);
  }

  public boolean isNotFound() {
    return !isFinished() && !isProcessing() && !isFailed();
  }

  public boolean isProcessing() {
    return CartStatus.isProcessing(status);
  }

  public boolean isPurchasedClustersEmpty() {
    return this.purchasedClusters == null || this.purchasedClusters.size() == 0;
  }
}
