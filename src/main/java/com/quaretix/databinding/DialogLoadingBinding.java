/*
 * Holds final references to a loading dialog's container and message text, which
 * DialogLoadingBindingImpl finds in the inflated layout and passes through the constructor.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class DialogLoadingBinding extends ViewDataBinding {
  public final LinearLayout layContainer;

  public final MidoTextView tvMessage;

  protected DialogLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layContainer, MidoTextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layContainer = layContainer;
    this.tvMessage = tvMessage;
  }
}
