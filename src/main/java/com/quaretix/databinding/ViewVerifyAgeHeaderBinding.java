/*
 * Declares the two views of the age verification header, a logo image and a title text view, as
 * public final fields set once in the constructor. The empty and failure bindings hold it as a
 * contained binding.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ViewVerifyAgeHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icLogoVerify;

  @NonNull
  public final MidoTextView tvTitle;

  protected ViewVerifyAgeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icLogoVerify, MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icLogoVerify = icLogoVerify;
    this.tvTitle = tvTitle;
  }
}
