package app.callback;

import android.view.View;

/**
 * Groups the click, error, cancel and dismiss callbacks for one handler.
 */
public interface ActionHandler {
    void onViewClick(String action, View v);
    void onError2(String msg);
    void onCancel();
    void onDismiss();
}
