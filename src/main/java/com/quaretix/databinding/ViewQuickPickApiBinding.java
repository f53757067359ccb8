/*
 * Exposes the quick-pick API layout as nine public final views. These are four BuyingForView
 * buttons, four FrameLayouts numbered to match, and the LinearLayout layQuickPickApi. The
 * constructor forwards the component, root view and field count to ViewDataBinding, then stores
 * each view once.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.BuyingForView;

public abstract class ViewQuickPickApiBinding extends ViewDataBinding {

   public final BuyingForView button1;
   public final BuyingForView button2;
   public final BuyingForView button3;
   public final BuyingForView button4;
   public final FrameLayout layButton1;
   public final FrameLayout layButton2;
   public final FrameLayout layButton3;
   public final FrameLayout layButton4;
   public final LinearLayout layQuickPickApi;

   /**
    * Buttons come before frames in the parameter list, so button1 is the first argument and
    * layButton1 the fifth. An implementation has to keep that order when it casts the mapped
    * views.
    */
   protected ViewQuickPickApiBinding(Object bindingComponent,
                                     View view,
                                     int localFieldCount,
                                     BuyingForView button1,
                                     BuyingForView button2,
                                     BuyingForView button3,
                                     BuyingForView button4,
                                     FrameLayout layButton1,
                                     FrameLayout layButton2,
                                     FrameLayout layButton3,
                                     FrameLayout layButton4,
                                     LinearLayout layQuickPickApi) {
      super(bindingComponent, view, localFieldCount);
      this.button1 = button1;
      this.button2 = button2;
      this.button3 = button3;
      this.button4 = button4;
      this.layButton1 = layButton1;
      this.layButton2 = layButton2;
      this.layButton3 = layButton3;
      this.layButton4 = layButton4;
      this.layQuickPickApi = layQuickPickApi;
   }
}
