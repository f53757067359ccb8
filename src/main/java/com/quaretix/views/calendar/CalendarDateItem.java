/*
 * Custom view that shows the item_calendar_date layout, whose resource id it reports through
 * getLayoutId to its binding base class. The constructor sends taps on the layDateMonth child to
 * this view's own onClick.
 */
package com.quaretix.views.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaretix.R;
import com.quaretix.databinding.ItemCalendarDateBinding;
import com.quaretix.views.BaseBindingView;

public class CalendarDateItem extends BaseBindingView<ItemCalendarDateBinding> implements
  View.OnClickListener {

  public CalendarDateItem(Context context, AttributeSet attrs) {
    // This is the constructor that layout inflation calls; it passes a default style attribute of
    // 0.
    this(context, attrs, 0);
  }

  public CalendarDateItem(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mBinding.layDateMonth.setOnClickListener(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_calendar_date;
  }

  @Override
  public void onClick(View view) {
    if(view == mBinding.layDateMonth) {

    }
  }
}
