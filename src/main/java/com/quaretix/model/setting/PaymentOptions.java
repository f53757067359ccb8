/*
 * A display value that is absent or null in JSON means payment options are shown.
 */
package com.quaretix.model.setting;

import java.io.Serializable;

class PaymentOptions implements Serializable{
    private Boolean display;

    public boolean isDisplayed() {
        if(display != null){
            return display;
        }

        return true;
    }
}
