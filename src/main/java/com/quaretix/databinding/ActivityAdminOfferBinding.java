/*
 * Holds direct references to five views of one layout: a back button, a navigation bar, a title
 * text, a separator view and a frame container. The concrete subclass finds these views during
 * inflation and passes them to the constructor, which stores each one in a public final field so
 * callers reach them without searching the view hierarchy.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoLinearLayout;
import com.quaretix.views.MidoTextView;

public abstract class ActivityAdminOfferBinding extends ViewDataBinding {
  public final ImageButton btBack;

  public final FrameLayout frameContainer;

  public final MidoLinearLayout layNavigationBar;

  public final View lineSeparator;

  public final MidoTextView tvTitle;

  /**
   * Initializes ViewDataBinding with the binding component, root view and count of observed local
   * fields, then stores the views; the subclass shown passes zero for that count because nothing
   * in this layout is observed.
   */
  protected ActivityAdminOfferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btBack, FrameLayout frameContainer, MidoLinearLayout layNavigationBar,
      View lineSeparator, MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btBack = btBack;
    this.frameContainer = frameContainer;
    this.layNavigationBar = layNavigationBar;
    this.lineSeparator = lineSeparator;
    this.tvTitle = tvTitle;
  }
}
