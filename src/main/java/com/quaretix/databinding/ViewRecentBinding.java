/*
 * Holds the two views of the recent layout, a RecyclerView and a MidoTextView named tvEmpty, as
 * public final fields. They are assigned once, after the component, root view and field count go
 * to ViewDataBinding.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.views.MidoTextView;

public abstract class ViewRecentBinding extends ViewDataBinding {

   public final RecyclerView recyclerView;
   public final MidoTextView tvEmpty;

   protected ViewRecentBinding(Object bindingComponent,
                               View view,
                               int localFieldCount,
                               RecyclerView recyclerView,
                               MidoTextView tvEmpty) {
      super(bindingComponent, view, localFieldCount);

      this.recyclerView = recyclerView;
      this.tvEmpty = tvEmpty;
   }
}
