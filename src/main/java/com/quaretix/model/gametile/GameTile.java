/*
 * Describes one tile button by a type string, a numeric value, an optional display flag and a
 * name. isDisplay treats a null flag as shown. getPickCategory turns the type into a category
 * string and uses the clamped value for the two express types.
 */
package com.quaretix.model.gametile;

import android.text.TextUtils;

import com.quaretix.constant.GameTileStyle;
import com.quaretix.model.BaseObject;
import com.quaretix.utils.GsonUtils;

public class GameTile extends BaseObject {
    public String type;
    public int value;
    public Boolean display;
    public String name;

    public GameTile(boolean display, int value, String type) {
        this.display = display;
        this.value = value;
        this.type = type;
    }

    public boolean isDisplay(){
        return display != null ? display : true;
    }

    public int getClampedValue(){
        // Keeps the value within 1 to 99: 0 gives 1, 150 gives 99 and 5 stays 5.
        return value < 1 ? 1 : Math.min(value, 99);
    }

    public boolean isExpressStyle(){
        return GameTileStyle.isExpressApiPick(type);
    }

    public boolean isGiftStyle(){
        return GameTileStyle.isExpressStyle(type);
    }

    public boolean isGroupStyle(){
        return GameTileStyle.isStandardPick(type);
    }

    public String getPickCategory(){
        if (TextUtils.isEmpty(type)) {
            return "";
        }
        // Any other type, such as self_pick, falls through to "self". Example: express_pick with
        // value 10 gives "10".
        switch (type){
            case "gift_incentive_pick":
                return "gift_incentive";
            case "express_api_pick":
            case "express_pick":
                return String.valueOf(getClampedValue());
            case "gift_pick":
                return "gift";
            case "group_pick":
                return "group";
            default:
                return "self";
        }
    }

    @Override
    public String toJSON() {
        return GsonUtils.toJsonString(this);
    }
}
