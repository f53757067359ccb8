/*
 * Offers to call a fixed phone number or to cancel, and reports the choice through
 * DialogActionCallback. showDialog is the entry point: it builds the dialog with the private
 * constructor, writes the formatted number into the text, sets the callback and shows the dialog.
 * Each button dismisses first and then reports. Cancel reports action 1 with an empty extra, and
 * call reports action 2 with the number in international format.
 */
package com.quaretix.dialog;

import android.app.Activity;
import android.view.View;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.quaretix.BaseActivity;
import com.quaretix.R;
import com.quaretix.databinding.DialogResponsiblePlayCallBinding;

public class ResponsiblePlayCallDialog extends BaseBindingBlurDialog<DialogResponsiblePlayCallBinding> implements View.OnClickListener {
    private DialogActionCallback mDialogActionCallback;
    private String mPhoneNumberInternational;

    public interface DialogActionCallback {
        void onActionSelected(int action, String extra);
    }

    private ResponsiblePlayCallDialog(Activity activity) {
        super(activity, R.style.TransparentPopup);
        this.setCancelable(false);
        mBinding.layCall.setOnClickListener(this);
        mBinding.btCancel.setOnClickListener(this);
    }

    private void onCancelClicked() {
        dismiss();
        if (mDialogActionCallback != null) {
            mDialogActionCallback.onActionSelected(1, "");
        }
    }

    private void onCallClicked() {
        dismiss();
        if (mDialogActionCallback != null) {
            mDialogActionCallback.onActionSelected(2, mPhoneNumberInternational);
        }
    }

    /**
     * The number is loaded before show, so the text is filled in when the dialog first appears.
     */
    public static void showDialog(BaseActivity activity, DialogActionCallback callback) {
        ResponsiblePlayCallDialog dialog = new ResponsiblePlayCallDialog(activity);
        dialog.loadPhoneNumber();
        dialog.setActionCallback(callback);
        dialog.show();
    }

    public void loadPhoneNumber() {
        try {
            PhoneNumberUtil instance = PhoneNumberUtil.getInstance();
            String phoneNumber = "1-800-662-4357";
            String regionCode = "US";
            // The "US" region code is used to read a number written without a country code, and
            // the raw input is kept.
            Phonenumber.PhoneNumber phoneNumberUs = instance.parseAndKeepRawInput(phoneNumber, regionCode);
            // If parsing throws or the number is invalid, mPhoneNumberInternational stays null and
            // tvNumber keeps its layout text. A later call choice then passes null as the extra.
            if (instance.isValidNumber(phoneNumberUs)) {
                mPhoneNumberInternational = instance.format(phoneNumberUs, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                // The resource string is used as a format template that receives the international
                // number as its only argument.
                String number = String.format(getContext().getString(R.string.menu_responsible_play_call), mPhoneNumberInternational);
                mBinding.tvNumber.setText(number);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setActionCallback(DialogActionCallback actionCallback) {
        mDialogActionCallback = actionCallback;
    }

    @Override
    protected String getDialogTag() {
        return ResponsiblePlayCallDialog.class.getSimpleName();
    }

    @Override
    public View getContentView() {
        // Returns no separate content view, and the whole bound root serves as the container.
        return null;
    }

    @Override
    public View getContainerView() {
        return mBinding.getRoot();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_responsible_play_call;
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.layCall) {
            onCallClicked();
        } else if (v == mBinding.btCancel) {
            onCancelClicked();
        }
    }
}
