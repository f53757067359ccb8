/*
 * Declares the game-chooser binding, holding final references to the layout's RecyclerView and
 * MidoToolbar with no bound variables.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.views.actionbar.MidoToolbar;

public abstract class ActivityChooseGameBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MidoToolbar toolbar;

  /**
   * Both views are stored as given; the field count goes to ViewDataBinding.
   */
  protected ActivityChooseGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, MidoToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
