/*
 * Repeat-play subscription: draw counts, an id, and order amounts where subtotal and total are
 * doubles but tax and fee are strings.
 */
package com.quaretix.api.data;

public class Subscription extends BaseData {
    public int numberOfDraw;
    public int numberDrawsPerWeek;
    public String subscriptionId;
    public double subTotalAmount;
    public String salesTaxAmount;
    public String serviceFeeAmount;
    public double totalAmount;

    public Subscription() {
    }

    /**
     * Sets only the id and draw counts; all amounts keep their defaults, 0 or null.
     */
    public Subscription(String subscriptionId, int numberOfDraw, int numberDrawsPerWeek) {
        this.subscriptionId = subscriptionId;
        this.numberOfDraw = numberOfDraw;
        this.numberDrawsPerWeek = numberDrawsPerWeek;
    }

}
