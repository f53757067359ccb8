/*
 * Callback for a popup button click, passing its position and ButtonAction.
 */
package com.quaretix.interfaces;

import com.quaretix.model.ButtonAction;

public interface PopupMessageListener {
    void onButtonClicked(int position, ButtonAction buttonAction);
}
