/*
 * Holds the twelve views of an FAQ folder screen, among them a search EditText with its icon, a
 * RecyclerView with a loading bar, and top and bottom text around a separator. A subclass passes
 * them in after mapping; with no variables declared, callers work through these public fields. The
 * layout's root is exposed here as scrollView rather than being kept privately.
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

public abstract class FragmentFaqFolderBinding extends ViewDataBinding {
  public final EditText edSearch;

  public final FrameLayout frameContent;

  public final ImageView imgSearch;

  public final LinearLayout layContent;

  /**
   * Typed as a plain View, so only View methods are available on it.
   */
  public final View layKeyboard;

  public final FrameLayout laySearch;

  public final View lineSeparator;

  public final ProgressBar pbLoading;

  public final RecyclerView recyclerView;

  /**
   * Filled from slot 0, the root view, by the subclass constructor.
   */
  public final NestedScrollView scrollView;

  public final MidoTextView tvBottom;

  public final MidoTextView tvTop;

  protected FragmentFaqFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edSearch, FrameLayout frameContent, ImageView imgSearch, LinearLayout layContent,
      View layKeyboard, FrameLayout laySearch, View lineSeparator, ProgressBar pbLoading,
      RecyclerView recyclerView, NestedScrollView scrollView, MidoTextView tvBottom,
      MidoTextView tvTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edSearch = edSearch;
    this.frameContent = frameContent;
    this.imgSearch = imgSearch;
    this.layContent = layContent;
    this.layKeyboard = layKeyboard;
    this.laySearch = laySearch;
    this.lineSeparator = lineSeparator;
    this.pbLoading = pbLoading;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tvBottom = tvBottom;
    this.tvTop = tvTop;
  }
}
