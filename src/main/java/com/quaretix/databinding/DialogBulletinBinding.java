/*
 * Holds typed references to five views of a dialog built around a ViewPager, a DotIndicatorView
 * and an ImageView. A subclass supplies the views, and the protected constructor passes the
 * binding component, root and local field count to ViewDataBinding before storing each view in a
 * public final field.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.quaretix.views.DotIndicatorView;

public abstract class DialogBulletinBinding extends ViewDataBinding {

    public final DotIndicatorView dotIndicatorView;
    public final ImageView imgClose;
    public final RelativeLayout layContainer;
    public final RelativeLayout layoutRoot;
    public final ViewPager viewPager;
    
    protected DialogBulletinBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DotIndicatorView dotIndicatorView, ImageView imgClose, RelativeLayout layContainer
        , RelativeLayout layoutRoot, ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dotIndicatorView = dotIndicatorView;
        this.imgClose = imgClose;
        this.layContainer = layContainer;
        this.layoutRoot = layoutRoot;
        this.viewPager = viewPager;
    }
    
}
