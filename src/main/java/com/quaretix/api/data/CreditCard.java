/*
 * Plain payment-card holder with a factory that fills in fixed sample values and a chaining helper
 * that flags the card as primary.
 */
package com.quaretix.api.data;

public class CreditCard {
    public String paymentName;
    public String paymentType;
    /**
     * Transient, so serializers that honor the modifier leave the primary flag out.
     */
    public transient boolean primary;
    public String name;
    public Link[] links;
    public String cardType;
    public String cardNumber;
    public String cardPaymentType;

    public CreditCard() {

    }

    public static CreditCard newFakeInstance() {
        CreditCard creditCard = new CreditCard();
        creditCard.name = "My Credit Card";
        creditCard.primary = true;
        creditCard.links = null;
        creditCard.paymentName = "visa-1111";
        creditCard.cardType = "Visa";
        creditCard.cardNumber = "1460-2500-0535-8464";

        return creditCard;
    }
    /**
     * Changes this instance and returns it rather than a copy.
     */
    public CreditCard getAsPrimary() {
        this.primary = true;
        return this;
    }
}
