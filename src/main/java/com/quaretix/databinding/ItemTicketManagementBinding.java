/*
 * Declares the view-holding half of a binding for a ticket-management item. Its public final
 * fields hold the item's icon images, number slots, progress bar, spacer and text views. It has no
 * bindable variable. A concrete subclass resolves the views from the layout and passes them in
 * through the protected constructor, which only stores them.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ItemTicketManagementBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgIconOver;

  /**
   * Each of the five regular number slots and the one special slot has a matching ImageView,
   * FrameLayout and MidoTextView field with the same suffix. For example, slot two uses
   * imgNumberRegularTwo, layNumberRegularTwo and tvNumberRegularTwo.
   */
  @NonNull
  public final ImageView imgNumberRegularFive;

  @NonNull
  public final ImageView imgNumberRegularFour;

  @NonNull
  public final ImageView imgNumberRegularOne;

  @NonNull
  public final ImageView imgNumberRegularThree;

  @NonNull
  public final ImageView imgNumberRegularTwo;

  @NonNull
  public final ImageView imgNumberSpecial;

  @NonNull
  public final FrameLayout layIcon;

  @NonNull
  public final FrameLayout layItem;

  @NonNull
  public final LinearLayout layNumber;

  @NonNull
  public final FrameLayout layNumberRegularFive;

  @NonNull
  public final FrameLayout layNumberRegularFour;

  @NonNull
  public final FrameLayout layNumberRegularOne;

  @NonNull
  public final FrameLayout layNumberRegularThree;

  @NonNull
  public final FrameLayout layNumberRegularTwo;

  @NonNull
  public final FrameLayout layNumberSpecial;

  /**
   * pbProgress is typed as a ProgressBar, while spaceEmpty is a plain View, so only generic view
   * operations apply to the spacer.
   */
  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final View spaceEmpty;

  @NonNull
  public final MidoTextView tvMegaPower;

  @NonNull
  public final MidoTextView tvNumberPending;

  @NonNull
  public final MidoTextView tvNumberRegularFive;

  @NonNull
  public final MidoTextView tvNumberRegularFour;

  @NonNull
  public final MidoTextView tvNumberRegularOne;

  @NonNull
  public final MidoTextView tvNumberRegularThree;

  @NonNull
  public final MidoTextView tvNumberRegularTwo;

  @NonNull
  public final MidoTextView tvNumberSpecial;

  @NonNull
  public final MidoTextView tvPriceCollection;

  /**
   * Parameters follow the alphabetical order of the field names, not on-screen position, so Five
   * comes before One. Many share a type, so two swapped arguments still compile but store the
   * wrong view in a field.
   */
  protected ItemTicketManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgIcon, ImageView imgIconOver,
      ImageView imgNumberRegularFive, ImageView imgNumberRegularFour, ImageView imgNumberRegularOne,
      ImageView imgNumberRegularThree, ImageView imgNumberRegularTwo, ImageView imgNumberSpecial,
      FrameLayout layIcon, FrameLayout layItem, LinearLayout layNumber,
      FrameLayout layNumberRegularFive, FrameLayout layNumberRegularFour,
      FrameLayout layNumberRegularOne, FrameLayout layNumberRegularThree,
      FrameLayout layNumberRegularTwo, FrameLayout layNumberSpecial, ProgressBar pbProgress,
      View spaceEmpty, MidoTextView tvMegaPower, MidoTextView tvNumberPending,
      MidoTextView tvNumberRegularFive, MidoTextView tvNumberRegularFour,
      MidoTextView tvNumberRegularOne, MidoTextView tvNumberRegularThree,
      MidoTextView tvNumberRegularTwo, MidoTextView tvNumberSpecial,
      MidoTextView tvPriceCollection) {
    // _localFieldCount is forwarded to ViewDataBinding, which sizes its tracking of observable
    // fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    // Every field is final and assigned exactly once here, so the view references never change
    // after construction.
    this.imgIcon = imgIcon;
    this.imgIconOver = imgIconOver;
    this.imgNumberRegularFive = imgNumberRegularFive;
    this.imgNumberRegularFour = imgNumberRegularFour;
    this.imgNumberRegularOne = imgNumberRegularOne;
    this.imgNumberRegularThree = imgNumberRegularThree;
    this.imgNumberRegularTwo = imgNumberRegularTwo;
    this.imgNumberSpecial = imgNumberSpecial;
    this.layIcon = layIcon;
    this.layItem = layItem;
    this.layNumber = layNumber;
    this.layNumberRegularFive = layNumberRegularFive;
    this.layNumberRegularFour = layNumberRegularFour;
    this.layNumberRegularOne = layNumberRegularOne;
    this.layNumberRegularThree = layNumberRegularThree;
    this.layNumberRegularTwo = layNumberRegularTwo;
    this.layNumberSpecial = layNumberSpecial;
    this.pbProgress = pbProgress;
    this.spaceEmpty = spaceEmpty;
    this.tvMegaPower = tvMegaPower;
    this.tvNumberPending = tvNumberPending;
    this.tvNumberRegularFive = tvNumberRegularFive;
    this.tvNumberRegularFour = tvNumberRegularFour;
    this.tvNumberRegularOne = tvNumberRegularOne;
    this.tvNumberRegularThree = tvNumberRegularThree;
    this.tvNumberRegularTwo = tvNumberRegularTwo;
    this.tvNumberSpecial = tvNumberSpecial;
    this.tvPriceCollection = tvPriceCollection;
  }
}
