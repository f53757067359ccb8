/*
 * Holds an incoming deep link, either as an AppsFlyer DeepLinkResult or as a raw map, and turns it
 * into string parameters through ObjectProvider after logging the source.
 */
package com.quaretix.model;

import com.appsflyer.deeplink.DeepLinkResult;
import com.quaretix.provider.ObjectProvider;
import com.quaretix.utils.ALog;
import com.quaretix.utils.GsonUtils;

import java.util.Map;

public class DeepLinkAppsFlyer extends BaseObject {
    private static final String TAG = DeepLinkAppsFlyer.class.getSimpleName();

    public DeepLinkResult deepLinkResult;
    public Map<String, Object> mapObject;

    /**
     * The map takes precedence: when mapObject is set, the DeepLinkResult is ignored here and in
     * getMapData.
     */
    public boolean hasDeepLink() {
        if(mapObject != null) return true;
        return (deepLinkResult != null && deepLinkResult.getDeepLink() != null);
    }

    public Map<String, String> getMapData() {
        if(mapObject != null) {
            ALog.infoObject(TAG, "mapData::mapObject: " + GsonUtils.toJsonString(mapObject));
            return ObjectProvider.toDeepLinkParams(mapObject);
        }
        if(deepLinkResult != null && deepLinkResult.getDeepLink() != null) {
            ALog.infoObject(TAG, "mapData::DeepLinkResult: " + this.deepLinkResult.toString());
            return ObjectProvider.getDeepLinkParams(deepLinkResult.getDeepLink());
        }
        // Reached when neither source holds a link, so callers get null rather than an empty map.
        return null;
    }

    @Override
    public String toJSON() {
        return GsonUtils.toJsonString(this);
    }
}
