/*
 * Holds final references to thirteen views of one layout: three frame layouts, two linear layouts,
 * a scroll view, an image, a button and five text views. A subclass resolves them and passes them
 * in once, after which code that fills the screen reads these fields; nothing here changes them.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class ViewWinningGroupBinding extends ViewDataBinding {
  public final MidoButton btWinningFree;
  public final ImageView imgGroup;
  public final FrameLayout layContainer;
  public final FrameLayout layGroupDescription;
  public final LinearLayout layWinning;
  public final FrameLayout layWinningFree;
  public final LinearLayout layWinningMember;
  public final ScrollView scrollView;
  public final MidoTextView tvGroupName;
  public final MidoTextView tvTitleWinningFree;
  public final MidoTextView tvTotalTicket;
  public final MidoTextView tvWinningDescription;
  public final MidoTextView tvWinningTitle;

  /**
   * Parameters follow name order, not layout order; a subclass must pass each view under its own
   * name, since same-typed arguments such as the three FrameLayouts would compile in any order and
   * land in the wrong fields.
   */
  protected ViewWinningGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btWinningFree, ImageView imgGroup, FrameLayout layContainer,
      FrameLayout layGroupDescription, LinearLayout layWinning, FrameLayout layWinningFree,
      LinearLayout layWinningMember, ScrollView scrollView, MidoTextView tvGroupName,
      MidoTextView tvTitleWinningFree, MidoTextView tvTotalTicket,
      MidoTextView tvWinningDescription, MidoTextView tvWinningTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btWinningFree = btWinningFree;
    this.imgGroup = imgGroup;
    this.layContainer = layContainer;
    this.layGroupDescription = layGroupDescription;
    this.layWinning = layWinning;
    this.layWinningFree = layWinningFree;
    this.layWinningMember = layWinningMember;
    this.scrollView = scrollView;
    this.tvGroupName = tvGroupName;
    this.tvTitleWinningFree = tvTitleWinningFree;
    this.tvTotalTicket = tvTotalTicket;
    this.tvWinningDescription = tvWinningDescription;
    this.tvWinningTitle = tvWinningTitle;
  }
}
