/*
 * Declares the nine view references of a popup layout, which ViewIncentiveGiveTicketBindingImpl
 * fills from the inflated tree. The views are two buttons, a background, a button row, a
 * container, an image area, a title, a description and a spacer. The fields are public and final,
 * so callers reach views directly instead of looking them up by id.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupBackground;
import com.quaretix.views.MidoTextView;

public abstract class ViewIncentiveGiveTicketBinding extends ViewDataBinding {
  public final MidoButton btPrimary;
  public final MidoButton btSecondary;
  public final MidoPopupBackground layBackground;
  public final LinearLayout layButton;
  public final FrameLayout layContainer;
  public final RelativeLayout layImage;
  public final MidoTextView tvDescription;
  public final MidoTextView tvTitle;
  public final View viewSpace;
  /**
   * Only stores what it receives. The subclass decides which mapped slot goes to each parameter,
   * so adding a view means changing both signatures in step.
   */
  protected ViewIncentiveGiveTicketBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MidoButton btPrimary, MidoButton btSecondary,
      MidoPopupBackground layBackground, LinearLayout layButton, FrameLayout layContainer,
      RelativeLayout layImage, MidoTextView tvDescription, MidoTextView tvTitle, View viewSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btPrimary = btPrimary;
    this.btSecondary = btSecondary;
    this.layBackground = layBackground;
    this.layButton = layButton;
    this.layContainer = layContainer;
    this.layImage = layImage;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.viewSpace = viewSpace;
  }
}
