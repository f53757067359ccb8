/*
 * Declares the view references of the autoplay-toggle dialog layout for a binding subclass to
 * fill. The subclass passes each mapped view to the constructor, which stores it in a public final
 * field for callers to use directly.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.calendar.SubCalendarView;

public abstract class DialogToggleAutoplayBinding extends ViewDataBinding {

   public final MidoButton btPrimary;
   public final ImageView imgIcon;
   public final FrameLayout layContainer;
   public final MidoTextView tvDescription;
   public final MidoTextView tvFundsWallet;
   public final MidoTextView tvTitle;
   public final SubCalendarView viewCalendar;

   /**
    * Stores each view as received. obj and i go unchanged to the ViewDataBinding constructor.
    */
   protected DialogToggleAutoplayBinding(Object obj, View view, int i
      , MidoButton btPrimary, ImageView imgIcon
      , FrameLayout layContainer, MidoTextView tvDescription
      , MidoTextView tvFundsWallet, MidoTextView tvTitle
      , SubCalendarView viewCalendar
   ) {
      super(obj, view, i);
      this.btPrimary = btPrimary;
      this.imgIcon = imgIcon;
      this.layContainer = layContainer;
      this.tvDescription = tvDescription;
      this.tvFundsWallet = tvFundsWallet;
      this.tvTitle = tvTitle;
      this.viewCalendar = viewCalendar;
   }
}
