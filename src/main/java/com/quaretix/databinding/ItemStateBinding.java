/*
 * Abstract binding that holds a single text view and declares no variables or inflate helpers.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ItemStateBinding extends ViewDataBinding {

    public final MidoTextView textView;


    protected ItemStateBinding(Object _bindingComponent, View _root, int _localFieldCount, MidoTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
