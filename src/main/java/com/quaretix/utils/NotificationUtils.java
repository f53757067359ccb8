/*
 * Notification helpers: a cached system NotificationManager, channel and builder creation, a check
 * of whether the user allows notifications, opening the app's notification settings, and two
 * prompt dialogs. Each dialog is shown in two steps. The activity first captures its screen, and
 * only in that callback is the dialog built with the bitmap, so the screenshot is taken before the
 * dialog exists.
 */
package com.quaretix.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.quaretix.BaseActivity;
import com.quaretix.R;
import com.quaretix.dialog.MidoDialogBuilder;

public class NotificationUtils {
    /**
     * Cached from the first context passed in and reused for every later call.
     */
    private static NotificationManager manager;

    public static NotificationManager getNotificationManager(Context context) {
        if (manager == null) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        return manager;
    }

    /**
     * Uses the channel-id constructor, which exists only from API 26. The title is always the app
     * name, and the notification clears itself when tapped.
     */
    public static Notification.Builder createNotificationBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId)
                .setContentTitle(context.getString(R.string.app_name))
                .setAutoCancel(true);
    }

    /**
     * Reflects the user's app-level notification switch through the compat library.
     */
    public static boolean areNotificationsEnabled(Context context) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);

        return notificationManagerCompat.areNotificationsEnabled();
    }

    private static void buildPushPermissionDialog(BaseActivity baseActivity, DialogInterface.OnClickListener onClickListener,
                                                  Bitmap bitmap)
    {
        // Passes the screenshot and the click listener to the shared positive/negative dialog,
        // with the header, title, body and button text taken from string resources.
        DialogUtils.showPositiveNegativeDialog(MidoDialogBuilder
                .createWithHeader(baseActivity, R.drawable.ic_dialog_error,
                        baseActivity.getString(R.string.push_permission_notification_header),
                        baseActivity.getString(R.string.push_permission_notification_title),
                        baseActivity.getString(R.string.push_permission_notification_content),
                        baseActivity.getString(R.string.push_permission_notification_button)),
                bitmap, onClickListener);
    }

    private static void buildPushTurnOffDialog(BaseActivity baseActivity, DialogInterface.OnClickListener onClickListener,
                                               Bitmap bitmap)
    {
        DialogUtils.showPositiveNegativeDialog(MidoDialogBuilder
                .createWithHeader(baseActivity, R.drawable.ic_dialog_error,
                        baseActivity.getString(R.string.push_permission_turn_off_header),
                        baseActivity.getString(R.string.push_permission_turn_off_title),
                        baseActivity.getString(R.string.push_permission_turn_off_description),
                        baseActivity.getString(R.string.push_permission_turn_off_button)),
                bitmap, onClickListener);
    }

    /**
     * Opens the screen where the user can change this app's notification settings, picking the
     * intent by API level. From API 26 it uses the public action with a package extra, on API 21
     * to 25 the same action string with package and uid extras, and before that the general app
     * details screen. The result comes back to the activity's onActivityResult under request code
     * 400.
     */
    public static void openNotificationSettings(BaseActivity baseActivity) {
        // Links to this app's notification settings
        Intent intent = new Intent();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, baseActivity.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", baseActivity.getPackageName());
            intent.putExtra("app_uid", baseActivity.getApplicationInfo().uid);
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + baseActivity.getPackageName()));
        }

        baseActivity.startActivityForResult(intent, 400);
    }

    public static void showPushPermissionDialog(final BaseActivity baseActivity, final DialogInterface.OnClickListener onClickListener
    ) {
        baseActivity.captureScreen((bitmap) -> buildPushPermissionDialog(baseActivity, onClickListener, bitmap));
    }

    public static void showPushTurnOffDialog(final BaseActivity baseActivity, final DialogInterface.OnClickListener onClickListener
    ) {
        baseActivity.captureScreen((bitmap) -> buildPushTurnOffDialog(baseActivity, onClickListener, bitmap));
    }

    /**
     * Registers a high-importance channel with a blue light and full lock-screen content, then
     * returns a builder bound to that channel. NotificationChannel, like the builder constructor,
     * requires API 26.
     */
    public Notification.Builder createNotificationChannel(Context context, String channelId, String channelName) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName,
                NotificationManager.IMPORTANCE_HIGH);

        channel.setLightColor(Color.BLUE);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        NotificationManager manager = getNotificationManager(context);

        manager.createNotificationChannel(channel);

        return createNotificationBuilder(context, channelId);
    }
}
