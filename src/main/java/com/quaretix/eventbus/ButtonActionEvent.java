/*
 * Event that ties an action code to a ButtonAction and a Class object, with a label only for code
 * 1.
 */
package com.quaretix.eventbus;

import com.quaretix.model.ButtonAction;

public class ButtonActionEvent extends BaseEvent {
    public ButtonAction buttonAction;
    public Class<?> classOfT;

    public ButtonActionEvent(int action, Class<?> classOfT, ButtonAction buttonAction) {
        super(action);
        this.classOfT = classOfT;
        this.buttonAction = buttonAction;
    }

    public String getActionName() {
        // Codes other than 1 give the text NULL.
        String name = "NULL";
        if (action == 1) {
            name = "BUTTON_ACTION";
        }
        return name;
    }
}
