/*
 * Stores four views handed in by a subclass, including a ConstraintLayout Guideline, in public
 * final fields that do not change after construction.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ActivityStartBinding extends ViewDataBinding {
   public final Guideline guideLine;
   public final FrameLayout layoutContainer;
   public final ProgressBar progressBar;
   public final MidoTextView tvTitle;

   /**
    * The parameter order differs from the slot order that ActivityStartBindingImpl uses (guideLine
    * comes from slot 3), so callers must follow this signature, not the array.
    */
   protected ActivityStartBinding(Object object, View view, int i, Guideline guideLine, FrameLayout layoutContainer, ProgressBar progressBar, MidoTextView tvTitle) {
      super(object, view, i);
      this.guideLine = guideLine;
      this.layoutContainer = layoutContainer;
      this.progressBar = progressBar;
      this.tvTitle = tvTitle;
   }
}
