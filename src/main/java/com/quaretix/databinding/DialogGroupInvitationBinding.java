/*
 * Stores typed references to the twelve views of a group invitation dialog: a popup root and
 * background, a title, an avatar frame holding a PortraitView, a group image, a message, and a
 * button row of two buttons with a spacer. The values come from a subclass constructor that has
 * already located each view, and the observed-field count goes on to ViewDataBinding. Callers use
 * the public final fields directly.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupBackground;
import com.quaretix.views.MidoPopupTransparent;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.PortraitView;

/**
 * Has no bound variables of its own, so any data has to be set on the views by callers.
 */
public abstract class DialogGroupInvitationBinding extends ViewDataBinding {
  public final MidoButton btPrimary;
  public final MidoButton btSecondary;
  public final ImageView imgGroup;
  public final MidoPopupBackground layBackground;
  public final LinearLayout layButton;
  public final FrameLayout layContainer;
  public final MidoPopupTransparent layRoot;
  public final FrameLayout layoutAvatar;
  public final MidoTextView tvMessage;
  public final MidoTextView tvTitle;
  public final PortraitView viewAvatar;
  /**
   * Typed only as View, since nothing beyond the base view type is accessed on the spacer.
   */
  public final View viewSpaceButton;
  protected DialogGroupInvitationBinding(Object _bindingComponent, View _root, int _localFieldCount
      , MidoButton btPrimary, MidoButton btSecondary, ImageView imgGroup
      , MidoPopupBackground layBackground, LinearLayout layButton, FrameLayout layContainer
      , MidoPopupTransparent layRoot, FrameLayout layoutAvatar, MidoTextView tvMessage
      , MidoTextView tvTitle, PortraitView viewAvatar, View viewSpaceButton
  ) {
    // Must run before the field assignments, as Java requires, and hands the observer slot count
    // to the base class.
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
    this.viewSpaceButton = viewSpaceButton;
  }

}
