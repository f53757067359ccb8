/*
 * ORMLite-persisted wallet row holding the balance, load and auto-load settings, with two text
 * renderings for display and debugging.
 */
package com.quaretix.api.data;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "MidoWallet")
public class MidoWallet extends BaseData {

    /**
     * Primary key assigned by the database on insert, so a new object holds 0 until it is created.
     */
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public double balanceAmount;
    @DatabaseField
    public double loadAmount;
    @DatabaseField
    public double autoLoadTriggerAmount;
    @DatabaseField
    public double autoLoadAmount;
    @DatabaseField
    public String currency;
    @DatabaseField
    public boolean enableAutoLoad;
    /**
     * Stored as one serialized blob column, so Link must stay Serializable to be saved or read
     * back.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public Link[] links;

    public String toFullString() {
        String text = "";
        text += "-id: " + id + "\n";
        text += "-balanceAmount: " + balanceAmount + "\n";
        text += "-loadAmount: " + loadAmount + "\n";
        text += "-autoLoadTriggerAmount: " + autoLoadTriggerAmount + "\n";
        text += "-autoLoadAmount: " + autoLoadAmount + "\n";
        text += "-currency: " + currency + "\n";
        text += "-enableAutoLoad: " + enableAutoLoad;
        return text;
    }

    /**
     * Puts no separator between amount and currency: 12.5 and "USD" give "Balance=12.5USD". Links
     * are left out of both renderings.
     */
    @Override
    public String toString() {
        return "Balance=" + balanceAmount + currency;
    }

}
