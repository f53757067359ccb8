/*
 * Declares the five views of a top bar title layout: a container, a title text, and a button row
 * holding an icon and an auto-resizing text. ViewMainTopBarTitleBindingImpl supplies them, and the
 * fields are public and final for direct access.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoAutoResizeTextView;
import com.quaretix.views.MidoTextView;

public abstract class ViewMainTopBarTitleBinding extends ViewDataBinding {
  public final ImageView imgIcon;
  public final LinearLayout layButton;
  public final FrameLayout layContainer;
  public final MidoTextView tvTitle;
  public final MidoAutoResizeTextView tvTitleButton;
  protected ViewMainTopBarTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon, LinearLayout layButton, FrameLayout layContainer, MidoTextView tvTitle,
      MidoAutoResizeTextView tvTitleButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.layButton = layButton;
    this.layContainer = layContainer;
    this.tvTitle = tvTitle;
    this.tvTitleButton = tvTitleButton;
  }
}
