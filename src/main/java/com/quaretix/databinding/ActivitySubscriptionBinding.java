/*
 * Stores three views supplied by a subclass in public final fields: a FrameLayout container, a
 * ProgressBar and a SubNavBarView.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.SubNavBarView;

public abstract class ActivitySubscriptionBinding extends ViewDataBinding {
   public final FrameLayout frameContainer;
   public final ProgressBar pbLoading;
   public final SubNavBarView viewNavBar;

   /**
    * Each view parameter has a different type, so only the declared order compiles.
    */
   protected ActivitySubscriptionBinding(Object object, View view, int i, FrameLayout frameContainer, ProgressBar pbLoading, SubNavBarView viewNavBar) {
      super(object, view, i);
      this.frameContainer = frameContainer;
      this.pbLoading = pbLoading;
      this.viewNavBar = viewNavBar;
   }
}
