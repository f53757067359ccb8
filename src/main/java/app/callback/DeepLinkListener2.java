/*
 * Receives one deep-link model object of type DeepLinkAppsFlyer per call.
 */
package app.callback;

import com.quaretix.model.DeepLinkAppsFlyer;

public interface DeepLinkListener2 {
    void onDeepLink(DeepLinkAppsFlyer deepLinkAppsFlyer);
}
