/*
 * Forwards each call to the shared IANView2 singleton for the stored activity. show adds a plain
 * item, showWithCallback adds a button item with countdown 0, hide runs clearAll, and attachView
 * runs dismissAll, which attaches the view to the container.
 */
package com.quaretix.notification;

import android.app.Activity;

public final class IANotification {
    private Activity mContext;

    public IANotification(Activity context) {
        mContext = context;
    }

    /**
     * getInstance ignores the context when an instance already exists.
     */
    private BaseIANView getView(Activity context) {
        return IANView2.getInstance(context);
    }

    public void show(ToastItem toastItem) {
        getView(mContext).addItem(toastItem);
    }

    public void showWithDelay(ToastItem toastItem, int countdown, final IANotification.NotificationCallback callback) {
        getView(mContext).addItemWithButtons(toastItem, countdown, callback);
    }

    public void showWithCallback(ToastItem toastItem, final IANotification.NotificationCallback callback) {
        showWithDelay(toastItem, 0, callback);
    }

    public void hide() {
        getView(mContext).clearAll();
    }

    public void attachView() {
        getView(mContext).dismissAll();
    }

    public interface NotificationCallback {
        void onResult(int action, ToastItem toastItem);
    }
}
