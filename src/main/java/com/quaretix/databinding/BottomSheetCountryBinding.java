/*
 * Holds final references to a bottom sheet container, a search field and a list view for a country
 * picker layout. All three are set once by the constructor.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BottomSheetCountryBinding extends ViewDataBinding {
  public final LinearLayout bottomSheet;

  public final EditText edSearch;

  public final RecyclerView recyclerView;

  /**
   * The three views are stored unchanged after the parent records the binding component, root and
   * field count.
   */
  protected BottomSheetCountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomSheet, EditText edSearch, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.edSearch = edSearch;
    this.recyclerView = recyclerView;
  }
}
