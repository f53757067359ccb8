/*
 * Keeps a list of wallet loads that round-trips through JSON with GsonUtils. The list stays null
 * until the first add, so each reader checks for null before using it.
 */
package com.quaretix.model.wallet;

import com.quaretix.model.BaseObject;
import com.quaretix.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class WalletLoadObject extends BaseObject {
    public List<WalletLoad> walletLoads;

    public static WalletLoadObject fromJSON(String value) {
        return GsonUtils.fromJson(value, WalletLoadObject.class);
    }

    public static WalletLoadObject create() {
        return new WalletLoadObject();
    }

    public void addLoad(WalletLoad walletLoad) {
        // The list is created lazily because both create() and a JSON body without the field leave
        // it null.
        if (this.walletLoads == null) {
            this.walletLoads = new ArrayList<>();
        }

        this.walletLoads.add(walletLoad);
    }

    public boolean hasLoads() {
        return this.walletLoads != null && this.walletLoads.size() > 0;
    }

    public void removeLoad(WalletLoad walletLoad) {
        if (this.walletLoads != null && this.walletLoads.size() > 0) {
            for (int i = 0; i < this.walletLoads.size(); i++) {
                // Matching is by id rather than by object identity, so a copy parsed from JSON
                // still removes its entry. Only the first match is removed.
                if (this.walletLoads.get(i).id == walletLoad.id) {
                    this.walletLoads.remove(i);
                    return;
                }
            }
        }
    }

    @Override
    public String toJSON() {
        return GsonUtils.toJsonString(this);
    }
}
