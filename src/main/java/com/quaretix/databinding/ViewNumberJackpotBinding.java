/*
 * Holds the six MidoTextViews of the jackpot number row as public final fields. The constructor
 * first passes the component, root view and local field count to ViewDataBinding, then assigns
 * tvNumber1 to tvNumber6 in order.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ViewNumberJackpotBinding extends ViewDataBinding {

   public final MidoTextView tvNumber1;
   public final MidoTextView tvNumber2;
   public final MidoTextView tvNumber3;
   public final MidoTextView tvNumber4;
   public final MidoTextView tvNumber5;
   public final MidoTextView tvNumber6;

   /**
    * Subclasses must pass the six views in the same order as the fields. Swapping two arguments
    * would swap which displayed number a caller writes to.
    */
   protected ViewNumberJackpotBinding(Object bindingComponent, View view, int localFieldCount,
                                      MidoTextView tvNumber1,
                                      MidoTextView tvNumber2,
                                      MidoTextView tvNumber3,
                                      MidoTextView tvNumber4,
                                      MidoTextView tvNumber5,
                                      MidoTextView tvNumber6) {
      super(bindingComponent, view, localFieldCount);
      this.tvNumber1 = tvNumber1;
      this.tvNumber2 = tvNumber2;
      this.tvNumber3 = tvNumber3;
      this.tvNumber4 = tvNumber4;
      this.tvNumber5 = tvNumber5;
      this.tvNumber6 = tvNumber6;
   }
}
