/*
 * Holds typed, final references to the eleven views of a dialog layout with an avatar, a group
 * image, a title, a message and two buttons. A subclass constructor maps the layout and passes in
 * each view together with the count of observed fields. There is no binding logic here, so callers
 * reach the views directly through these fields.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.AvatarView;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupBackground;
import com.quaretix.views.MidoPopupTransparent;
import com.quaretix.views.MidoTextView;

/**
 * Subclasses decide how each view is located. The base class only stores what it is given.
 */
public abstract class DialogGiftTicketBinding extends ViewDataBinding {
  public final MidoButton btPrimary;
  public final MidoButton btSecondary;
  public final ImageView imgGroup;
  public final MidoPopupBackground layBackground;
  public final LinearLayout layButton;
  public final FrameLayout layContainer;
  /**
   * The layout's root view, which the subclass takes from slot 0 of its bindings array.
   */
  public final MidoPopupTransparent layRoot;
  public final FrameLayout layoutAvatar;
  public final MidoTextView tvMessage;
  public final MidoTextView tvTitle;
  public final AvatarView viewAvatar;
  protected DialogGiftTicketBinding(Object _bindingComponent, View _root, int _localFieldCount
      , MidoButton btPrimary, MidoButton btSecondary, ImageView imgGroup
      , MidoPopupBackground layBackground, LinearLayout layButton, FrameLayout layContainer
      , MidoPopupTransparent layRoot, FrameLayout layoutAvatar, MidoTextView tvMessage
      , MidoTextView tvTitle, AvatarView viewAvatar
  ) {
    // The local field count sizes the base class's observer slots. DialogGiftTicketBindingImpl
    // passes 0 because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.btPrimary = btPrimary;
    this.btSecondary = btSecondary;
    this.imgGroup = imgGroup;
    this.layBackground = layBackground;
    this.layButton = layButton;
    this.layContainer = layContainer;
    this.layRoot = layRoot;
    this.layoutAvatar = layoutAvatar;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.viewAvatar = viewAvatar;
  }

}
