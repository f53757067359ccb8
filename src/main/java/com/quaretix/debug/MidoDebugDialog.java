/*
 * Builds a developer debug console as a list dialog and routes most tapped rows to an action: API
 * calls against the draw and account endpoints, toggles of flags kept in MidoSharedPreferences, or
 * sub-dialogs in sibling debug classes. buildDebugMenuItems produces the row labels in a fixed
 * order, and the selection callback in showDebugConsole dispatches on the row's position, so both
 * must list the rows in the same order. Toggle rows read and write the same preference keys that
 * the labels display, and they close the console so that the next opening shows the new state.
 * Async results arrive through Retrofit callbacks or a remote-config completion listener, which
 * dismiss progress dialogs and show toasts.
 */
package com.quaretix.debug;

import retrofit2.Callback;
import retrofit2.Call;

import app.api.ApiCalls;
import app.util.CollectionUtils;
import app.util.ScreenInfo;
import app.util.SystemInfoUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaretix.BaseActivity;
import com.quaretix.R;
import com.quaretix.analytics.AnalyticsHelper;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.GeocodeLocation;
import com.quaretix.api.request.resources.DeviceResource;
import com.quaretix.api.request.resources.WinningNumbersResource;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.dialog.DialogCallback;
import com.quaretix.eventbus.WalletEvent;
import com.quaretix.notification.ToastItem;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.EventBusProvider;
import com.quaretix.provider.RemoteConfigProvider;
import com.quaretix.retrofit.MidoRetrofit;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.task.TestLoadingPerformance;
import com.quaretix.utils.ALog;
import com.quaretix.utils.Constants;
import com.quaretix.utils.Utils;
import com.quaretix.utils.ViewUtils;

import listeners.DialogResultListener;

import okhttp3.ResponseBody;

import retrofit2.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Debug console and its helper dialogs.
 */
public final class MidoDebugDialog {

    public static boolean isDebugMode() {
        return false;
    }

    /**
     * Returns false whatever context is passed, so the long-press row's label in
     * buildDebugMenuItems always reads OFF.
     */
    public static boolean isLongPressDebugEnabled(final Context context) {
        return false;
    }

    private static SpannableStringBuilder buildColoredText(ForegroundColorSpan fcs, String label, CharSequence value) {

        SpannableStringBuilder builder = new SpannableStringBuilder(label + value);
        builder.setSpan(fcs, label.length(), builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    private static void showToastItems(final Activity parentActivity) {

        // Only a BaseActivity is accepted; any other activity gets a long toast instead.
        if (parentActivity instanceof BaseActivity) {

            String[] toastTypeStrings = ToastItem.getTypeDescriptions();
            // Each description from ToastItem becomes one plain row through the platform's
            // simple_list_item_1 layout.
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(parentActivity, android.R.layout.simple_list_item_1, toastTypeStrings);

        }
        else {
            Toast.makeText(parentActivity, "Invalid input context - it must be BaseActivity!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the stored push-message history as a list with Ok and Clear buttons. The history is
     * kept in preferences as a JSON array of strings and parsed with Gson. Any exception while
     * parsing or building the dialog is caught and printed, so a malformed history produces no
     * dialog rather than a crash.
     */
    private static void showGcmHistory(final Activity activity) {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog));
            builder.setTitle("GCM history");
            // The anonymous TypeToken subclass captures the generic List<String> type so Gson can
            // build a typed list.
            Type listType = new TypeToken<List<String>>() {
            }. getType();
            String history = MidoSharedPreferences.getDebugGcmHistory(activity);
            final List<String> listGcm = new ArrayList<>();
            List<String> list = new Gson().fromJson(history, listType);
            // Gson gives null for a null input string, so this guard copies entries only when a
            // non-empty list was parsed; otherwise the dialog shows no rows.
            if (CollectionUtils.isNotEmpty(list) && CollectionUtils.sizeOf(list) > 0) {
                listGcm.addAll(list);
            }
            ALog.debugObject("DevUser", "json: " + history);
            // The adapter wraps listGcm itself, so clearing that list and notifying the adapter
            // empties the visible rows.
            final ArrayAdapter arrayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, listGcm);
            builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //nothing here
                }
            });

            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setNegativeButton("Clear", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Clear wipes the history in three places: the shared in-memory
                    // Constants.notificationList, the list behind the adapter, and the persisted
                    // JSON, which is overwritten with an empty string.
                    Constants.notificationList.clear();
                    listGcm.clear();
                    MidoSharedPreferences.setDebugGcmHistory(activity, "");
                    arrayAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            }).show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the console's row labels. Their order defines the indices that the showDebugConsole
     * callback switches on (0 close draw, 1 complete draw, 2 region override, through 18 duplicate
     * number), so inserting or moving a row means renumbering those branches. Red rows show a
     * current setting after the label, and grey marks the draw action that does not apply.
     */
    private static CharSequence[] buildDebugMenuItems(final Activity activity, boolean hasDrawClose) {
        ForegroundColorSpan fcsRed = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.countdown_timer_color_red));
        ForegroundColorSpan fcsGrey = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.grey3));

        ArrayList<Object> list = new ArrayList<>();
        // Exactly one of the two draw rows is greyed. If a closed draw exists, closing is greyed
        // and completing is active; otherwise the reverse. The color is only visual, and the
        // dispatcher applies the same rule on its own.
        if (hasDrawClose) {
            list.add(buildColoredText(fcsGrey, "", "Close Acme Millions Draw"));
            list.add("Complete Acme Milions Draw");
        } else {
            list.add("Close Acme Millions Draw");
            list.add(buildColoredText(fcsGrey, "", "Complete Acme Milions Draw"));
        }

        // The stored index selects a region name from ARR_LOCATION_NAME.
        int typeFakedOverride =  MidoSharedPreferences.getDebugLocationIndex(activity);
        CharSequence currentRegion = MidoDebugRegionOverrideDialog.ARR_LOCATION_NAME[typeFakedOverride];
        // For index 1, a saved debug location that has both lat and lng replaces the array name
        // with that location's state.
        if(typeFakedOverride == 1){
            GeocodeLocation geocodeLocation = MidoSharedPreferences.getDebugLocation(activity);
            if (geocodeLocation != null && !TextUtils.isEmpty(geocodeLocation.lat) && !TextUtils.isEmpty(geocodeLocation.lng)){
                currentRegion = geocodeLocation.state;
            }
        }

        list.add(buildColoredText(fcsRed, "Region Override: ", currentRegion));
        LoginResponse loginResponse = MidoSharedPreferences.getUserInfo(activity);
        // Shows an empty value when no user is stored.
        list.add(buildColoredText(fcsRed, "Account: ", loginResponse == null ? "" : loginResponse.emailAddress));
        list.add("Show fake In-App Notification");
        list.add("GCM history");
        list.add("My own performance test");
        list.add("In-App notification history");
        list.add(buildColoredText(fcsRed, "LongPress debug config: ", isLongPressDebugEnabled(activity) ? "ON" : "OFF"));
        // Flavor and version are literal strings here; only the OS release is read from the
        // device.
        list.add(buildColoredText(fcsRed, "Build&Device: ", "prod".toUpperCase() + " 1.31.20, OS: " + Build.VERSION.RELEASE));
        list.add("Delete Account With Device:" + Utils.getDeviceId(activity));
        list.add("Test Wallet Load 1st");
        list.add("Change URL Server & Web Wallet");
        // Concatenating with an empty string turns the boolean into "true" or "false", which is
        // then upper-cased to TRUE or FALSE.
        list.add(buildColoredText(fcsRed, "Tracking Api:", ("" + MidoSharedPreferences.isDebugTrackingRequest(activity)).toUpperCase()));
        // These preference keys must match the ones toggled in branches 14 to 17 of
        // showDebugConsole, or the label and the flag will diverge.
        list.add(buildColoredText(fcsRed, "Simulate Claim Busy: ", MidoSharedPreferences.getBooleanOrDefault(activity, "SIMULATE_CLAIM_BUSY", false) ? "ON" : "OFF"));
        String simulateWhenLoadPlayString = MidoSharedPreferences.getBooleanOrDefault(activity, "SIMULATE_LOCATION_WHEN_GET_TOKEN", false) ? "ON: Florida" : "OFF";
        list.add(buildColoredText(fcsRed, "Simulate Location When Get Token: ", simulateWhenLoadPlayString));
        String removeDebugLocationString = MidoSharedPreferences.getBooleanOrDefault(activity, "REMOVE_DEBUG_LOCATION_WHEN_CHECKOUT", false) ? "ON" : "OFF";
        list.add(buildColoredText(fcsRed, "Remove Debug Location When Checkout: ", removeDebugLocationString));
        // The negated test still maps a stored true to ON and false to OFF.
        String simulateNegativeNumberStr = !MidoSharedPreferences.getBooleanOrDefault(activity, "SIMULATE_NEGATIVE_PICK_NUMBER", false) ? "OFF" : "ON";
        list.add(buildColoredText(fcsRed, "Simulate negative number when acme pick: ", simulateNegativeNumberStr));
        list.add("Simulate duplicate regular number ticket");
        // Every element added above is a String or a SpannableStringBuilder, both of which are
        // CharSequence, so the cast in the loop holds. The array has one slot per row, 19 in all.
        CharSequence[] items = new CharSequence[list.size()];
        int count = 0;
        for (Object item : list) {
            items[count++] = (CharSequence) item;
        }
        return items;
    }

    /**
     * Opens the console and returns the shown dialog. It first scans the cached draw list for key
     * "3" for any closed draw, and that flag decides which draw row is active. autoDismiss(false)
     * keeps the console open after a tap, so each branch dismisses it itself. A tap whose
     * condition fails leaves the console open.
     */
    public static MaterialDialog showDebugConsole(final Activity activity) {
        boolean hasDrawClose = false;

        final List<Draw> draws = MemCache.getInstance(activity).getDrawList("3");
        // A null list counts as having no closed draw.
        if (draws != null) {
            for (Draw draw : draws) {
                if (draw.isClosed()) {
                    hasDrawClose = true;
                    break;
                }
            }
        }

        // final variables used inside anonymous func callbacks
        final boolean finalHasDrawClose = hasDrawClose;


        return new MaterialDialog.Builder(activity)
                .title("Debug Console")
                .items(buildDebugMenuItems(activity, hasDrawClose))
                .autoDismiss(false)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Row 0 always opens the confirmation. Only the positive button
                        // (BUTTON_POSITIVE, -1), with no closed draw present, submits anything;
                        // the callback does no work for any other answer.
                        if (which == 0) {
                            ViewUtils.showOkCancelDialog(activity, "Close Acme Millions draw?", "Are you sure you want to close the current Acme Millions draw? No more tickets will be albe to be purchased for this draw.",
                                    "Cancel", "Close", new DialogResultListener() {
                                        @Override
                                        public void onResult(AlertDialog alertDialog, int which, Object... params) {
                                            // ok
                                            if (which == -1 && !finalHasDrawClose) {
                                                alertDialog.dismiss();
                                                dialog.dismiss();

                                                // Without a stored user the console is already
                                                // dismissed and nothing is sent.
                                                LoginResponse loginResponse = MidoSharedPreferences.getUserInfo(activity);
                                                if (loginResponse == null) {
                                                    return;
                                                }
                                                WinningNumbersResource resource = new WinningNumbersResource();
                                                // Closing sends a fixed sample number string; only
                                                // the complete path takes numbers the user enters.
                                                resource.winningNumbers = "1 2 3 4 5 6"; // Sample winning numbers

                                                // The progress dialog is dismissed in both callbacks
                                                // so it never stays on screen. Failures and
                                                // non-success responses end silently; only success
                                                // shows a toast.
                                                final MaterialDialog progressDialog = ViewUtils.showDefaultLoadingDialog(activity, null);
                                                ApiCalls.submitWinningNumbers(loginResponse.authenticationInfo, resource, new Callback<ResponseBody>() {
                                                    @Override
                                                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                                                        progressDialog.dismiss();
                                                    }

                                                    @Override
                                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                                        // The response goes to analytics before any UI work.
                                                        AnalyticsHelper.toMidoApiResponse(response);
                                                        progressDialog.dismiss();
                                                        if (response.isSuccessful()) {
                                                            Toast.makeText(activity, "You closed Acme Millios draw successfully", Toast.LENGTH_LONG).show();
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    });
                        }
                        else if (which == 1 && finalHasDrawClose) {
                            // Row 1 acts only when a closed draw exists; otherwise the tap matches
                            // no branch and the console stays open. The edit dialog is prefilled
                            // with a sample sequence. On the positive button, params[0] holds the
                            // entered text, which is sent unchanged as the winning numbers.
                            ViewUtils.showEditTextDialog(activity, "Complete Acme Millions Draw", "Winning numbers", "Cancel", "Ok", "1 2 3 4 5 6", 2,
                                    new DialogResultListener() {
                                        @Override
                                        public void onResult(AlertDialog alertDialog, int which, final Object... params) {
                                            if (which == -1) {
                                                alertDialog.dismiss();
                                                dialog.dismiss();

                                                final String winningNumbers = (String) params[0];

                                                LoginResponse loginResponse = MidoSharedPreferences.getUserInfo(activity);
                                                if (loginResponse == null) {
                                                    return;
                                                }
                                                WinningNumbersResource resource = new WinningNumbersResource();
                                                resource.winningNumbers = winningNumbers;

                                                final MaterialDialog progressDialog = ViewUtils.showDefaultLoadingDialog(activity, null);
                                                ApiCalls.submitWinningNumbers(loginResponse.authenticationInfo, resource, new Callback<ResponseBody>() {
                                                    @Override
                                                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                                                        progressDialog.dismiss();
                                                    }

                                                    @Override
                                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                                        AnalyticsHelper.toMidoApiResponse(response);
                                                        progressDialog.dismiss();
                                                        if (response.isSuccessful()) {
                                                            Toast.makeText(activity, "You completed Acme Millios draw successfully", Toast.LENGTH_LONG).show();
                                                        }
                                                    }
                                                });

                                            }
                                        }
                                    }, true);
                        }

                        // Once the region dialog reports a result, row 2 dismisses and reopens the
                        // console so that the Region Override label is rebuilt with the new
                        // choice.
                        if (which == 2) { // region override
                            MidoDebugRegionOverrideDialog.showRegionOverrideDialog(activity, new DialogCallback() {
                                @Override
                                public void onDialogResult(Dialog regionDialog, int which, Object... params) {
                                    dialog.dismiss();
                                    MidoDebugDialog.showDebugConsole(activity);
                                }
                            });
                        }
                        else if (which == 3) { // Account info
                            MidoDebugAccountInfoDialog.createAccountInfoDialog(activity);
                            dialog.dismiss();
                        }
                        else if (which == 4) { // Fake in-app notification
                            dialog.dismiss();
                            showToastItems(activity);
                        }
                        else if (which == 5) {
                            //GCM history
                            dialog.dismiss();
                            showGcmHistory(activity);
                        }
                        else if (which == 6) { //My own performance
                            dialog.dismiss();
                            TestLoadingPerformance testLoadingPerformance = new TestLoadingPerformance(activity);
                            // THREAD_POOL_EXECUTOR runs the test in parallel with other AsyncTasks
                            // instead of queueing it on the default serial executor.
                            testLoadingPerformance.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                        else if (which == 7) {
                            // InApp notification History
                            MidoDebugInAppNotificationHistory.showHistoryDialog(activity);
                            dialog.dismiss();
                        } else if (which == 8) {
                            //long press
                            MidoDebugLongPressCheatConfig.showLongPressCheatDialog(activity);
                            dialog.dismiss();
                        } else if (which == 9) {
                            //build & device
                            showBuildInfo(activity);
                            dialog.dismiss();
                        } else if (which == 10) {
                            // Deletes the account tied to this device id using the stored user's
                            // authentication; without a stored user nothing is sent. A transport
                            // failure and a non-success response both show the same failure toast.
                            dialog.dismiss();
                            LoginResponse loginResponse = MidoSharedPreferences.getUserInfo(activity);
                            if (loginResponse == null) {
                                return;
                            }
                            final DeviceResource deviceResource = new DeviceResource();
                            deviceResource.setDeviceId(Utils.getDeviceId(activity));
                            MidoRetrofit.getDefaultService().deleteAccount(loginResponse.authenticationInfo, deviceResource)
                                    .enqueue(new Callback<ResponseBody>() {
                                        @Override
                                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                                            Toast.makeText(activity, "You deleted account unsuccessfully", Toast.LENGTH_LONG).show();
                                        }

                                        @Override
                                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                            if (response.isSuccessful()) {
                                                Toast.makeText(activity, "You deleted account successfully", Toast.LENGTH_LONG).show();
                                            } else {
                                                Toast.makeText(activity, "You deleted account unsuccessfully", Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    });

                        } else if (which == 11) {
                            dialog.dismiss();
                            MidoDebugDialog.showWalletLoadDialog(activity);
                        } else if (which == 12) {
                            /** Fetch the remote config.
                             * In case fetch successfully, get the web wallet server url,
                             * otherwise pass an empty url */
                            RemoteConfigProvider.fetchRemoteConfig(new OnCompleteListener<Boolean>() {
                                @Override
                                public void onComplete(Task<Boolean> task) {
                                    String webWalletServerUrl = "";
                                    if (task.isSuccessful()) {
                                        webWalletServerUrl
                                                = RemoteConfigProvider.getStringConfig("web_wallet_URL");
                                    }

                                    dialog.dismiss();
                                    MidoDebugUrlServerAndWalletDialog.showUrlServerAndWalletDialog(activity, webWalletServerUrl);
                                }
                            });
                        }
                        else if (which == 13) {
                            // Rows 13 to 17 each flip one stored boolean and close the console,
                            // and the next opening shows the flipped value in that row's label.
                            boolean tracking = MidoSharedPreferences.isDebugTrackingRequest(activity);
                            MidoSharedPreferences.setDebugTrackingRequest(activity, !tracking);
                            dialog.dismiss();
                        } else if (which == 14) {
                            // simulate claim busy: on/off
                            boolean simulateClaimBusy = MidoSharedPreferences.getBooleanOrDefault(activity, "SIMULATE_CLAIM_BUSY", false);
                            MidoSharedPreferences.setBoolean(activity, "SIMULATE_CLAIM_BUSY", !simulateClaimBusy);
                            dialog.dismiss();
                        } else if (which == 15) {
                            // simulate location when get token: on/off
                            boolean simulateLocationWhenGetToken = MidoSharedPreferences.getBooleanOrDefault(activity, "SIMULATE_LOCATION_WHEN_GET_TOKEN", false);
                            MidoSharedPreferences.setBoolean(activity, "SIMULATE_LOCATION_WHEN_GET_TOKEN", !simulateLocationWhenGetToken);
                            dialog.dismiss();
                        } else if (which == 16) {
                            // remove debug location when checkout: on/off
                            boolean removeDebugWhenCheckout = MidoSharedPreferences.getBooleanOrDefault(activity, "REMOVE_DEBUG_LOCATION_WHEN_CHECKOUT", false);
                            MidoSharedPreferences.setBoolean(activity, "REMOVE_DEBUG_LOCATION_WHEN_CHECKOUT", !removeDebugWhenCheckout);
                            dialog.dismiss();
                        } else if (which == 17) {
                            boolean simulateNegativePick = MidoSharedPreferences.getBooleanOrDefault(activity, "SIMULATE_NEGATIVE_PICK_NUMBER", false);
                            MidoSharedPreferences.setBoolean(activity, "SIMULATE_NEGATIVE_PICK_NUMBER", !simulateNegativePick);
                            dialog.dismiss();
                        } else if (which == 18) {
                            // Row 18 passes the console's dismiss as a callback, so the console
                            // closes only when that dialog invokes it.
                            MidoDebugDRNDialog.show(activity, dialog::dismiss);
                        }

                    }
                })
                .show();
    }

    /**
     * Shows a build and device summary. The build fields are literal strings, while heap, storage,
     * memory, model, OS and screen metrics are read at call time.
     */
    public static void showBuildInfo(Activity activity) {
        String message = "";
        message += "Version name: 1.31.20\n" +
                "Version code: 63\n" +
                "Application Id: com.acme\n" +
                "Build type: release\n" +
                "Flavor: prod\n" +
                "\nHeap size: " + SystemInfoUtils.getHeapSize() +
                "Internal storage: " + SystemInfoUtils.getDataStorageSize() + "\n" +
                "External storage: " + SystemInfoUtils.getExternalStorageSize() + "\n" +
                SystemInfoUtils.getTotalMemory();
        message += "\n\nDevice name: " + Build.MODEL + "\n" +
                "Device Os: " + Build.VERSION.RELEASE + "\n" +
                "Screen size: " + ScreenInfo.getScreenSizeCategory(activity) + "\n" +
                "Density: " + ScreenInfo.getDensityBucket(activity) + "\n" +
                "Dpi: " + ScreenInfo.getDensityDpi(activity) + "\n"+
                "Resolution Dp: " + ScreenInfo.getScreenSizeDp(activity);
        new MaterialDialog.Builder(activity)
                .title("ACME_BUILD_INFO")
                .content(message)
                .positiveText("OK")
                .build()
                .show();
    }

    /**
     * When the wallet-load dialog is confirmed, a WalletEvent of type 2 carrying the dialog's
     * objects is posted on the shared event bus, so whatever subscribes to that event receives
     * them.
     */
    private static void showWalletLoadDialog(Activity activity){
        MidoDebugWalletLoadDialog.buildWalletLoadDialog(activity, new MidoDebugWalletLoadDialog.WalletLoadCallback() {
            @Override
            public void onConfirm(Object[] objects) {
                WalletEvent event = new WalletEvent(2);
                event.setObjects(objects);
                EventBusProvider.INSTANCE.post(event);
            }
        });
    }
}
