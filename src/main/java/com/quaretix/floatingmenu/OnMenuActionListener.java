package com.quaretix.floatingmenu;

import android.view.View;

/**
 * Told once per sub-action item when it has come out (OPENING) or gone back in (CLOSING).
 */
public interface OnMenuActionListener {
    void onMenuAction(View itemView, int position, MenuAnimationHandler.ActionType action);
}
