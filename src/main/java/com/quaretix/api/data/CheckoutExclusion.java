/*
 * Names an excluded checkout zone and its areas; hasZoneName rejects null and empty names.
 */
package com.quaretix.api.data;

import java.util.List;

public class CheckoutExclusion {
    public String zoneName;
    public List<String> zoneArea;

    public boolean hasZoneName() {
        return (zoneName != null && !zoneName.isEmpty());
    }
}
