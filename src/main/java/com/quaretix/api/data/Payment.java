/*
 * ORMLite-persisted payment-method record holding account details, balances, status and flags,
 * exposed through plain getters and setters. links is the only public field; the rest are
 * package-private and go through the accessors.
 */
package com.quaretix.api.data;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Payment")
public class Payment extends BaseData {

    /**
     * Account number kept as a string, so leading zeros are preserved.
     */
    @DatabaseField
    String accountNumber;
    /**
     * Available and pending balances are separate doubles; neither is derived from the other here.
     */
    @DatabaseField
    double availableBalanceAmount;
    @DatabaseField
    String bankAccountType;
    /**
     * Serialized into a single column, so Link has to be Serializable. getLinks and setLinks hand
     * the same array reference in and out, so edits to that array change this object.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public Link[] links;
    @DatabaseField
    String paymentName;
    @DatabaseField
    String paymentType;
    @DatabaseField
    double pendingBalanceAmount;
    @DatabaseField
    String status;
    /**
     * Starts false for any newly built object until setPrimary is called.
     */
    @DatabaseField
    boolean primary = false;
    @DatabaseField
    boolean withdrawAllowed;
    @DatabaseField
    String zip;

    public String getAccountNumber() {
        return accountNumber;
    }

    public double getAvailableBalanceAmount() {
        return availableBalanceAmount;
    }

    public String getBankAccountType() {
        return bankAccountType;
    }

    public Link[] getLinks() {
        return links;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public double getPendingBalanceAmount() {
        return pendingBalanceAmount;
    }

    public String getStatus() {
        return status;
    }

    public String getZip() {
        return zip;
    }

    /**
     * isPrimary and isWithdrawAllowed return plain booleans, so unlike boxed fields they are never
     * null.
     */
    public boolean isPrimary() {
        return primary;
    }

    public boolean isWithdrawAllowed() {
        return withdrawAllowed;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAvailableBalanceAmount(double availableBalanceAmount) {
        this.availableBalanceAmount = availableBalanceAmount;
    }

    public void setBankAccountType(String bankAccountType) {
        this.bankAccountType = bankAccountType;
    }

    public void setLinks(Link[] links) {
        this.links = links;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPendingBalanceAmount(double pendingBalanceAmount) {
        this.pendingBalanceAmount = pendingBalanceAmount;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWithdrawAllowed(boolean withdrawAllowed) {
        this.withdrawAllowed = withdrawAllowed;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
