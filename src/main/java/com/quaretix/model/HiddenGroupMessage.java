/*
 * Holds lists of region ids and states; matchesLocation is true when regionId is in region_ids,
 * otherwise when state is in states, and null values or lists never match.
 */
package com.quaretix.model;

import java.util.List;

public class HiddenGroupMessage {
    public List<String> region_ids;
    public List<String> states;

    public boolean matchesLocation(String regionId, String state) {
        if (regionId != null && this.region_ids != null && this.region_ids.size() > 0) {
            if (this.region_ids.indexOf(regionId) >= 0) {
                return true;
            }
        }

        if (state != null && this.states != null && this.states.size() > 0) {
            return this.states.indexOf(state) >= 0;
        }

        return false;
    }
}
