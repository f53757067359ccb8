/*
 * Menu section flags: autofund is hidden unless configured, while the share link is shown unless
 * its display value says otherwise.
 */
package com.quaretix.model.setting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

class MenuSetting implements Serializable{
    @SerializedName("share_link")
    private ShareLink shareLink;

    /**
     * Unqualified, so this is the BaseDisplay of this package, not the com.quaretix.model one that
     * CartSetting uses.
     */
    private BaseDisplay autofund;

    public boolean isAutofundVisible(){
        if(autofund != null){
            return autofund.isDisplay();
        }

        return false;
    }

    public boolean isShareLinkVisible(){
        if(shareLink != null){
            return shareLink.isDisplayed();
        }

        return true;
    }
}
