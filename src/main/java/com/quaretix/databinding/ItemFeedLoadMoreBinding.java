/*
 * Holds the Space at the bottom of a load-more row and forwards the component, root and field
 * count to ViewDataBinding.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.Space;

import androidx.databinding.ViewDataBinding;

public abstract class ItemFeedLoadMoreBinding extends ViewDataBinding {

  public final Space spaceBottom;

  protected ItemFeedLoadMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Space spaceBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spaceBottom = spaceBottom;
  }
}
