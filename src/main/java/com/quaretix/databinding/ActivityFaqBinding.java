/*
 * Holds the FAQ layout's views as typed final fields that a subclass passes in through the
 * constructor in alphabetical name order. The constructor forwards the component, the root and the
 * local field count to ViewDataBinding before storing each view. Two parameters share the
 * FrameLayout type, so swapping them would still compile.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoFrameLayout;

abstract public class ActivityFaqBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout layBack;

  @NonNull
  public final MidoFrameLayout layContainer;

  @NonNull
  public final FrameLayout layRoot;

  protected ActivityFaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, ImageView imgClose, LinearLayout layBack,
      MidoFrameLayout layContainer, FrameLayout layRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.imgClose = imgClose;
    this.layBack = layBack;
    this.layContainer = layContainer;
    this.layRoot = layRoot;
  }
}
