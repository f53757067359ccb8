/*
 * Stores nine views handed in by a subclass in public final fields. The constructor is the only
 * writer, so the references stay fixed for the life of the binding.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoCheckoutCartBottom;
import com.quaretix.views.MidoLinearLayout;
import com.quaretix.views.MidoTextView;

public abstract class ActivityOrderCartBinding extends ViewDataBinding {
   public final ImageButton btToolbarBack;
   public final FrameLayout frameContainer;
   public final LinearLayout layBottom;
   public final LinearLayout layContainer;
   public final LinearLayout laySwipeToDelete;
   public final MidoLinearLayout layToolbar;
   public final LinearLayout layToolbarBack;
   public final MidoTextView tvToolbarTitle;
   public final MidoCheckoutCartBottom viewCheckout;

   /**
    * Four of these parameters are LinearLayout, so passing them in the wrong order still compiles
    * but wires the wrong field. ActivityOrderCartBindingImpl supplies them in exactly this order.
    */
   protected ActivityOrderCartBinding(
      Object object,
      View view,
      int i,
      ImageButton btToolbarBack,
      FrameLayout frameContainer,
      LinearLayout layBottom,
      LinearLayout layContainer,
      LinearLayout laySwipeToDelete,
      MidoLinearLayout layToolbar,
      LinearLayout layToolbarBack,
      MidoTextView tvToolbarTitle,
      MidoCheckoutCartBottom viewCheckout
   ) {
      // The base is set up first, and the fields are stored only afterward.
      super(object, view, i);
      this.btToolbarBack = btToolbarBack;
      this.frameContainer = frameContainer;
      this.layBottom = layBottom;
      this.layContainer = layContainer;
      this.laySwipeToDelete = laySwipeToDelete;
      this.layToolbar = layToolbar;
      this.layToolbarBack = layToolbarBack;
      this.tvToolbarTitle = tvToolbarTitle;
      this.viewCheckout = viewCheckout;
   }
}
