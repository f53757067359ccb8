/*
 * Keeps references to the views of one cart sub row: calendar, delete, help and next images,
 * nested layouts, three dividers and an option switch. It also holds four auto-resizing text views
 * and one plain text view for the option label. A subclass passes the looked-up views to the
 * protected constructor, which stores each in a public final field. No layout variables or inflate
 * helpers are declared, so callers work on these fields directly.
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

public abstract class ItemOrderCartSubBinding extends ViewDataBinding {
  public final ImageView imgCalendar;

  public final ImageView imgDelete;

  public final ImageView imgMegaPowerHelp;

  public final ImageView imgNext;

  public final ConstraintLayout layConstraint;

  public final LinearLayout layImgGame;

  public final LinearLayout layItem;

  public final FrameLayout layMegaPowerOption;

  public final LinearLayout layText;

  public final ConstraintLayout layTitleAdvancePlay;

  public final View lineBottom;

  public final View lineMegaPowerOption;

  public final View lineTop;

  public final SwitchCompat switchMegaPowerOption;

  /**
   * tvLarge, tvMedium and tvSmall are separate auto-resizing text fields; this class sets no text
   * or size on any of them.
   */
  public final MidoAutoResizeTextView tvLarge;

  public final MidoAutoResizeTextView tvMedium;

  public final MidoTextView tvMegaPowerOption;

  public final MidoAutoResizeTextView tvSmall;

  public final MidoAutoResizeTextView tvTitle;

  /**
   * Arguments are positional. tvLarge, tvMedium, tvSmall and tvTitle share the
   * MidoAutoResizeTextView type, with tvMegaPowerOption as a MidoTextView between them, so a
   * subclass swapping same-typed arguments compiles but fills the wrong fields. localFieldCount
   * goes to ViewDataBinding unchanged.
   */
  protected ItemOrderCartSubBinding(Object bindingComponent, View root, int localFieldCount, ImageView imgCalendar, ImageView imgDelete, ImageView imgMegaPowerHelp, ImageView imgNext, ConstraintLayout layConstraint, LinearLayout layImgGame, LinearLayout layItem, FrameLayout layMegaPowerOption, LinearLayout layText, ConstraintLayout layTitleAdvancePlay, View lineBottom, View lineMegaPowerOption, View lineTop, SwitchCompat switchMegaPowerOption, MidoAutoResizeTextView tvLarge, MidoAutoResizeTextView tvMedium, MidoTextView tvMegaPowerOption, MidoAutoResizeTextView tvSmall, MidoAutoResizeTextView tvTitle) {
    super(bindingComponent, root, localFieldCount);
    this.imgCalendar = imgCalendar;
    this.imgDelete = imgDelete;
    this.imgMegaPowerHelp = imgMegaPowerHelp;
    this.imgNext = imgNext;
    this.layConstraint = layConstraint;
    this.layImgGame = layImgGame;
    this.layItem = layItem;
    this.layMegaPowerOption = layMegaPowerOption;
    this.layText = layText;
    this.layTitleAdvancePlay = layTitleAdvancePlay;
    this.lineBottom = lineBottom;
    this.lineMegaPowerOption = lineMegaPowerOption;
    this.lineTop = lineTop;
    this.switchMegaPowerOption = switchMegaPowerOption;
    this.tvLarge = tvLarge;
    this.tvMedium = tvMedium;
    this.tvMegaPowerOption = tvMegaPowerOption;
    this.tvSmall = tvSmall;
    this.tvTitle = tvTitle;
  }
}
