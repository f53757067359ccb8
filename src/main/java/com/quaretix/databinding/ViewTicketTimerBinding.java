/*
 * Holds typed references to fourteen views of one layout: a ConstraintLayout, a FrameLayout and
 * twelve MidoTextView fields, each set once through the protected constructor. It declares no view
 * model; a subclass supplies the views in constructor parameter order.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ViewTicketTimerBinding extends ViewDataBinding {
  /**
   * Typed MidoTextView, unlike the MidoButton btAction in ViewTicketReadyBinding, so code written
   * against that class's btAction needs its types checked before reuse here.
   */
  public final MidoTextView btAction;

  public final ConstraintLayout layTime;

  public final FrameLayout layTimer;

  public final MidoTextView tvDayTitle;

  public final MidoTextView tvHourTitle;

  public final MidoTextView tvMinTitle;

  public final MidoTextView tvSecondTitle;

  public final MidoTextView tvSeparatorDay;

  public final MidoTextView tvSeparatorHour;

  public final MidoTextView tvSeparatorMin;

  public final MidoTextView tvTimerDay;

  public final MidoTextView tvTimerHour;

  public final MidoTextView tvTimerMin;

  public final MidoTextView tvTimerSecond;

  /**
   * Twelve of the fourteen view parameters are MidoTextView, so passing tvTimerHour and tvTimerMin
   * swapped, for example, still compiles but silently shows values in the wrong views. The
   * parameter order is the field declaration order.
   */
  protected ViewTicketTimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoTextView btAction, ConstraintLayout layTime, FrameLayout layTimer,
      MidoTextView tvDayTitle, MidoTextView tvHourTitle, MidoTextView tvMinTitle,
      MidoTextView tvSecondTitle, MidoTextView tvSeparatorDay, MidoTextView tvSeparatorHour,
      MidoTextView tvSeparatorMin, MidoTextView tvTimerDay, MidoTextView tvTimerHour,
      MidoTextView tvTimerMin, MidoTextView tvTimerSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAction = btAction;
    this.layTime = layTime;
    this.layTimer = layTimer;
    this.tvDayTitle = tvDayTitle;
    this.tvHourTitle = tvHourTitle;
    this.tvMinTitle = tvMinTitle;
    this.tvSecondTitle = tvSecondTitle;
    this.tvSeparatorDay = tvSeparatorDay;
    this.tvSeparatorHour = tvSeparatorHour;
    this.tvSeparatorMin = tvSeparatorMin;
    this.tvTimerDay = tvTimerDay;
    this.tvTimerHour = tvTimerHour;
    this.tvTimerMin = tvTimerMin;
    this.tvTimerSecond = tvTimerSecond;
  }
}
