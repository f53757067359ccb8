/*
 * Exposes the views of one inflated search layout as public final fields: a search text field with
 * its icon, a scroll view, a list with a progress bar, an empty-state block with two texts, top
 * and bottom texts, a separator and a keyboard area. A subclass finds the views and passes them to
 * the protected constructor, which stores each one once after the ViewDataBinding base is set up.
 * Callers then work with these views directly through the fields.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.views.MidoTextView;

public abstract class FragmentFaqSearchBinding extends ViewDataBinding {
  public final EditText edSearch;

  public final FrameLayout frameContent;

  public final ImageView imgSearch;

  public final LinearLayout layEmpty;

  public final View layKeyboard;

  public final FrameLayout laySearch;

  public final View lineSeparator;

  public final ProgressBar pbLoading;

  public final RecyclerView recyclerView;

  public final NestedScrollView scrollView;

  public final MidoTextView tvBottom;

  public final MidoTextView tvEmptyBottom;

  public final MidoTextView tvEmptyTop;

  public final MidoTextView tvTop;

  /**
   * Parameters follow field-name order, not the views' order in the layout, so a subclass must
   * pass each view in exactly this position; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentFaqSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edSearch, FrameLayout frameContent, ImageView imgSearch, LinearLayout layEmpty,
      View layKeyboard, FrameLayout laySearch, View lineSeparator, ProgressBar pbLoading,
      RecyclerView recyclerView, NestedScrollView scrollView, MidoTextView tvBottom,
      MidoTextView tvEmptyBottom, MidoTextView tvEmptyTop, MidoTextView tvTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edSearch = edSearch;
    this.frameContent = frameContent;
    this.imgSearch = imgSearch;
    this.layEmpty = layEmpty;
    this.layKeyboard = layKeyboard;
    this.laySearch = laySearch;
    this.lineSeparator = lineSeparator;
    this.pbLoading = pbLoading;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tvBottom = tvBottom;
    this.tvEmptyBottom = tvEmptyBottom;
    this.tvEmptyTop = tvEmptyTop;
    this.tvTop = tvTop;
  }
}
