/*
 * Base type for the order-cart add/sub row, holding references to the row's ten views: three
 * images, the content layout, the root ConstraintLayout, three divider views and two text views.
 * Instances are built by the implementation, which passes the views in the constructor's parameter
 * order; no view model or inflate method is declared here.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoAutoResizeTextView;
import com.quaretix.views.MidoTextView;

public abstract class ItemOrderCartAddSubBinding extends ViewDataBinding {
   /**
    * Parameter order matters: the implementation casts each binding slot to the matching type
    * here, so reordering the parameters would mismatch views and types.
    */
   protected ItemOrderCartAddSubBinding(Object bindingComponent, View root, int localFieldCount, ImageView imgCalendar, ImageView imgHelp, ImageView imgNext, LinearLayout layContent, ConstraintLayout layItem, View lineBottom, MidoTextView tvAddSub, MidoAutoResizeTextView tvTitle, View viewLineMiddle, View viewLineTop) {
      super(bindingComponent, root, localFieldCount);
      this.imgCalendar = imgCalendar;
      this.imgHelp = imgHelp;
      this.imgNext = imgNext;
      this.layContent = layContent;
      this.layItem = layItem;
      this.lineBottom = lineBottom;
      this.tvAddSub = tvAddSub;
      this.tvTitle = tvTitle;
      this.viewLineMiddle = viewLineMiddle;
      this.viewLineTop = viewLineTop;
   }

   public final ImageView imgCalendar;
   public final ImageView imgHelp;
   public final ImageView imgNext;
   public final LinearLayout layContent;
   /**
    * Filled from slot 0, the root of the row.
    */
   public final ConstraintLayout layItem;
   public final View lineBottom;
   public final MidoTextView tvAddSub;
   public final MidoAutoResizeTextView tvTitle;
   public final View viewLineMiddle;
   public final View viewLineTop;
}
