/*
 * Stores three views supplied by a subclass in public final fields: two FrameLayouts and a
 * LinearLayout.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityOrderTicketsBinding extends ViewDataBinding {
   public final FrameLayout frameContainer;
   public final FrameLayout layContainer;
   public final LinearLayout layTop;

   /**
    * frameContainer and layContainer are both FrameLayout, so swapping them at the call site
    * compiles but swaps the fields.
    */
   protected ActivityOrderTicketsBinding(Object object, View view, int i, FrameLayout frameContainer, FrameLayout layContainer, LinearLayout layTop) {
      super(object, view, i);
      this.frameContainer = frameContainer;
      this.layContainer = layContainer;
      this.layTop = layTop;
   }
}
