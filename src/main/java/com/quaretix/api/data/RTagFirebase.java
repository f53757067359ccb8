/*
 * ORMLite row pairing an objectId, its primary key, with a long rTag value; toString joins them as
 * "objectId, rTag".
 */
package com.quaretix.api.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "RTagFirebase")
public final class RTagFirebase extends BaseData {

    @DatabaseField(id = true)
    public String objectId;
    @DatabaseField
    public long rTag;

    /**
     * No-argument constructor that ORMLite uses to build rows when reading.
     */
    public RTagFirebase() {}

    public RTagFirebase(String objectId, long rTag) {
        this.objectId = objectId;
        this.rTag = rTag;
    }

    @Override
    public String toString() {
        return objectId + ", " + rTag;
    }

}
