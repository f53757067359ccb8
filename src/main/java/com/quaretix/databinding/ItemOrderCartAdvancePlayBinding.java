/*
 * Holds direct references to the views of one cart row layout so callers can reach them without
 * searching the view tree. The row has six images, two switches, several nested layouts, four
 * divider views and five text views. A concrete subclass looks the views up once and passes them
 * to the protected constructor, which stores each one in a public final field. The class declares
 * no layout variables, so the fields are the only way to read or change the row.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoAutoResizeTextView;
import com.quaretix.views.MidoTextView;

public abstract class ItemOrderCartAdvancePlayBinding extends ViewDataBinding {
  public final ImageView imgAutoplay;

  public final ImageView imgBuyingFor;

  public final ImageView imgDelete;

  public final ImageView imgGame;

  public final ImageView imgMegaPowerHelp;

  public final ImageView imgNext;

  public final FrameLayout layAutoplay;

  public final LinearLayout layAutoplayCenter;

  public final ConstraintLayout layConstraint;

  public final LinearLayout layImgGame;

  public final LinearLayout layItem;

  public final LinearLayout layMegaPowerCenter;

  public final FrameLayout layMegaPowerOption;

  public final ConstraintLayout layTitleAdvancePlay;

  /**
   * These four dividers are typed only as View, so only base View methods such as visibility
   * changes are available on them.
   */
  public final View lineAutoplay;

  public final View lineBottom;

  public final View lineMegaPowerOption;

  public final View lineTop;

  /**
   * The binding only exposes these two switches, so checked state and listeners are set by whoever
   * holds the binding.
   */
  public final SwitchCompat switchAutoplay;

  public final SwitchCompat switchMegaPowerOption;

  public final MidoTextView tvAutoplay;

  public final MidoTextView tvChangeDraw;

  public final MidoTextView tvGroupName;

  public final MidoTextView tvMegaPowerOption;

  public final MidoAutoResizeTextView tvTitle;

  /**
   * Arguments are positional and many share a type. A subclass that swaps two ImageView or two
   * View arguments still compiles but fills the wrong field. localFieldCount goes to
   * ViewDataBinding as the number of observed fields.
   */
  protected ItemOrderCartAdvancePlayBinding(Object bindingComponent, View root, int localFieldCount, ImageView imgAutoplay, ImageView imgBuyingFor, ImageView imgDelete, ImageView imgGame, ImageView imgMegaPowerHelp, ImageView imgNext, FrameLayout layAutoplay, LinearLayout layAutoplayCenter, ConstraintLayout layConstraint, LinearLayout layImgGame, LinearLayout layItem, LinearLayout layMegaPowerCenter, FrameLayout layMegaPowerOption, ConstraintLayout layTitleAdvancePlay, View lineAutoplay, View lineBottom, View lineMegaPowerOption, View lineTop, SwitchCompat switchAutoplay, SwitchCompat switchMegaPowerOption, MidoTextView tvAutoplay, MidoTextView tvChangeDraw, MidoTextView tvGroupName, MidoTextView tvMegaPowerOption, MidoAutoResizeTextView tvTitle) {
    super(bindingComponent, root, localFieldCount);
    this.imgAutoplay = imgAutoplay;
    this.imgBuyingFor = imgBuyingFor;
    this.imgDelete = imgDelete;
    this.imgGame = imgGame;
    this.imgMegaPowerHelp = imgMegaPowerHelp;
    this.imgNext = imgNext;
    this.layAutoplay = layAutoplay;
    this.layAutoplayCenter = layAutoplayCenter;
    this.layConstraint = layConstraint;
    this.layImgGame = layImgGame;
    this.layItem = layItem;
    this.layMegaPowerCenter = layMegaPowerCenter;
    this.layMegaPowerOption = layMegaPowerOption;
    this.layTitleAdvancePlay = layTitleAdvancePlay;
    this.lineAutoplay = lineAutoplay;
    this.lineBottom = lineBottom;
    this.lineMegaPowerOption = lineMegaPowerOption;
    this.lineTop = lineTop;
    this.switchAutoplay = switchAutoplay;
    this.switchMegaPowerOption = switchMegaPowerOption;
    this.tvAutoplay = tvAutoplay;
    this.tvChangeDraw = tvChangeDraw;
    this.tvGroupName = tvGroupName;
    this.tvMegaPowerOption = tvMegaPowerOption;
    this.tvTitle = tvTitle;
  }
}
