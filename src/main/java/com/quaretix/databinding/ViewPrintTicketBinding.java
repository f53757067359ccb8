/*
 * Declares the six views of the print-ticket layout as public final fields: a back ImageView, a
 * save MidoButton, a game image, a QR code image, a title and a LinearLayout container. The
 * constructor assigns each view once, after passing the component, root view and local field count
 * to ViewDataBinding.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class ViewPrintTicketBinding extends ViewDataBinding {

   public final ImageView btBack;
   public final MidoButton btSave;
   public final ImageView imgGame;
   public final ImageView imgQrCode;
   public final LinearLayout layContainer;
   public final MidoTextView tvTitle;

   /**
    * btBack is an ImageView rather than a button type, so any click handling is attached to the
    * image view itself.
    */
   protected ViewPrintTicketBinding(Object bindingComponent,
                                    View view,
                                    int localFieldCount,
                                    ImageView btBack,
                                    MidoButton btSave,
                                    ImageView imgGame,
                                    ImageView imgQrCode,
                                    LinearLayout layContainer,
                                    MidoTextView tvTitle) {
      super(bindingComponent, view, localFieldCount);
      this.btBack = btBack;
      this.btSave = btSave;
      this.imgGame = imgGame;
      this.imgQrCode = imgQrCode;
      this.layContainer = layContainer;
      this.tvTitle = tvTitle;
   }
}
