/*
 * Holds final references to a cancel button, a frame layout and a number text view from one
 * layout, passed in by a subclass constructor, so callers reach them without view lookups.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class DialogResponsiblePlayCallBinding extends ViewDataBinding {
  public final MidoButton btCancel;

  public final FrameLayout layCall;

  public final MidoTextView tvNumber;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the subclass shown passes 0.
   */
  protected DialogResponsiblePlayCallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MidoButton btCancel, FrameLayout layCall, MidoTextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.layCall = layCall;
    this.tvNumber = tvNumber;
  }
}
