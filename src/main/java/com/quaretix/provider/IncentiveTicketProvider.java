/*
 * Static helpers for incentive claims: thin wrappers pass tokens, ids and callbacks to
 * ServiceHelper, and the rest turns incentive error codes into dialogs. Each dialog first captures
 * the current screen and is shown over that bitmap, with the caller's DialogCallback2 passed
 * through. Codes with no dialog of their own complete the callback at once. Showing the
 * server-busy dialog sets a shared static flag that other code can read with isClaimBusyShown and
 * clear with resetClaimBusyFlag.
 */
package com.quaretix.provider;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.R;
import com.quaretix.api.data.Cluster;
import com.quaretix.api.request.resources.DeviceResource;
import com.quaretix.api.response.ClaimCheckIncentiveResponse;
import com.quaretix.api.response.CurrentRegion;
import com.quaretix.api.response.IncentiveShareResponse;
import com.quaretix.dialog.MidoDialogBuilder;
import com.quaretix.model.GeoFencingMessage;
import com.quaretix.model.IncentiveError;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.retrofit.MidoApiResponse;
import com.quaretix.retrofit.ServiceHelper;
import com.quaretix.utils.DialogUtils;
import com.quaretix.utils.Utils;

import retrofit2.Response;

import app.api.ResultCallback;
import callback.DialogCallback2;

public class IncentiveTicketProvider
{
    /**
     * Static, so the flag outlives the activity that showed the dialog; it goes back to false only
     * through resetClaimBusyFlag.
     */
    private static boolean mShowIANIfClaimBusy = false;

    public static void shareIncentive(String incentiveId, ResultCallback<IncentiveShareResponse> callback)
    {
        // Unlike the other wrappers, the token comes from the stored login response rather than
        // from a parameter.
        ServiceHelper.getIncentiveShare(AndroidApp.getLoginResponse().authenticationInfo, incentiveId, callback);
    }

    public static void checkIncentiveClaim(String token, String incentiveId,
        ResultCallback<Response<ClaimCheckIncentiveResponse>> callback)
    {
        // The claim check sends this device's id in the request body along with the incentive id.
        DeviceResource resource = new DeviceResource();
        resource.setDeviceId(Utils.getDeviceId(AndroidApp.getInstance()));
        ServiceHelper.claimCheckIncentive(token, incentiveId, resource, callback);
    }

    public static void fetchIncentiveCluster(String token, String drawId, ResultCallback<Response<Cluster>> callback)
    {
        // The draw id is passed on as is; the callback gets the raw Retrofit response so the
        // caller can inspect status as well as the Cluster body.
        ServiceHelper.finishIncentiveClaim(token, drawId, callback);
    }

    public static void resetClaimBusyFlag() {
        mShowIANIfClaimBusy = false;
    }

    public static void submitIncentive(String token, String incentiveId, ResultCallback<MidoApiResponse> callback) {
        ServiceHelper.declinePromotion(token, incentiveId, callback);
    }

    public static boolean isClaimBusyShown() {
        return mShowIANIfClaimBusy;
    }

    /**
     * The error must not be null, but the callback may be. Only the region and busy codes open a
     * dialog; a null or unknown code completes the callback straight away.
     */
    public static void handleIncentiveError(BaseActivity baseActivity, IncentiveError error, DialogCallback2 callback)
    {
        if (error.errorCode != null) {
            switch (error.errorCode) {
                case "ERR_PROMOTION_REGION_NOT_ALLOW_PLAY_THIS_GAME":
                    showRegionNotAllowedDialog(baseActivity, error, callback);
                    break;
                case "ERR_PROMOTION_CLAIM_BUSY":
                    showServerBusyDialog(baseActivity, callback);
                    break;
                default:
                    if (callback != null) {
                        callback.onComplete();
                    }
                    break;
            }
        } else {
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    /**
     * The callback reaches the dialog helper, which runs it when the dialog finishes, so callers
     * continue only after dismissal.
     */
    private static void showIncentiveDialog(final BaseActivity baseActivity, final String title, final String message,
                                            final String button, final DialogCallback2 callback)
    {
        baseActivity.captureScreen(new ResultCallback<Bitmap>() {
            @Override
            public void onCallback(Bitmap bitmap) {
                DialogUtils.showCallbackDialog(MidoDialogBuilder.createError(baseActivity, title, message, button),
                    bitmap, true, callback);
            }
        });
    }

    public static void showServerBusyDialog(final BaseActivity activity, final DialogCallback2 callback)
    {
        // The flag is set before the asynchronous screen capture, so isClaimBusyShown is already
        // true while the dialog is still pending.
        mShowIANIfClaimBusy = true;

        activity.captureScreen(new ResultCallback<Bitmap>() {
            @Override
            public void onCallback(Bitmap bitmap) {
                DialogUtils.showCallbackDialog(MidoDialogBuilder.createError(activity,
                    activity.getString(R.string.incentive_error_server_busy_title),
                    activity.getString(R.string.incentive_error_server_busy_message),
                    activity.getString(R.string.dialog_ok)), bitmap, true, callback);
            }
        });
    }

    /**
     * Narrower than handleIncentiveError: only the busy code gets a dialog, and a null or empty
     * code just completes.
     */
    public static void handleErrorCode(BaseActivity activity, String errorCode, DialogCallback2 callback)
    {
        if (TextUtils.isEmpty(errorCode)) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }

        if (errorCode.equals("ERR_PROMOTION_CLAIM_BUSY")) {
            showServerBusyDialog(activity, callback);
        } else {
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    private static void showRegionNotAllowedDialog(final BaseActivity baseActivity, final IncentiveError incentiveError, final DialogCallback2 callback)
    {
        // If geofencing is off or no current region is cached, the dialog falls back to the title
        // and message carried by the error itself.
        RemoteConfigProvider.checkGeoFencingEnabled(new ResultCallback<Boolean>() {
            @Override
            public void onCallback(Boolean readyFlag) {
                if (readyFlag) {
                    CurrentRegion currentRegion = MemCache.getInstance(baseActivity).getCurrentRegion();
                    if (currentRegion != null && currentRegion.getRegion() != null) {

                        GeoFencingMessage message = RemoteConfigProvider.getGeoFencingMessage();
                        String regionName = "";

                        String country = currentRegion.getRegion().country;
                        String state = currentRegion.getRegion().state;

                        // A US region with a state looks the name up by upper-cased state, so "ca"
                        // is looked up as "CA"; other countries use their country name. A failed
                        // lookup leaves the name empty and triggers the fallback below.
                        if (!TextUtils.isEmpty(country)) {
                            if (country.equals("US") && !TextUtils.isEmpty(state)) {
                                regionName = Utils.STATE_MAP.get(state.toUpperCase());
                            } else {
                                regionName = CountryProvider.getInstance().getCountryName(country);
                            }
                        }

                        if (TextUtils.isEmpty(regionName)) {
                            regionName = baseActivity.getString(R.string.no_geo_name);
                        }

                        // The remote message holds a "{usersState}" placeholder that is replaced
                        // with the region name.
                        String msg = message.message.replace("{usersState}", regionName);
                        showIncentiveDialog(baseActivity, message.title, msg, message.button, callback);
                        // Returning here stops the generic error dialog below from also being
                        // shown.
                        return;
                    }
                }

                showIncentiveDialog(baseActivity, incentiveError.errorTitle, incentiveError.errorMessage,
                    baseActivity.getString(R.string.dialog_ok), callback);
            }
        });
    }
}
