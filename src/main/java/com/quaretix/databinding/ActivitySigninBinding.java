/*
 * Stores three views from a subclass in public final fields: a FrameLayout, an
 * IntroduceMidoLottoView and a ProgressBar.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.IntroduceMidoLottoView;

public abstract class ActivitySigninBinding extends ViewDataBinding {
   public final FrameLayout frameContainer;
   public final IntroduceMidoLottoView introduceView;
   public final ProgressBar pbLoading;

   /**
    * The three view parameters have distinct types, so a misordered call fails to compile instead
    * of swapping fields.
    */
   protected ActivitySigninBinding(Object object, View view, int i, FrameLayout frameContainer, IntroduceMidoLottoView introduceView, ProgressBar pbLoading) {
      super(object, view, i);
      this.frameContainer = frameContainer;
      this.introduceView = introduceView;
      this.pbLoading = pbLoading;
   }
}
