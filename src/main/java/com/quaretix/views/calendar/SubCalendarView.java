/*
 * Month calendar view. bindData works out a min/max date window from today, an optional end date
 * and a span in weeks. It then points a ViewPager2 of 120 empty pages at page 60, so each swipe
 * becomes a step of one month back or forward. The arrow buttons make the same steps. Every step
 * changes the shared mCalendar in place and calls refreshCells. That rebuilds a 42-cell,
 * Sunday-first grid in CalendarCellAdapter, covering the trailing days of the previous month, the
 * shown month and the leading days of the next. A cell is flagged when its date is strictly inside
 * the window and its weekday is one of the play days.
 */
package com.quaretix.views.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.MonthDisplayHelper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quaretix.R;
import com.quaretix.databinding.ItemCalendarCellBinding;
import com.quaretix.databinding.ViewSubCalendarBinding;
import com.quaretix.utils.ALog;
import com.quaretix.utils.DateTimeUtils;
import com.quaretix.viewholder.BaseViewHolder;
import com.quaretix.views.BaseBindingView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SubCalendarView extends BaseBindingView<ViewSubCalendarBinding> implements
  View.OnClickListener {

  private static final String TAG = SubCalendarView.class.getSimpleName();

  /**
   * Ticket count. A value of zero or less leaves every cell unflagged; when mUseNumOfTickets is
   * set, the count replaces the day number on flagged cells.
   */
  private int mNumOfTickets;
  /**
   * End date text in the yyyy-MM-dd'T'HH:mm:ssZ pattern. When it is null or fails to parse, the
   * window runs weeksAhead weeks from today.
   */
  private String mEndDate;
  /**
   * Read only when mEndDate parses. True keeps the window start at today; false moves it to
   * weeksAhead weeks before the end date.
   */
  private boolean mUseTodayForMinDate;
  /**
   * Weekday codes from SUN to SAT; any other string never matches.
   */
  private String[] mPlayDays;
  /**
   * The shown month. nextMonth and previousMonth change it in place and then redraw, so the title
   * and cells follow it.
   */
  private Calendar mCalendar;
  private CalendarCellAdapter mCalendarCellAdapter;
  private boolean mSmallSize;
  private boolean mUseNumOfTickets = false;
  /**
   * Last pager position seen; it is compared with each new position to tell the direction of a
   * swipe.
   */
  private int mCurrentPage;
  /**
   * Year at bind time. The title adds a year only for months in other years.
   */
  private int mOriginalYear;
  /**
   * When true, pager swipes are ignored; the arrow buttons still change the month.
   */
  private boolean mDisableScrollMonth;
  /**
   * When true, the window starts on the first and ends on the last day of the current month,
   * ignoring weeksAhead and the end date.
   */
  private boolean mShowFullMonth;
  /**
   * Both window bounds go to every rebuild. Both comparisons in isInSchedule are strict, so a day
   * equal to either bound is not flagged.
   */
  private Date mMinDate;
  private Date mMaxDate;

  public SubCalendarView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SubCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // The arrows step the month directly without moving the pager, so the pager position and the
    // shown month can drift apart.
    mBinding.imgPrev.setOnClickListener(this);
    mBinding.imgNext.setOnClickListener(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.view_sub_calendar;
  }

  /**
   * The title is set first, then the cells. The first call creates the adapter, which fixes its
   * cell size from mSmallSize at that moment. Later calls reuse it, rebuild its list from
   * mCalendar and signal a full data change.
   */
  private void refreshCells() {
    updateTitle();
    if (mCalendarCellAdapter == null) {
      mCalendarCellAdapter = new CalendarCellAdapter(TAG);
      mCalendarCellAdapter.setSmallSize(mSmallSize);
      mCalendarCellAdapter.buildCells(mCalendar, mNumOfTickets, mPlayDays, mMinDate, mMaxDate, mUseNumOfTickets);

      // Seven columns turn the 42 cells from buildCells into six week rows.
      mBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
      mBinding.recyclerView.setAdapter(mCalendarCellAdapter);
    } else {
      mCalendarCellAdapter.buildCells(mCalendar, mNumOfTickets, mPlayDays, mMinDate, mMaxDate, mUseNumOfTickets);
      mCalendarCellAdapter.refresh();
    }
  }

  /**
   * Example: bound in December 2024, moving forward gives "January 2025", while December alone
   * gives just the month name from the MMMM pattern.
   */
  private void updateTitle() {
    String monthName = DateTimeUtils.formatDate(mCalendar.getTime(), "MMMM");
    int year = mCalendar.get(Calendar.YEAR);
    String title = "";
    if(year != mOriginalYear) {
      title = monthName + " " + year;
    } else {
      title = monthName;
    }
    mBinding.tvTitle.setText(title);
  }

  private void nextMonth() {
    // Calendar.add carries over into the year, so December plus one month gives January of the
    // next year.
    mCalendar.add(Calendar.MONTH, 1);
    refreshCells();
  }

  private void previousMonth() {
    mCalendar.add(Calendar.MONTH, -1);
    refreshCells();
  }

  /**
   * Reads the values from setEndDate, setUseTodayForMinDate, setShowFullMonth and
   * setUseNumOfTicket, so call those first. weeksAhead is a number of weeks.
   */
  public void bindData(int weeksAhead, int numOfTickets, String[] playDays) {
    mNumOfTickets = numOfTickets;
    mPlayDays = playDays;

    mCalendar = Calendar.getInstance();
    // In full-month mode the shown month starts on day 1, and that midnight also becomes the
    // window start.
    if(mShowFullMonth) {
      mCalendar.set(Calendar.DAY_OF_MONTH, 1);
    }
    mCalendar.set(Calendar.HOUR_OF_DAY, 0);
    mCalendar.set(Calendar.MINUTE, 0);
    mCalendar.set(Calendar.SECOND, 0);
    mCalendar.set(Calendar.MILLISECOND, 0);

    mOriginalYear = mCalendar.get(Calendar.YEAR);

    Calendar minDate = null;
    Calendar mCalendarMax = Calendar.getInstance();
    if(mShowFullMonth) {
      mCalendarMax.set(Calendar.DAY_OF_MONTH, mCalendarMax.getActualMaximum(Calendar.DAY_OF_MONTH));
    } else {
      if(mEndDate == null) {
        // Example: weeksAhead 4 puts the end 28 days after today.
        mCalendarMax.add(Calendar.DAY_OF_MONTH, weeksAhead * 7);
      } else {
        Date maxDate = DateTimeUtils.parseDate(mEndDate, "yyyy-MM-dd'T'HH:mm:ssZ");
        if(maxDate == null) {
          // An end date that fails to parse falls back to the same weeks-ahead span.
          mCalendarMax.add(Calendar.DAY_OF_MONTH, weeksAhead * 7);
        } else {
          mCalendarMax.setTime(maxDate);
          if(!mUseTodayForMinDate) {
            // Min date lies the same span before the end date
            minDate = Calendar.getInstance();
            minDate.setTime(maxDate);
            // Example: an end date of 30 June with weeksAhead 2 gives a start of 16 June at
            // midnight.
            minDate.add(Calendar.DATE, 0 - (weeksAhead * 7));

            minDate.set(Calendar.HOUR_OF_DAY, 0);
            minDate.set(Calendar.MINUTE, 0);
            minDate.set(Calendar.SECOND, 0);
            minDate.set(Calendar.MILLISECOND, 0);
          }
        }
      }
    }
    // Only a computed end is moved to the last millisecond of its day. A parsed end date keeps its
    // own time, and in full-month mode with an end date set the current time of day remains.
    if(mEndDate == null) {
      mCalendarMax.set(Calendar.HOUR_OF_DAY, 23);
      mCalendarMax.set(Calendar.MINUTE, 59);
      mCalendarMax.set(Calendar.SECOND, 59);
      mCalendarMax.set(Calendar.MILLISECOND, 999);
    }

    // Without a derived start, the window begins at mCalendar's midnight, which is today or the
    // first of the month.
    if(minDate == null) {
      mMinDate = mCalendar.getTime();
    } else {
      mMinDate = minDate.getTime();
    }

    mMaxDate = mCalendarMax.getTime();

    // Starting at page 60 of 120 leaves 60 swipes back and 59 forward.
    mCurrentPage = 60;

    // The pages are blank; only their index matters to the callback below.
    mBinding.viewPager.setAdapter(new LayerPagerAdapter(120));
    mBinding.viewPager.setCurrentItem(mCurrentPage);
    mBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageSelected(int position) {
        // Returning here also leaves mCurrentPage unchanged.
        if(mDisableScrollMonth) return;

        ALog.infoObject(TAG, "bindingData::onPageSelected: " + position+ ", mCurrentPage: " + mCurrentPage);
        // Each callback moves exactly one month, whatever the distance between the two positions.
        if(position < mCurrentPage) {
          previousMonth();
        } else if(position > mCurrentPage) {
          nextMonth();
        }
        mCurrentPage = position;
      }
    });
    refreshCells();
  }

  public void showTitleMonth() {
    mBinding.layTitleMonth.setVisibility(View.VISIBLE);
  }

  @Override
  public void onClick(View view) {
    if(view == mBinding.imgPrev) {
      previousMonth();
    } else if(view == mBinding.imgNext) {
      nextMonth();
    }
  }

  /**
   * Holds the cells for the shown month. buildCells only replaces the list; refresh, or the first
   * setAdapter, makes the grid show it.
   */
  private static class CalendarCellAdapter extends RecyclerView.Adapter<CellViewHolder> {
    private final List<CellItem> mObjects = new ArrayList<>();
    private boolean mSmallSize;
    private final String mParentTag;

    public CalendarCellAdapter(String parentTag) {
      this.mParentTag = parentTag;
    }

    private MonthDisplayHelper createMonthHelper(int year, int month) {
      // Sunday-first columns 0 to 6 match the codes in matchesWeekday and the header labels.
      return new MonthDisplayHelper(year, month, Calendar.SUNDAY);
    }

    /**
     * Builds the given day at local midnight and tests minDate < date < maxDate. Example: a window
     * ending 23:59:59.999 on the 28th still includes the 28th, because that day's midnight comes
     * earlier.
     */
    private boolean isInSchedule(int year, int month, int day, Date minDate, Date maxDate) {
      // The fresh instance starts at the current time, so every field down to milliseconds is
      // overwritten before the comparison.
      Calendar calendar = Calendar.getInstance();
      calendar.set(Calendar.YEAR, year);
      calendar.set(Calendar.MONTH, month);
      calendar.set(Calendar.DAY_OF_MONTH, day);
      calendar.set(Calendar.HOUR_OF_DAY, 0);
      calendar.set(Calendar.MINUTE, 0);
      calendar.set(Calendar.SECOND, 0);
      calendar.set(Calendar.MILLISECOND, 0);
      Date date = calendar.getTime();

      boolean inScheduled = false;
      if(year == 2022 && month == 0) {
        ALog.infoObject(TAG, "inSchedule::minDate: " + minDate + ", date: " + date + ", maxDate: " + maxDate);
      }

      if(minDate.before(date) && date.before(maxDate)) {
        inScheduled = true;
      }

      return inScheduled;
    }

    /**
     * Maps SUN to SAT onto grid columns 0 to 6 and checks the day's column in the helper's month;
     * unknown codes give false.
     */
    private boolean matchesWeekday(int day, String weekDay, MonthDisplayHelper monthDisplayHelper) {
      switch (weekDay) {
        case "SUN":
          if (monthDisplayHelper.getColumnOf(day) != 0) {
            return false;
          }
          break;
        case "MON":
          if (monthDisplayHelper.getColumnOf(day) != 1) {
            return false;
          }
          break;
        case "TUE":
          if (monthDisplayHelper.getColumnOf(day) != 2) {
            return false;
          }
          break;
        case "WED":
          if (monthDisplayHelper.getColumnOf(day) != 3) {
            return false;
          }
          break;
        case "THU":
          if (monthDisplayHelper.getColumnOf(day) != 4) {
            return false;
          }
          break;
        case "FRI":
          if (monthDisplayHelper.getColumnOf(day) != 5) {
            return false;
          }
          break;
        case "SAT":
          if (monthDisplayHelper.getColumnOf(day) != 6) {
            return false;
          }
          break;
        default:
          return false;
      }
      return true;
    }

    /**
     * Stops at the first match; an empty array gives false.
     */
    private boolean anyWeekdayMatches(int day, String[] weekDays,
      MonthDisplayHelper monthDisplayHelper) {
      boolean matches = false;
      for (String weekDay : weekDays) {
        if(matchesWeekday(day, weekDay, monthDisplayHelper)) {
          matches = true;
          break;
        }
      }

      return matches;
    }

    /**
     * Positions past the end give null, which onBindViewHolder skips.
     */
    public CellItem getItem(int position) {
      if (position < getItemCount()) return mObjects.get(position);

      return null;
    }

    @Override
    public int getItemCount() {
      return mObjects.size();
    }

    public void refresh() {
      notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {
      CellItem item = getItem(position);
      if (item == null) return;

      holder.bindItem(item);
    }

    @NonNull
    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Every holder gets the size that was fixed when the adapter was created.
      return CellViewHolder.create(parent, mSmallSize, mParentTag);
    }

    /**
     * Fills exactly 42 cells. Example: March 2024 starts on a Friday, so the offset is 5 and
     * February's days 25 to 29 come first. Then come March 1 to 31, and the remaining 42 - 36 = 6
     * cells are April 1 to 6.
     */
    public void buildCells(Calendar calendar, int numOfTickets, String[] playDays, Date minDate, Date maxDate, boolean useNumOfTickets) {
      int currentMonth = calendar.get(Calendar.MONTH);
      int currentYear = calendar.get(Calendar.YEAR);
      int nextMonth = 0, nextYear = 0;
      int preMonth = 0, preYear = 0;

      MonthDisplayHelper currentMonthDisplayHelper = new MonthDisplayHelper(currentYear, currentMonth, Calendar.SUNDAY);
      int numOfDayCurrentMonth = currentMonthDisplayHelper.getNumberOfDaysInMonth();

      // Months are zero-based, so 11 is December of the previous year; December wraps forward to
      // January of the next year.
      if (currentMonth == Calendar.JANUARY) {
        preMonth = 11;
        preYear = currentYear - 1;
        nextMonth = Calendar.FEBRUARY;
        nextYear = currentYear;
      } else if (currentMonth == Calendar.DECEMBER) {
        preMonth = currentMonth - 1;
        preYear = currentYear;
        nextMonth = Calendar.JANUARY;
        nextYear = currentYear + 1;
      } else {
        preMonth = currentMonth - 1;
        preYear = currentYear;
        nextMonth = currentMonth + 1;
        nextYear = currentYear;
      }

      Calendar preMonthCalendar = Calendar.getInstance();
      // Day 1 is set before the month so that, on the 29th to 31st, a shorter month cannot roll
      // over into the one after it before getActualMaximum runs.
      preMonthCalendar.set(Calendar.DAY_OF_MONTH, 1);
      preMonthCalendar.set(Calendar.YEAR, preYear);
      preMonthCalendar.set(Calendar.MONTH, preMonth);
      int numOfDayPreMonth = preMonthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);

      int offset = currentMonthDisplayHelper.getOffset();// number of days of previous month showed in calendar

      mObjects.clear();
      MonthDisplayHelper preMonthDisplayHelper = createMonthHelper(preYear, preMonth);
      for (int i = 0; i < offset; i++) {
        // Counts back from the previous month's last day. Example: offset 5 with 29 days gives 25,
        // 26, 27, 28, 29.
        int day = numOfDayPreMonth - offset + 1 + i;
        boolean inScheduled = isInSchedule(preYear, preMonth, day, minDate, maxDate);
        boolean isActive = false;

        // A cell is flagged only when it is in the window, the ticket count is positive, play days
        // are present and its weekday matches. With useNumOfTickets, its label then becomes the
        // ticket count.
        if (inScheduled) {
          if (numOfTickets > 0 && playDays != null && playDays.length > 0) {
            // Uses the previous month's helper, so the weekday is worked out for that month's date
            // rather than for the same number in the shown month.
            boolean matchesWeekday = anyWeekdayMatches(day, playDays, preMonthDisplayHelper);
            boolean isTracked = matchesWeekday;

            isActive = isTracked;
            if(isActive && useNumOfTickets) {
              day = numOfTickets;
            }
          }
        }


        // The second argument is true only for days of the shown month and is stored as isActive;
        // the schedule flag goes third and is stored as isSelected.
        CellItem item = new CellItem(day, false, isActive);
        mObjects.add(item);
      }

      for (int i = 1; i <= numOfDayCurrentMonth; i++) {
        int day = i;
        boolean inScheduled ;
        boolean isActive = false;
        inScheduled = isInSchedule(currentYear, currentMonth, i, minDate, maxDate);

        if (inScheduled) {
          if (numOfTickets > 0 && playDays != null && playDays.length > 0) {
            boolean matchesWeekday = anyWeekdayMatches(i, playDays, currentMonthDisplayHelper);
            boolean isTracked = matchesWeekday;

            isActive = isTracked;
            if(isActive && useNumOfTickets) {
              day = numOfTickets;
            }
          }
        }

        CellItem item = new CellItem(day, true, isActive);
        mObjects.add(item);
      }

      // Tops the grid up to six full weeks of 7 days.
      int remaining = 42 - (offset + numOfDayCurrentMonth);
      MonthDisplayHelper nextMonthDisplayHelper = createMonthHelper(nextYear, nextMonth);
      for (int i = 1; i <= remaining; i++) {
        int day = i;
        boolean inScheduled = isInSchedule(nextYear, nextMonth, i, minDate, maxDate);
        boolean isActive = false;

        if (inScheduled) {
          if (numOfTickets > 0 && playDays != null && playDays.length > 0) {
            boolean matchesWeekday = anyWeekdayMatches(i, playDays, nextMonthDisplayHelper);
            boolean isTracked = matchesWeekday;

            isActive = isTracked;
            if(isActive && useNumOfTickets) {
              day = numOfTickets;
            }
          }
        }

        CellItem item = new CellItem(day, false, isActive);
        mObjects.add(item);
      }
    }

    public void setSmallSize(boolean smallSize) {
      this.mSmallSize = smallSize;
    }
  }

  /**
   * Immutable cell data; the label is the stored day number, or the ticket count where buildCells
   * put it.
   */
  private static class CellItem {
    private final int day;
    private final boolean isActive;
    private final boolean isSelected;

    private String getLabel() {
      return String.valueOf(day);
    }

    private CellItem(int day, boolean isActive, boolean isSelected) {
      this.day = day;
      this.isActive = isActive;
      this.isSelected = isSelected;
    }
  }

  private static class CellViewHolder extends BaseViewHolder<ItemCalendarCellBinding> {

    /**
     * In small size, the layout's cell box and text size are replaced. Pixel dimensions are
     * applied with COMPLEX_UNIT_PX so they are not scaled a second time.
     */
    private CellViewHolder(View itemView, boolean smallSize, String parentTag) {
      super(itemView, parentTag);

      if (mBinding == null) return;
      if(smallSize) {
        int cellSize = itemView.getResources().getDimensionPixelSize(R.dimen.subscription_calendar_cell_size_small);
        float textSize = itemView.getResources().getDimensionPixelSize(R.dimen.subscription_calendar_cell_text_size_small);

        mBinding.tvTitle.getLayoutParams().width = cellSize;
        mBinding.tvTitle.getLayoutParams().height = cellSize;
        mBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
      }
    }

    /**
     * The selected state follows the schedule flag, and the activated state follows the in-month
     * flag.
     */
    private void bindItem(CellItem item) {
      mBinding.tvTitle.setText(item.getLabel());
      mBinding.tvTitle.setSelected(item.isSelected);
      mBinding.tvTitle.setActivated(item.isActive);
    }

    private static View inflateCell(ViewGroup parent) {
      LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

      // attachToRoot is false because RecyclerView attaches item views itself.
      return layoutInflater.inflate(R.layout.item_calendar_cell, parent, false);
    }

    private static CellViewHolder create(ViewGroup parent, boolean smallSize, String parentTag) {
      View view = inflateCell(parent);
      return new CellViewHolder(view, smallSize, parentTag);
    }
  }

  /**
   * Holder for the blank pager pages.
   */
  private static class EmptyViewHolder2 extends RecyclerView.ViewHolder {

    public EmptyViewHolder2(@NonNull View itemView) {
      super(itemView);
    }

    private static EmptyViewHolder2 create(ViewGroup parent) {
      LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
      View view = layoutInflater.inflate(R.layout.item_empty_2, parent, false);

      return new EmptyViewHolder2(view);
    }
  }

  /**
   * Fixed-count pager adapter whose pages bind nothing; it exists so swipes produce page indexes.
   */
  private static class LayerPagerAdapter extends RecyclerView.Adapter<EmptyViewHolder2> {

    private final int mPageCount;

    public LayerPagerAdapter(int pageCount) {
      mPageCount = pageCount;
    }

    @NonNull
    @Override
    public EmptyViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return EmptyViewHolder2.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull EmptyViewHolder2 holder, int position) {

    }

    @Override
    public int getItemCount() {
      return mPageCount;
    }
  }

  /**
   * The header labels and pager size change at once. Grid cells pick up the size only if this is
   * called before the first refreshCells.
   */
  public void setSmallSize(boolean smallSize) {
    this.mSmallSize = smallSize;

    int cellSize = getResources().getDimensionPixelSize(smallSize ? R.dimen.subscription_calendar_cell_size_small : R.dimen.subscription_calendar_cell_size);
    float textSize = getResources().getDimensionPixelSize(smallSize ? R.dimen.subscription_calendar_cell_text_size_small : R.dimen.subscription_calendar_cell_text_size);

    mBinding.tvSun.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    mBinding.tvSun.getLayoutParams().width = cellSize;
    mBinding.tvSun.getLayoutParams().height = cellSize;

    mBinding.tvMon.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    mBinding.tvMon.getLayoutParams().width = cellSize;
    mBinding.tvMon.getLayoutParams().height = cellSize;

    mBinding.tvTue.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    mBinding.tvTue.getLayoutParams().width = cellSize;
    mBinding.tvTue.getLayoutParams().height = cellSize;

    mBinding.tvWed.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    mBinding.tvWed.getLayoutParams().width = cellSize;
    mBinding.tvWed.getLayoutParams().height = cellSize;

    mBinding.tvThu.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    mBinding.tvThu.getLayoutParams().width = cellSize;
    mBinding.tvThu.getLayoutParams().height = cellSize;

    mBinding.tvFri.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    mBinding.tvFri.getLayoutParams().width = cellSize;
    mBinding.tvFri.getLayoutParams().height = cellSize;

    mBinding.tvSat.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    mBinding.tvSat.getLayoutParams().width = cellSize;
    mBinding.tvSat.getLayoutParams().height = cellSize;

    // The pager box is sized with the same small/normal choice.
    int width = getResources().getDimensionPixelSize(smallSize ? R.dimen.subscription_calendar_pager_width_small : R.dimen.subscription_calendar_pager_width);
    int height = getResources().getDimensionPixelSize(smallSize ? R.dimen.subscription_calendar_pager_height_small : R.dimen.subscription_calendar_pager_height);

    mBinding.viewPager.getLayoutParams().width = width;
    mBinding.viewPager.getLayoutParams().height = height;
  }

  public void setEndDate(String endDate) {
    // Read only inside bindData, so set it before binding.
    mEndDate = endDate;
  }

  public void setUseTodayForMinDate(boolean useTodayForMinDate) {
    mUseTodayForMinDate = useTodayForMinDate;
  }

  public void setShowFullMonth(boolean showFullMonth) {
    mShowFullMonth = showFullMonth;
  }

  public void setUseNumOfTicket(boolean useNumOfTicket) {
    // Read by each rebuild, so it applies from the next month change or bind.
    mUseNumOfTickets = useNumOfTicket;
  }

  public void setDisableScrollMonth(boolean disableScrollMonth) {
    // Read on every page change, so it can be switched at any time.
    this.mDisableScrollMonth = disableScrollMonth;
  }
}
