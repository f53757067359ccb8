/*
 * Order totals and tickets; tax and fee are strings, while subtotal and total are doubles.
 */
package com.quaretix.api.data;

public class Order {

    public String description;
    public String salesTaxAmount;
    public String serviceFeeAmount;
    public double subTotalAmount;
    public double totalAmount;

    public Ticket[] tickets;

}
