/*
 * Holds final references to the views of a search list dialog: a search EditText, a container, a
 * RecyclerView and two plain spacer views above and below it. A subclass supplies them from its
 * mapped view array, and callers use these fields to wire search input and list adapters.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogStateUsBinding extends ViewDataBinding {
  public final EditText edSearch;

  public final LinearLayout layContainer;

  public final RecyclerView recyclerView;

  /**
   * Typed as plain View, so only base View operations are available without a cast.
   */
  public final View spaceBottom;

  public final View spaceTop;

  protected DialogStateUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edSearch, LinearLayout layContainer, RecyclerView recyclerView, View spaceBottom,
      View spaceTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edSearch = edSearch;
    this.layContainer = layContainer;
    this.recyclerView = recyclerView;
    this.spaceBottom = spaceBottom;
    this.spaceTop = spaceTop;
  }
}
