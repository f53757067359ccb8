/*
 * Event carrying an order number and a cluster id, both set at construction and exposed only
 * through getters, plus a label for action 1.
 */
package com.quaretix.eventbus;

public class CartStatusEvent extends BaseEvent {
    private String orderNumber;
    private String clusterId;

    public CartStatusEvent(int action, String orderNumber, String clusterId) {
        super(action);
        this.orderNumber = orderNumber;
        this.clusterId = clusterId;
    }

    public String getClusterId() {
        return clusterId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String  getActionName() {
        // Codes other than 1 give the text NULL.
        String name = "NULL";
        if (action == 1) {
            name = "STATUS_PROCESSING";
        }
        return name;
    }
}
