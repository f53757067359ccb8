/*
 * Declares the view references and the CreateFavoriteViewModel slot for a dialog that takes a name
 * in an edit field, shows a header text and offers primary and secondary buttons. Subclasses fill
 * the final view fields once through the constructor and must store the view model in mViewModel
 * from setViewModel, since getViewModel only reads that field.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupBackground;
import com.quaretix.views.MidoPopupTransparent;
import com.quaretix.views.MidoTextView;

public abstract class DialogCreateFavoriteBinding extends ViewDataBinding {
    public final MidoButton btPrimary;
    public final MidoButton btSecondary;
    public final EditText edInput;
    public final MidoPopupBackground layBackground;
    public final LinearLayout layButton;
    public final FrameLayout layContainer;
    public final MidoPopupTransparent layoutRoot;
    public final MidoTextView tvHeader;

    /**
     * Written by the subclass's setViewModel and read both during binding and when a click or text
     * edit is handled; null until a view model is set.
     */
    protected com.quaretix.viewmodel.picknumber.CreateFavoriteViewModel mViewModel;

    protected DialogCreateFavoriteBinding(Object bindingComponent, View root, int localFieldCount
        , MidoButton btPrimary
        , MidoButton btSecondary
        , EditText edInput
        , MidoPopupBackground layBackground
        , LinearLayout layButton
        , FrameLayout layContainer
        , MidoPopupTransparent layoutRoot
        , MidoTextView tvHeader
    ) {
        // localFieldCount is the number of observed slots the subclass may register, three in
        // DialogCreateFavoriteBindingImpl.
        super(bindingComponent, root, localFieldCount);
        this.btPrimary = btPrimary;
        this.btSecondary = btSecondary;
        this.edInput = edInput;
        this.layBackground = layBackground;
        this.layButton = layButton;
        this.layContainer = layContainer;
        this.layoutRoot = layoutRoot;
        this.tvHeader = tvHeader;
    }
    public abstract void setViewModel(com.quaretix.viewmodel.picknumber.CreateFavoriteViewModel ViewModel);
    public com.quaretix.viewmodel.picknumber.CreateFavoriteViewModel getViewModel() {
        return mViewModel;
    }
}
