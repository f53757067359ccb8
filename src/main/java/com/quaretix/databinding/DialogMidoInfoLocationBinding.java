/*
 * Holds final references to the views of a location info dialog so callers use fields rather than
 * lookups. DialogMidoInfoLocationBindingImpl finds each view and passes it through the
 * constructor, which forwards the binding component, root and field count to ViewDataBinding
 * before storing the views.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupBackground;
import com.quaretix.views.MidoTextView;

public abstract class DialogMidoInfoLocationBinding extends ViewDataBinding {
  public final MidoButton btPrimary;

  public final ImageView dialogMidoLargeIcon;

  /**
   * This is a custom background view type, so the subclass cast must agree with the layout's view
   * type.
   */
  public final MidoPopupBackground layBackground;

  public final LinearLayout layButton;

  public final FrameLayout layContainer;

  public final MidoTextView tvMessage;

  /**
   * A second message text, separate from tvMessage, stored from its own slot.
   */
  public final MidoTextView tvMessage2;

  public final MidoTextView tvTitle;

  protected DialogMidoInfoLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MidoButton btPrimary, ImageView dialogMidoLargeIcon,
      MidoPopupBackground layBackground, LinearLayout layButton, FrameLayout layContainer,
      MidoTextView tvMessage, MidoTextView tvMessage2, MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btPrimary = btPrimary;
    this.dialogMidoLargeIcon = dialogMidoLargeIcon;
    this.layBackground = layBackground;
    this.layButton = layButton;
    this.layContainer = layContainer;
    this.tvMessage = tvMessage;
    this.tvMessage2 = tvMessage2;
    this.tvTitle = tvTitle;
  }
}
