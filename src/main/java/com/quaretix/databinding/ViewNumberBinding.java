/*
 * Base type that exposes the three views of a number layout, two spacer views and a MidoTextView,
 * as public final fields set once in the constructor.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ViewNumberBinding extends ViewDataBinding {

   public final View spaceEnd;
   public final View spaceStart;
   public final MidoTextView tvNumber;

   protected ViewNumberBinding(Object bindingComponent, View view, int localFieldCount,
                               View spaceEnd, View spaceStart, MidoTextView tvNumber) {
      super(bindingComponent, view, localFieldCount);
      this.spaceEnd = spaceEnd;
      this.spaceStart = spaceStart;
      this.tvNumber = tvNumber;
   }
}
