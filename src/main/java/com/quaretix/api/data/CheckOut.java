/*
 * ORMLite table row for a checkout; only id is a mapped column, generated on insert, and the
 * nested ticket lists carry no field annotation.
 */
package com.quaretix.api.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

@DatabaseTable(tableName = "CheckOut")
public class CheckOut extends BaseData {
    @DatabaseField(generatedId = true)
    public int id;
    public ArrayList<ArrayList<Ticket>> checkOutList = new ArrayList<>();

}
