/*
 * Holds typed references to a layout's five MidoTextViews, a checkbox ImageView and a
 * LinearLayout, with no bound variables; the subclass resolves the views and the constructor only
 * stores them.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMyDataBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imgCheckbox;
    @NonNull
    public final android.widget.LinearLayout layCheckbox;
    @NonNull
    public final com.quaretix.views.MidoTextView tvText1;
    @NonNull
    public final com.quaretix.views.MidoTextView tvText2;
    @NonNull
    public final com.quaretix.views.MidoTextView tvText3;
    @NonNull
    public final com.quaretix.views.MidoTextView tvText4;
    @NonNull
    public final com.quaretix.views.MidoTextView tvText5;
    /**
     * Arguments must come in this order, and the subclass's casts of its bindings array follow it.
     * Swapping two text views would exchange the tvText fields without any cast failing.
     */
    protected FragmentMyDataBinding(@Nullable Object component, @NonNull View root, int localFieldCount
        , @NonNull android.widget.ImageView imgCheckbox
        , @NonNull android.widget.LinearLayout layCheckbox
        , @NonNull com.quaretix.views.MidoTextView tvText1
        , @NonNull com.quaretix.views.MidoTextView tvText2
        , @NonNull com.quaretix.views.MidoTextView tvText3
        , @NonNull com.quaretix.views.MidoTextView tvText4
        , @NonNull com.quaretix.views.MidoTextView tvText5
        ) {
        // The subclass passes 0 for localFieldCount, since nothing is observed.
        super(component, root, localFieldCount);
        this.imgCheckbox = imgCheckbox;
        this.layCheckbox = layCheckbox;
        this.tvText1 = tvText1;
        this.tvText2 = tvText2;
        this.tvText3 = tvText3;
        this.tvText4 = tvText4;
        this.tvText5 = tvText5;
    }
}
