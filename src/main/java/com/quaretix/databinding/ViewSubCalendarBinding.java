/*
 * Holds typed references to the calendar views: a month title row with previous and next images, a
 * weekday header from Sunday to Saturday, a recycler view and a ViewPager2. A subclass supplies
 * them in constructor order, and each is set once.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quaretix.views.MidoTextView;

public abstract class ViewSubCalendarBinding extends ViewDataBinding {
  public final ImageView imgNext;

  public final ImageView imgPrev;

  public final LinearLayout layCalendar;

  public final LinearLayout layTitleMonth;

  public final RecyclerView recyclerView;

  public final MidoTextView tvFri;

  public final MidoTextView tvMon;

  public final MidoTextView tvSat;

  public final MidoTextView tvSun;

  public final MidoTextView tvThu;

  public final MidoTextView tvTitle;

  public final MidoTextView tvTue;

  public final MidoTextView tvWed;

  public final ViewPager2 viewPager;

  /**
   * Arguments are matched by position. The seven weekday views are all MidoTextView, so a swapped
   * pair compiles but labels the wrong column.
   */
  protected ViewSubCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgNext, ImageView imgPrev, LinearLayout layCalendar, LinearLayout layTitleMonth,
      RecyclerView recyclerView, MidoTextView tvFri, MidoTextView tvMon, MidoTextView tvSat,
      MidoTextView tvSun, MidoTextView tvThu, MidoTextView tvTitle, MidoTextView tvTue,
      MidoTextView tvWed, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgNext = imgNext;
    this.imgPrev = imgPrev;
    this.layCalendar = layCalendar;
    this.layTitleMonth = layTitleMonth;
    this.recyclerView = recyclerView;
    this.tvFri = tvFri;
    this.tvMon = tvMon;
    this.tvSat = tvSat;
    this.tvSun = tvSun;
    this.tvThu = tvThu;
    this.tvTitle = tvTitle;
    this.tvTue = tvTue;
    this.tvWed = tvWed;
    this.viewPager = viewPager;
  }
}
