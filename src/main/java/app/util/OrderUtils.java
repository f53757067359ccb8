/*
 * Prepares ticket orders: buildOrder rounds amounts to cents and passes the tickets through
 * removeInactiveContacts, which mutates them in place, and attachPayment puts the database's
 * primary payment onto an order resource as a bank account or a card. Other helpers copy wallet
 * auto-load settings, name a ticket's recipient and compute a region's service fee.
 */
package app.util;

import android.text.TextUtils;

import com.quaretix.api.data.BankAccount;
import com.quaretix.api.data.Contact;
import com.quaretix.api.data.ContactItem;
import com.quaretix.api.data.CreditCard;
import com.quaretix.api.data.Gift;
import com.quaretix.api.data.Group;
import com.quaretix.api.data.MidoWallet;
import com.quaretix.api.data.Order;
import com.quaretix.api.data.Payment;
import com.quaretix.api.data.Ticket;
import com.quaretix.api.request.resources.OrderResource;
import com.quaretix.api.response.CurrentRegion;
import com.quaretix.constant.NumberType;
import com.quaretix.ormdatabase.BaseDataManager;
import com.quaretix.ormdatabase.MemCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class OrderUtils {
    public static MidoWallet copyWallet(MidoWallet wallet) {
        MidoWallet newWallet = new MidoWallet();
        newWallet.autoLoadTriggerAmount = wallet.autoLoadTriggerAmount;
        newWallet.enableAutoLoad = wallet.enableAutoLoad;
        newWallet.autoLoadAmount = wallet.autoLoadAmount;
        return newWallet;
    }

    public static Order buildOrder(Double subTotal, Double fee, Ticket[] tickets) {
        Order order = new Order();
        order.subTotalAmount = roundToCents(subTotal);
        // Fee and tax are stored as strings, e.g. a fee of 2.5 becomes "2.5", and tax is always
        // "0".
        order.serviceFeeAmount = "" + roundToCents(fee);
        // The total is rounded from the raw sum, not from the rounded parts; adding unboxes both
        // Doubles, so a null fee or subtotal throws here although roundToCents alone accepts null.
        order.totalAmount = roundToCents(subTotal + fee);
        order.salesTaxAmount = "" + 0;
        order.description = "Order to buy tickets";
        order.tickets = removeInactiveContacts(tickets);
        return order;
    }

    private static Payment findPrimaryPayment(final BaseDataManager rxDatabase) throws Exception {
        // Returns the first primary payment in query order, or null if none; query errors
        // propagate to the caller.
        for (Payment payment : (List<Payment>) rxDatabase.queryAll(Payment.class)) {
            if (payment.isPrimary()) {
                return payment;
            }
        }
        return null;
    }

    public static String getRecipientName(Ticket ticket, final MemCache memCache) {
        // A gift's recipient name wins, then the group's name (empty if the group or its name is
        // missing), otherwise "Me".
        Gift gift = ticket.gift;
        if (gift != null) {
            return gift.getFullRecipientName();
        }
        if (!TextUtils.isEmpty(ticket.groupId)) {
            Group group = memCache.getGroup(ticket.groupId);
            String recipientName = "";
            if (group != null && group.groupName != null) {
                recipientName = group.groupName;
            }
            return recipientName;
        }
        return "Me";
    }

    public static double getServiceFee(CurrentRegion currentRegion, double itemAmount) {
        // A missing region or region data gives a zero fee instead of failing.
        return (currentRegion == null || currentRegion.getRegion() == null) ? 0 : currentRegion.getRegion().getServiceFee(itemAmount);
    }

    public static Ticket[] removeInactiveContacts(Ticket[] tickets) {
        // For gifted tickets whose recipient has no mido id, inactive emails and phone numbers are
        // removed from the recipient contact; the same array is returned.
        for (Ticket ticket : tickets) {
            if (ticket.gift != null) {
                ticket.gift.initReferenceContactId();
                // Any exception while cleaning, such as a null recipient, is printed and that
                // ticket is left partly or wholly uncleaned.
                try {
                    Contact contact = ticket.gift.recipientContact;

                    boolean noMidoId = TextUtils.isEmpty(contact.getMidoId());
                    ArrayList<ContactItem> listEmails = contact.emailAddresses;
                    ArrayList<ContactItem> listNumbers = contact.phoneNumbers;

                    if (listEmails != null && noMidoId) {
                        // If this email is inactive, remove from the list.
                        Iterator<ContactItem> iterator = listEmails.iterator();
                        while (iterator.hasNext()) {
                            ContactItem item = iterator.next();
                            if (!item.isActive) {
                                iterator.remove();
                            }
                        }
                    }
                    if (listNumbers != null && noMidoId) {
                        // If this phone number is inactive, remove from the list.
                        Iterator<ContactItem> iterator = listNumbers.iterator();
                        while (iterator.hasNext()) {
                            ContactItem item = iterator.next();
                            if (!item.isActive) {
                                iterator.remove();
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Quick-pick tickets have their numbers cleared whether or not they are gifts.
            if (NumberType.isQuickPickApi(ticket.numberType)) {
                ticket.numbers = "";
            }
        }
        return tickets;
    }

    public static double roundToCents(Double itemAmount) {
        if (itemAmount != null) {
            // Rounds half up to two decimals: 0.125 gives Math.round(12.5) = 13, then 0.13; a null
            // amount gives 0.
            return (double) Math.round(itemAmount * 100) / 100;
        }
        return 0;
    }

    public static void attachPayment(OrderResource orderResource, final BaseDataManager rxDatabase) throws Exception {
        Payment payment = findPrimaryPayment(rxDatabase);
        // Only an ACH primary payment, matched case-insensitively, becomes a bank account;
        // anything else, including no primary payment, becomes a card whose name is null when none
        // exists.
        if (payment != null && payment.getPaymentType().equalsIgnoreCase("ach")) {
            BankAccount bankAccount = new BankAccount();
            bankAccount.paymentName = payment.getPaymentName();
            orderResource.bankAccount = bankAccount;
        } else {
            CreditCard creditCard = new CreditCard();
            creditCard.paymentName = payment != null ? payment.getPaymentName() : null;
            orderResource.creditCard = creditCard;
        }
    }
}
