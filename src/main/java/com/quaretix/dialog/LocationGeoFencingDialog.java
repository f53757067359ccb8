/*
 * Asks the user to allow location access for a named location, in a non-cancelable blurred dialog,
 * and reports the answer to a ViewMeasureListener through onViewMeasured. Allow passes 2 as the
 * last argument and leaves the dialog open. Not Now passes 3, but only after an exit animation has
 * closed the dialog. Both pass 0 as the middle argument. dismiss animates out, while
 * dismissImmediately closes at once.
 */
package com.quaretix.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.quaretix.R;
import com.quaretix.databinding.DialogLocationGeofencingBinding;
import com.quaretix.utils.Utils;

import app.util.AnimatorEndListener;
import app.callback.ViewMeasureListener;

public class LocationGeoFencingDialog extends BaseBindingBlurDialog<DialogLocationGeofencingBinding> implements View.OnClickListener
{
    private ViewMeasureListener mActionClickListener;

    public LocationGeoFencingDialog(Activity activity)
    {
        super(activity, R.style.TransparentPopup);
        setCancelable(false);
        setAnimationDuration(350L);
        mBinding.btAllow.setOnClickListener(this);
        mBinding.btNotNow.setOnClickListener(this);
    }

    private void onAllowClicked(final View view)
    {
        // Nothing dismisses the dialog here; closing it after Allow is left to the listener or a
        // later dismiss call.
        if(mActionClickListener != null)
            mActionClickListener.onViewMeasured(view, 0, 2);
    }

    private void onNotNowClicked(final View view)
    {
        animateOut(new AnimatorEndListener()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                // Calls the base dismiss rather than this class's override, which would start a
                // second exit animation. The listener is told only after the dialog has closed.
                LocationGeoFencingDialog.super.dismiss();
                if(mActionClickListener != null)
                    mActionClickListener.onViewMeasured(view, 0, 3);
            }
        });
    }

    public void bindLocationName(String locationName)
    {
        // A null or empty name is replaced by the no_geo_name string.
        if(TextUtils.isEmpty(locationName))
            locationName = getContext().getString(R.string.no_geo_name);

        // The title is HTML: the title string, an ellipsis, a line break, and then the name in
        // bold.
        String description = getContext().getString(R.string.geo_fencing_location_title) + "...<br/><b>" + locationName + "</b>";
        Utils.setHtmlText(mBinding.tvTitle, description);
        // Both format strings need a placeholder for the location name.
        description = String.format(getContext().getString(R.string.geo_fencing_location_promo_code_description), locationName);
        String confirm = String.format(getContext().getString(R.string.geo_fencing_location_confirm), locationName);
        mBinding.tvContent.setText(description);
        mBinding.tvConfirm.setText(confirm);
    }

    public void dismissImmediately() {
        // Skips the exit animation by calling the base dismiss directly.
        super.dismiss();
    }

    public void setActionClickListener(ViewMeasureListener actionClickListener)
    {
        mActionClickListener = actionClickListener;
    }

    @Override
    public void dismiss()
    {
        // The dialog closes only when the exit animation ends.
        animateOut(new AnimatorEndListener()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                LocationGeoFencingDialog.super.dismiss();
            }
        });
    }

    @Override
    protected String getDialogTag()
    {
        return LocationGeoFencingDialog.class.getSimpleName();
    }

    @Override
    public void onClick(View view)
    {
        if(view == mBinding.btAllow)
            onAllowClicked(view);
        else if(view == mBinding.btNotNow)
            onNotNowClicked(view);
    }

    @Override
    public View getContainerView()
    {
        return mBinding.layContainer;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.dialog_location_geofencing;
    }
}
