/*
 * Records that a group took part in a draw, as a row whose key getId builds from groupId and
 * drawId, with rtag stored alongside.
 */
package com.quaretix.api.data;

import com.j256.ormlite.field.DatabaseField;

public class GroupDraw extends BaseData
{
    public static final String GROUP_ID = "groupId";
    public static final String DRAW_ID = "id";

    @DatabaseField(uniqueCombo = true)
    public String groupId;

    @DatabaseField(uniqueCombo = true)
    public String drawId;

    @DatabaseField
    public String rtag;

    @DatabaseField(id = true, useGetSet = true)
    private String id;

    /**
     * With useGetSet, ORMLite reads the key through this getter, so the stored id is
     * "groupId-drawId" (e.g. "g1-d7") whatever setId last stored.
     */
    public String getId()
    {
        return groupId + "-" + drawId;
    }

    public void setId(String id)
    {
        this.id = id;
    }
}
