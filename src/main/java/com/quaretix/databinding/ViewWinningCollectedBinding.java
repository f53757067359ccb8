/*
 * Holds final references to eleven views of one layout: two buttons, two relative layouts, three
 * image views of different classes, two text views and two linear layouts. A subclass resolves
 * them and passes them in once, and code that drives the screen then reads these fields instead of
 * searching the view tree.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;
import com.quaretix.views.RoundImageAvatar;
import com.pkmmte.view.CircularImageView;

public abstract class ViewWinningCollectedBinding extends ViewDataBinding {
  public final Button btAction;
  public final Button btCancel;
  public final RelativeLayout btnClose;
  public final CircularImageView imageSmallView;
  public final RoundImageAvatar imageView;
  public final ImageView imageViewNormal;
  public final LinearLayout layButton;
  public final RelativeLayout layoutImage;
  public final MidoTextView textViewContent;
  public final MidoTextView textViewTitle;
  public final LinearLayout toastContainer;

  /**
   * Stores each argument as given; the parameters run in name order, so a subclass must match them
   * by name, not by where the views sit in the layout.
   */
  protected ViewWinningCollectedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btAction, Button btCancel, RelativeLayout btnClose, CircularImageView imageSmallView,
      RoundImageAvatar imageView, ImageView imageViewNormal, LinearLayout layButton,
      RelativeLayout layoutImage, MidoTextView textViewContent, MidoTextView textViewTitle,
      LinearLayout toastContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAction = btAction;
    this.btCancel = btCancel;
    this.btnClose = btnClose;
    this.imageSmallView = imageSmallView;
    this.imageView = imageView;
    this.imageViewNormal = imageViewNormal;
    this.layButton = layButton;
    this.layoutImage = layoutImage;
    this.textViewContent = textViewContent;
    this.textViewTitle = textViewTitle;
    this.toastContainer = toastContainer;
  }
}
