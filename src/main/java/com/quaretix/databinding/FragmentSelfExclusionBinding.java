/*
 * Holds final references to the self-exclusion screen's thirteen views: four LinearLayout rows,
 * four ImageView icons, four MidoTextView values and a MidoButton. Callers reach them as typed
 * fields instead of looking them up. A subclass finds the views and passes them to the protected
 * constructor, which forwards the binding component, root and observed-field count to
 * ViewDataBinding and then stores each view.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class FragmentSelfExclusionBinding extends ViewDataBinding {

    @NonNull
    public final MidoButton btSubmit;

    @NonNull
    public final ImageView imgIcon30;

    @NonNull
    public final ImageView imgIcon60;

    @NonNull
    public final ImageView imgIcon90;

    @NonNull
    public final ImageView imgIconPermanent;

    /**
     * The row fields share their suffix (30, 60, 90, Permanent) with the imgIcon and tvValue
     * fields of the same row.
     */
    @NonNull
    public final LinearLayout lay30;

    @NonNull
    public final LinearLayout lay60;

    @NonNull
    public final LinearLayout lay90;

    @NonNull
    public final LinearLayout layPermanent;

    @NonNull
    public final MidoTextView tvValue30;

    @NonNull
    public final MidoTextView tvValue60;

    @NonNull
    public final MidoTextView tvValue90;

    @NonNull
    public final MidoTextView tvValuePermanent;

    /**
     * Parameters come in alphabetical field order, not layout order, so a subclass must pass each
     * view under its matching name; swapping two views of the same type would compile and bind the
     * wrong view.
     */
    protected FragmentSelfExclusionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MidoButton btSubmit
        , ImageView imgIcon30
        , ImageView imgIcon60
        , ImageView imgIcon90
        , ImageView imgIconPermanent
        , LinearLayout lay30
        , LinearLayout lay60
        , LinearLayout lay90
        , LinearLayout layPermanent
        , MidoTextView tvValue30
        , MidoTextView tvValue60
        , MidoTextView tvValue90
        , MidoTextView tvValuePermanent
    ) {
        // The base class is set up with the root and the number of observed fields before any view
        // field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.btSubmit = btSubmit;
        this.imgIcon30 = imgIcon30;
        this.imgIcon60 = imgIcon60;
        this.imgIcon90 = imgIcon90;
        this.imgIconPermanent = imgIconPermanent;
        this.lay30 = lay30;
        this.lay60 = lay60;
        this.lay90 = lay90;
        this.layPermanent = layPermanent;
        this.tvValue30 = tvValue30;
        this.tvValue60 = tvValue60;
        this.tvValue90 = tvValue90;
        this.tvValuePermanent = tvValuePermanent;
    }

}
