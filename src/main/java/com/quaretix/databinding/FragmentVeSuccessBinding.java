/*
 * Abstract holder for the success fragment layout's views: a ConstraintLayout container, two
 * FrameLayouts, a content LinearLayout and two text views, each kept in a final field. inflate()
 * passes the default binding component to inflateWith(). inflateWith() inflates the layout
 * resource and returns the matching binding. A subclass stores the view model.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;

import app.viewmodel.EmptyBaseViewModelTwo;

public abstract class FragmentVeSuccessBinding extends ViewDataBinding {

    // Fields
    public final ConstraintLayout layContainer;
    public final FrameLayout layContainerBottom;
    public final FrameLayout layContainerTop;
    public final LinearLayout layContent;
    public final MidoTextView tvDescription;
    public final MidoTextView tvTitle;
    /**
     * Set by the subclass's setViewModel(). This class only declares it.
     */
    protected EmptyBaseViewModelTwo mViewModel;

    // Constructor
    protected FragmentVeSuccessBinding(
            Object bindingComponent
            , View root
            , int sdkInt
            , ConstraintLayout layContainer
            , FrameLayout layContainerBottom
            , FrameLayout layContainerTop
            , LinearLayout layContent
            , MidoTextView tvDescription
            , MidoTextView tvTitle
    ) {
        // sdkInt is passed to the base class as its count of locally observed fields. The success
        // implementation passes 0.
        super(bindingComponent, root, sdkInt);
        this.layContainer = layContainer;
        this.layContainerBottom = layContainerBottom;
        this.layContainerTop = layContainerTop;
        this.layContent = layContent;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    /**
     * In the subclass, setVariable() with id 1 also lands here.
     */
    public abstract void setViewModel(EmptyBaseViewModelTwo viewModel);

    @Deprecated
    public static FragmentVeSuccessBinding inflateWith(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Deprecated. inflate() calls this with the component from DataBindingUtil.getDefaultComponent().
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ve_success, root, attachToRoot, component);
    }

    public static FragmentVeSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the returned binding's root is not added to the given parent.
        return inflateWith(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
