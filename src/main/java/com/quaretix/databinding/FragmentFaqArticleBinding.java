/*
 * Holds the five views of an FAQ article screen (header text, separator, content frame, recycler
 * view and loading bar), passed in by a subclass after mapping. No variables are declared, so
 * callers use the public fields directly.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.views.MidoTextView;

public abstract class FragmentFaqArticleBinding extends ViewDataBinding {
  public final FrameLayout frameContent;

  /**
   * Typed as a plain View, so only View methods are available on it.
   */
  public final View lineSeparator;

  public final ProgressBar pbLoading;

  public final RecyclerView recyclerView;

  public final MidoTextView tvTop;

  protected FragmentFaqArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContent, View lineSeparator, ProgressBar pbLoading, RecyclerView recyclerView,
      MidoTextView tvTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContent = frameContent;
    this.lineSeparator = lineSeparator;
    this.pbLoading = pbLoading;
    this.recyclerView = recyclerView;
    this.tvTop = tvTop;
  }
}
