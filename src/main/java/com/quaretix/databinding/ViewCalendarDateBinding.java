/*
 * Holds final references to five CalendarDateItem views of one layout, numbered 1 to 5, which
 * ViewCalendarDateBindingImpl reads from slots 1 to 5 in the same order. The root LinearLayout is
 * not exposed here; the Impl keeps it privately.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.calendar.CalendarDateItem;

public abstract class ViewCalendarDateBinding extends ViewDataBinding {
  public final CalendarDateItem itemCalendar1;

  public final CalendarDateItem itemCalendar2;

  public final CalendarDateItem itemCalendar3;

  public final CalendarDateItem itemCalendar4;

  public final CalendarDateItem itemCalendar5;

  protected ViewCalendarDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarDateItem itemCalendar1, CalendarDateItem itemCalendar2,
      CalendarDateItem itemCalendar3, CalendarDateItem itemCalendar4,
      CalendarDateItem itemCalendar5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCalendar1 = itemCalendar1;
    this.itemCalendar2 = itemCalendar2;
    this.itemCalendar3 = itemCalendar3;
    this.itemCalendar4 = itemCalendar4;
    this.itemCalendar5 = itemCalendar5;
  }
}
