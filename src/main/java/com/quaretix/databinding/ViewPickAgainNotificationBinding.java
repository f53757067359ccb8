/*
 * Declares the thirteen views of the pick-again notification as public final fields. These are two
 * MidoButtons for action and cancel, a close RelativeLayout with an ImageView, a RoundImageAvatar
 * and a CircularImageView, title and content text, and several layouts, with toastContainer passed
 * in last. The constructor only forwards the component, root view and field count to
 * ViewDataBinding and stores each view once.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupBackground;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.RoundImageAvatar;
import com.pkmmte.view.CircularImageView;

/**
 * Fields are public final, so callers read the views directly but cannot reassign them after
 * construction.
 */
public abstract class ViewPickAgainNotificationBinding extends ViewDataBinding {

   public final MidoButton btAction;
   public final MidoButton btCancel;
   public final RelativeLayout btnClose;
   public final CircularImageView imageSmallView;
   public final RoundImageAvatar imageView;
   public final ImageView imgClose;
   public final MidoPopupBackground layBackground;
   public final LinearLayout layButton;
   public final FrameLayout layContent;
   public final RelativeLayout layoutImage;
   public final MidoTextView textViewContent;
   public final MidoTextView textViewTitle;
   public final LinearLayout toastContainer;

   /**
    * Parameters follow field name order, not layout order. ViewPickAgainNotificationBindingImpl
    * casts each array slot to the type of its parameter, and a type mismatch fails there with
    * ClassCastException.
    */
   protected ViewPickAgainNotificationBinding(Object bindingComponent,
                                              View view,
                                              int localFieldCount,
                                              MidoButton btAction,
                                              MidoButton btCancel,
                                              RelativeLayout btnClose,
                                              CircularImageView imageSmallView,
                                              RoundImageAvatar imageView,
                                              ImageView imgClose,
                                              MidoPopupBackground layBackground,
                                              LinearLayout layButton,
                                              FrameLayout layContent,
                                              RelativeLayout layoutImage,
                                              MidoTextView textViewContent,
                                              MidoTextView textViewTitle,
                                              LinearLayout toastContainer) {
      super(bindingComponent, view, localFieldCount);

      this.btAction = btAction;
      this.btCancel = btCancel;
      this.btnClose = btnClose;
      this.imageSmallView = imageSmallView;
      this.imageView = imageView;
      this.imgClose = imgClose;
      this.layBackground = layBackground;
      this.layButton = layButton;
      this.layContent = layContent;
      this.layoutImage = layoutImage;
      this.textViewContent = textViewContent;
      this.textViewTitle = textViewTitle;
      this.toastContainer = toastContainer;
   }
}
