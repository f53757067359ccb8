/*
 * Exposes the single ProgressBar of a loading layout as a public final field, set once by the
 * constructor from the view its subclass looks up.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ViewLoadingBinding extends ViewDataBinding {
  public final ProgressBar progressBar;
  protected ViewLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }
}
