/*
 * Holds final references to the views of a general-purpose dialog template: buttons, icons, texts,
 * layout containers and the root popup view. DialogMidoTemplateBindingImpl finds each view and
 * passes it through the constructor. The constructor forwards the binding component, root and
 * field count to ViewDataBinding, then stores each view once so callers can reach them directly.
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

public abstract class DialogMidoTemplateBinding extends ViewDataBinding {
  public final MidoButton btPrimary;

  public final MidoButton btSecondary;

  public final ImageView imgAction;

  public final ImageView imgBlurBackground;

  public final ImageView imgClose;

  public final ImageView imgIcon;

  public final MidoPopupBackground layBackground;

  public final LinearLayout layButton;

  public final FrameLayout layContainer;

  public final LinearLayout layContentText;

  /**
   * This is the root view itself, taken from slot 0 rather than from the id table.
   */
  public final MidoPopupTransparent layoutRoot;

  public final MidoTextView tvAction;

  public final MidoTextView tvDescription;

  public final MidoTextView tvHeader;

  public final MidoTextView tvTitle;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  public final View viewSpaceButton;

  /**
   * The sixteen view arguments are casts of array slots, so their order must match the subclass
   * call exactly.
   */
  protected DialogMidoTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btPrimary, MidoButton btSecondary, ImageView imgAction, ImageView imgBlurBackground,
      ImageView imgClose, ImageView imgIcon, MidoPopupBackground layBackground,
      LinearLayout layButton, FrameLayout layContainer, LinearLayout layContentText,
      MidoPopupTransparent layoutRoot, MidoTextView tvAction, MidoTextView tvDescription,
      MidoTextView tvHeader, MidoTextView tvTitle, View viewSpaceButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btPrimary = btPrimary;
    this.btSecondary = btSecondary;
    this.imgAction = imgAction;
    this.imgBlurBackground = imgBlurBackground;
    this.imgClose = imgClose;
    this.imgIcon = imgIcon;
    this.layBackground = layBackground;
    this.layButton = layButton;
    this.layContainer = layContainer;
    this.layContentText = layContentText;
    this.layoutRoot = layoutRoot;
    this.tvAction = tvAction;
    this.tvDescription = tvDescription;
    this.tvHeader = tvHeader;
    this.tvTitle = tvTitle;
    this.viewSpaceButton = viewSpaceButton;
  }
}
