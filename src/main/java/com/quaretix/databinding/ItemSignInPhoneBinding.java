/*
 * Declares the binding for the phone sign-in item layout, holding its country code and phone
 * fields, clear icon, containers, spinner and title. The inflate methods build it from
 * R.layout.item_sign_in_phone. The concrete binding fills mViewModel, and getViewModel only reads
 * it.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.signin.PhoneItemSignInViewModel;
import com.quaretix.views.MidoTextView;

public abstract class ItemSignInPhoneBinding extends ViewDataBinding {

    public final EditText edCountryCode;
    public final EditText edPhoneNumber;
    public final ImageView imgClear;
    public final LinearLayout layContainer;
    public final LinearLayout layInput;
    public final FrameLayout layLoading;
    public final ProgressBar pbLoading;
    public final MidoTextView tvTitle;
    /**
     * Stays null until a concrete binding assigns a view model.
     */
    protected PhoneItemSignInViewModel mViewModel;

    protected ItemSignInPhoneBinding(Object component, View view, int variables, EditText edCountryCode, EditText edPhoneNumber, ImageView imgClear, LinearLayout layContainer, LinearLayout layInput, FrameLayout layLoading, ProgressBar pbLoading, MidoTextView tvTitle) {
        super(component, view, variables);
        this.edCountryCode = edCountryCode;
        this.edPhoneNumber = edPhoneNumber;
        this.imgClear = imgClear;
        this.layContainer = layContainer;
        this.layInput = layInput;
        this.layLoading = layLoading;
        this.pbLoading = pbLoading;
        this.tvTitle = tvTitle;
    }

    public static ItemSignInPhoneBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSignInPhoneBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        // The cast holds because the binding registered for this layout extends this class.
        return (ItemSignInPhoneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_sign_in_phone, viewGroup, attachToRoot, component);
    }

    public PhoneItemSignInViewModel getViewModel() {
        return this.mViewModel;
    }
}
