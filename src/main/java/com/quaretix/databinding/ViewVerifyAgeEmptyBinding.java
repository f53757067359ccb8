/*
 * Declares the views of the empty age verification layout as public final fields, set once by the
 * constructor from the views a subclass resolves. These are a root container, a loading frame and
 * the progress bar inside it.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewVerifyAgeEmptyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layContainer;

  @NonNull
  public final FrameLayout layLoading;

  @NonNull
  public final ProgressBar pbLoading;

  protected ViewVerifyAgeEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layContainer, FrameLayout layLoading, ProgressBar pbLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layContainer = layContainer;
    this.layLoading = layLoading;
    this.pbLoading = pbLoading;
  }
}
