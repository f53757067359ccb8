/*
 * Holds direct references to a popup's views: a root frame, a linear container, and a recycler
 * view set between top and bottom spacers. A subclass finds them once and passes them in, so the
 * fields never change afterwards.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PopupChangeDrawBinding extends ViewDataBinding {
  public final LinearLayout layContainer;

  public final FrameLayout layRoot;

  public final RecyclerView recyclerView;

  public final Space spaceBottom;

  public final Space spaceTop;

  /**
   * The base constructor gets the component, the root and the observed-field count; the views are
   * stored as given.
   */
  protected PopupChangeDrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layContainer, FrameLayout layRoot, RecyclerView recyclerView,
      Space spaceBottom, Space spaceTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layContainer = layContainer;
    this.layRoot = layRoot;
    this.recyclerView = recyclerView;
    this.spaceBottom = spaceBottom;
    this.spaceTop = spaceTop;
  }
}
