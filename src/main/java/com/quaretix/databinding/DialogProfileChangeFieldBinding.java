/*
 * Holds final references to the views of a profile field change dialog: two action buttons, four
 * single-character-style code inputs, the title and message texts, and the popup background and
 * container layouts. A subclass locates the views and passes them to the protected constructor,
 * which stores them unchanged. It also holds the ProfileFieldChangeViewModel variable:
 * setViewModel is left to the subclass, and getViewModel returns whatever that subclass stored in
 * mViewModel.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.viewmodel.setting.ProfileFieldChangeViewModel;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupBackground;
import com.quaretix.views.MidoPopupTransparent;
import com.quaretix.views.MidoTextView;

public abstract class DialogProfileChangeFieldBinding extends ViewDataBinding {
    // fields
    public final MidoButton btPrimary;
    public final MidoButton btSecondary;
    public final EditText edCode1;
    public final EditText edCode2;
    public final EditText edCode3;
    public final EditText edCode4;
    public final MidoPopupBackground layBackground;
    public final LinearLayout layButton;
    public final FrameLayout layContainer;
    public final MidoPopupTransparent layoutRoot;
    public final MidoTextView tvMessage;
    public final MidoTextView tvTitle;

    /**
     * Parameter order must match the order in which the subclass passes its bindings slots, since
     * each one is assigned straight to the field of the same name.
     */
    protected DialogProfileChangeFieldBinding(Object bindingComponent
            , View root
            , int localFieldCount
            , com.quaretix.views.MidoButton BtPrimary
            , com.quaretix.views.MidoButton BtSecondary
            , android.widget.EditText EdCode1
            , android.widget.EditText EdCode2
            , android.widget.EditText EdCode3
            , android.widget.EditText EdCode4
            , com.quaretix.views.MidoPopupBackground LayBackground
            , android.widget.LinearLayout LayButton
            , android.widget.FrameLayout LayContainer
            , com.quaretix.views.MidoPopupTransparent LayoutRoot
            , com.quaretix.views.MidoTextView TvMessage
            , com.quaretix.views.MidoTextView TvTitle
            ) {
        super(bindingComponent, root, localFieldCount);

        this.btPrimary = BtPrimary;
        this.btSecondary = BtSecondary;
        this.edCode1 = EdCode1;
        this.edCode2 = EdCode2;
        this.edCode3 = EdCode3;
        this.edCode4 = EdCode4;
        this.layBackground = LayBackground;
        this.layButton = LayButton;
        this.layContainer = LayContainer;
        this.layoutRoot = LayoutRoot;
        this.tvMessage = TvMessage;
        this.tvTitle = TvTitle;
    }

    /**
     * This field stays null until the subclass's setViewModel stores a value, so getViewModel can
     * return null.
     */
    protected ProfileFieldChangeViewModel mViewModel;
    /**
     * The subclass must assign the argument to mViewModel for getViewModel to return it.
     */
    public abstract void setViewModel(ProfileFieldChangeViewModel viewModel);
    public ProfileFieldChangeViewModel getViewModel() {
        return mViewModel;
    }
}
