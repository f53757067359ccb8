/*
 * Declares the view references of the age-verification failure dialog layout for a binding
 * subclass to fill. The constructor stores each view it receives in a public final field for
 * callers to use directly.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class DialogVerifyAgeFailBinding extends ViewDataBinding {

   public final ImageView icLogoVerify;
   public final ImageView imgBack;
   public final LinearLayout layContainer;
   public final MidoTextView tvDescription;
   public final MidoTextView tvError;
   public final MidoTextView tvSupport;
   public final MidoTextView tvTitle;

   /**
    * Stores each view as received, with no checks. obj and i go unchanged to the ViewDataBinding
    * constructor.
    */
   protected DialogVerifyAgeFailBinding(Object obj, View view, int i, ImageView icLogoVerify, ImageView imgBack, LinearLayout layContainer, MidoTextView tvDescription, MidoTextView tvError, MidoTextView tvSupport, MidoTextView tvTitle) {
      super(obj, view, i);
      this.icLogoVerify = icLogoVerify;
      this.imgBack = imgBack;
      this.layContainer = layContainer;
      this.tvDescription = tvDescription;
      this.tvError = tvError;
      this.tvSupport = tvSupport;
      this.tvTitle = tvTitle;
   }
}
