/*
 * Holds final references to the thirteen views of the notification toast layout so code can reach
 * them without lookups. The constructor assigns each field once, and the class keeps no view model
 * or other state.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.InitialsView;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupBackground;
import com.quaretix.views.MidoTextView;
import com.pkmmte.view.CircularImageView;

public abstract class DialogNotificationToastBinding extends ViewDataBinding
{
  public final MidoButton btPrimary;
  public final MidoButton btSecondary;
  public final ImageView imageSmallNotCircleView;
  public final CircularImageView imageSmallView;
  public final InitialsView imageView;
  public final ImageView imageViewResLarge;
  public final MidoPopupBackground layBackground;
  public final LinearLayout layButton;
  public final RelativeLayout layClose;
  public final FrameLayout layContainer;
  public final RelativeLayout layoutImage;
  public final MidoTextView textViewContent;
  public final MidoTextView textViewTitle;

  /**
   * The root view goes only to the superclass and has no field of its own here, so the layout's
   * root element is reachable only through getRoot().
   */
  protected DialogNotificationToastBinding(Object bindingComponent, View root, int localFieldCount, MidoButton btPrimary, MidoButton btSecondary, ImageView imageSmallNotCircleView, CircularImageView imageSmallView, InitialsView imageView, ImageView imageViewResLarge, MidoPopupBackground layBackground, LinearLayout layButton, RelativeLayout layClose, FrameLayout layContainer, RelativeLayout layoutImage, MidoTextView textViewContent, MidoTextView textViewTitle)
  {

    // The implementing subclass passes 0 here because nothing in this layout is observed.
    super(bindingComponent, root, localFieldCount);
    this.btPrimary = btPrimary;
    this.btSecondary = btSecondary;
    this.imageSmallNotCircleView = imageSmallNotCircleView;
    this.imageSmallView = imageSmallView;
    this.imageView = imageView;
    this.imageViewResLarge = imageViewResLarge;
    this.layBackground = layBackground;
    this.layButton = layButton;
    this.layClose = layClose;
    this.layContainer = layContainer;
    this.layoutImage = layoutImage;
    this.textViewContent = textViewContent;
    this.textViewTitle = textViewTitle;}
}
