/*
 * Holds the view references and view-model slot for the name-and-email sign-in item and inflates
 * its item_sign_in_name_email layout through the data binding library, casting the returned
 * binding to this type.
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
import com.quaretix.viewmodel.signin.NameEmailItemSignInViewModel;
import com.quaretix.views.MidoTextView;

public abstract class ItemSignInNameEmailBinding extends ViewDataBinding {
    public final EditText edEmail;
    public final EditText edName;
    public final ImageView imgCheckbox;
    public final LinearLayout layCheckbox;
    public final LinearLayout layContainer;
    public final LinearLayout layInput;
    public final FrameLayout layLoading;
    public final ProgressBar pbLoading;
    public final MidoTextView tvAge;
    public final MidoTextView tvErrorEmail;
    public final MidoTextView tvErrorName;
    public final MidoTextView tvTitle;

    /**
     * Null until a view model is bound; getViewModel returns this field as it stands.
     */
    protected NameEmailItemSignInViewModel mViewModel;

    public static ItemSignInNameEmailBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // Uses the library's default binding component for the binding it inflates.
        return inflateInternal(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSignInNameEmailBinding inflateInternal(LayoutInflater inflater, ViewGroup viewGroup, boolean attach, Object component) {
        // The result is cast to this type, so the layout must be bound to an
        // ItemSignInNameEmailBinding subclass or the cast throws.
        return (ItemSignInNameEmailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_sign_in_name_email, viewGroup, attach, component);
    }

    public NameEmailItemSignInViewModel getViewModel() {
        return this.mViewModel;
    }

    protected ItemSignInNameEmailBinding(Object component, View root, int localFieldCount, EditText edEmail, EditText edName, ImageView imgCheckbox,
                                         LinearLayout layCheckbox, LinearLayout layContainer, LinearLayout layInput,
                                         FrameLayout layLoading, ProgressBar pbLoading, MidoTextView tvAge,
                                         MidoTextView tvErrorEmail, MidoTextView tvErrorName, MidoTextView tvTitle) {
        // localFieldCount goes to ViewDataBinding; the views arrive already found, in parameter
        // order, and each is stored once in a final field.
        super(component, root, localFieldCount);
        this.edEmail = edEmail;
        this.edName = edName;
        this.imgCheckbox = imgCheckbox;
        this.layCheckbox = layCheckbox;
        this.layContainer = layContainer;
        this.layInput = layInput;
        this.layLoading = layLoading;
        this.pbLoading = pbLoading;
        this.tvAge = tvAge;
        this.tvErrorEmail = tvErrorEmail;
        this.tvErrorName = tvErrorName;
        this.tvTitle = tvTitle;
    }
}
