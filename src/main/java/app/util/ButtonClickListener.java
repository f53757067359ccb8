package app.util;

import android.view.View;
import android.view.ViewGroup;

import com.quaretix.interfaces.PopupMessageListener;
import com.quaretix.model.ButtonAction;
import com.quaretix.utils.ViewUtils;

/**
 * Holds everything one popup button needs and hands it, together with the clicked view, to
 * ViewUtils.onPopupButtonClicked. All fields are final, so an instance always performs the same action.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final boolean dismissFirst;
    public final boolean dismissAfter;
    public final ViewGroup container;
    public final View view;
    public final PopupMessageListener listener;
    public final ButtonAction action;

    public ButtonClickListener(ViewGroup container,
                               View view,
                               PopupMessageListener listener,
                               boolean dismissFirst,
                               boolean dismissAfter,
                               ButtonAction action) {
        this.container = container;
        this.view = view;
        this.listener = listener;
        this.dismissFirst = dismissFirst;
        this.dismissAfter = dismissAfter;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // v is the view that was clicked, which need not be the stored view.
        ViewUtils.onPopupButtonClicked(container, view, listener, dismissFirst, dismissAfter, action, v);
    }
}
