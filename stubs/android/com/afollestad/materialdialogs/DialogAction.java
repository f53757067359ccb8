// Stand-in for Material Dialogs 0.9.x DialogAction (com.afollestad.materialdialogs). The served
// 0.9.6.0 AAR is built on the pre-AndroidX support library 27, which is not served and cannot run
// beside AndroidX here without jetifying, so the called members are written on the framework
// AlertDialog instead.
package com.afollestad.materialdialogs;

/** The dialog button that was pressed. */
public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
