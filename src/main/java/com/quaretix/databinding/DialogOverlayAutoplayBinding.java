/*
 * Exposes the container FrameLayout of the autoplay overlay layout as a final field that the
 * constructor sets once.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class DialogOverlayAutoplayBinding extends ViewDataBinding
{
  public final FrameLayout layContainer;

  protected DialogOverlayAutoplayBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout layContainer)
  {

    super(bindingComponent, root, localFieldCount);
    this.layContainer = layContainer;}

}
