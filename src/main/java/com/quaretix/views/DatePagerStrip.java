/*
 * Draws a horizontal strip of five date cells centred on one entry of a DataPagerDate list, and
 * slides, scales and rebinds them as either of two ViewPagers scrolls. setViewPagers attaches a
 * PageListener to each pager. Each scroll event runs updatePositions, which measures, places and
 * scales the cells, and then updateText, which binds the entry at the rounded position plus up to
 * two neighbours on each side. onLayout does nothing, so cells get their positions only from
 * updatePositions. Pager events are passed on to the listeners from setPageChangeListeners, chosen
 * by which pager sent them.
 */
package com.quaretix.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.quaretix.AndroidApp;
import com.quaretix.R;
import com.quaretix.model.DataPagerDate;
import com.quaretix.model.setting.TextThemeStyle;
import com.quaretix.provider.ThemeProvider;

import app.util.CollectionUtils;
import app.util.DimensionUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.callback.BitmapLoader;

public class DatePagerStrip extends ViewGroup {
    private static final String TAG = DatePagerStrip.class.getSimpleName();

    private boolean isLogEnable = false;

    /**
     * Compared against the pager held by each PageListener, so events from this pager go to
     * onPageDrawChangeListener and those from any other pager go to onPageDateChangeListener.
     */
    private ViewPager pagerDraw;
    private ViewPager pagerDate;
    private Locale mLocale;
    private List<DataPagerDate> dataPagerDates;
    private BitmapLoader datePagerListener;

    /**
     * True only while updateText rebinds and re-measures the cells; requestLayout reads it to stop
     * layout requests from going up.
     */
    private boolean updatingText;
    private boolean updatingPositions;
    /**
     * Starts at -1, which a ViewPager offset never takes, so the first updatePositions call can
     * never be skipped as a repeat.
     */
    private float lastKnownPositionOffset = -1;
    private ViewPager.OnPageChangeListener onPageDrawChangeListener;
    private ViewPager.OnPageChangeListener onPageDateChangeListener;

    /**
     * Kept in strip order, left to right: item 3 is the centre cell, items 2 and 4 are its
     * neighbours, and items 1 and 5 are the outer cells.
     */
    private DateItem dateItem1;
    private DateItem dateItem2;
    private DateItem dateItem3;
    private DateItem dateItem4;
    private DateItem dateItem5;

    /**
     * One cell of the strip, stacked vertically: a game icon inside a 50dp wrapper, then a row
     * with the weekday text and the draw-state icon, then the day-of-month text.
     */
    private static class DateItem extends LinearLayout {
        private MidoTextView textViewDate;
        private MidoTextView textViewDay;
        private ImageView imgState;
        private ImageView imgGameIcon;

        private Locale mLocale;

        public DateItem(Context context, Locale locale) {
            super(context);
            initViews();
            this.mLocale = locale;
        }

        /**
         * Stretches the game icon to the full |parentPadding| pixels, so the centre cell's icon
         * gets the wider pagerWidth and the others get widthExtra. Its height is 42dp in the
         * centre slot and 28dp elsewhere. The cell is placed from the strip's top edge down to b.
         */
        private void layoutItem(int l, int t, int r, int b, int position, int parentPadding) {
            int gameImgSize = position == 3 ? 42 : 28;
            this.layout(l, 0, r, b);
            imgGameIcon.getLayoutParams().width = Math.abs(parentPadding);
            imgGameIcon.getLayoutParams().height = DimensionUtils.dpToPx(getContext(), gameImgSize);
        }

        /**
         * Only the icon's vertical scale is set. A NaN scale, which arises while the strip width
         * is 0, is ignored so the icon keeps its last scale.
         */
        private void setIconScale(float scale) {
            if (!Float.isNaN(scale)) {
                imgGameIcon.setScaleY(scale);
            }
        }

        /**
         * Order matters here: imgState needs its LinearLayout params before bindDrawState runs,
         * because that method casts and edits them. textViewDay gets its params only when it is
         * added to the row below.
         */
        private void initViews() {
            Context context = getContext();
            textViewDay = new MidoTextView(context);
            textViewDay.setTextType(TextThemeStyle.getBodyLightType());
            textViewDate = new MidoTextView(context);
            imgState = new ImageView(context);
            imgGameIcon = new ImageView(context);
            imgGameIcon.setBackgroundResource(R.drawable.background_date_icon_game);
            final Context context1 = context;
            LinearLayout llIconDate = new LinearLayout(context1);
            llIconDate.setOrientation(LinearLayout.HORIZONTAL);
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            textViewDay.setTextColor(getResources().getColor(R.color.white));
            textViewDate.setTextColor(getResources().getColor(R.color.white));
            int width = DimensionUtils.dpToPx(getContext(), 12);
            int padding = DimensionUtils.dpToPx(getContext(), 3);

            LinearLayout.LayoutParams gameImgParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPx(getContext(), 50));
            LinearLayout imgGameWrapper = new LinearLayout(getContext());
            imgGameWrapper.setLayoutParams(gameImgParams);
            int heightOfIcon = DimensionUtils.dpToPx(getContext(), 28);
            LinearLayout.LayoutParams gameIconImgParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, heightOfIcon);
            // Both the bottom margin here and the date's top margin of -8 are raw pixels, not dp.
            gameIconImgParams.bottomMargin = 8;
            gameIconImgParams.gravity = Gravity.BOTTOM;
            imgGameIcon.setPadding(padding, padding, padding, padding);
            imgGameIcon.setLayoutParams(gameIconImgParams);
            imgGameIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);

            imgGameIcon.setVisibility(View.VISIBLE);

            imgGameWrapper.addView(imgGameIcon);

            LayoutParams stateIconParams = new LayoutParams(width, width);
            int topMargin = DimensionUtils.dpToPx(getContext(), 2);

            stateIconParams.topMargin = topMargin;
            imgState.setLayoutParams(stateIconParams);
            imgState.setScaleType(ImageView.ScaleType.FIT_XY);
            // Hides the state icon and sets its small 10x10dp size until real data is bound.
            bindDrawState(-1, false, 0);
            textViewDay.setTextSize(TypedValue.COMPLEX_UNIT_PX, context1.getResources().getDimensionPixelSize(R.dimen.all_size_text_xsmall));
            textViewDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, context1.getResources().getDimensionPixelSize(R.dimen.all_size_text_large));
            textViewDate.setTypeface(null, Typeface.BOLD);

            LinearLayout.LayoutParams layoutParamsDate = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The negative margin pulls the date text up under the weekday row. bindDate later
            // replaces it with a density-dependent value.
            layoutParamsDate.topMargin = - 8;
            textViewDate.setLayoutParams(layoutParamsDate);
            textViewDate.setGravity(Gravity.CENTER);
            setPadding(0, DimensionUtils.dpToPx(getContext(), 4), 0, 0);

            LinearLayout.LayoutParams llIconDateParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            llIconDateParams.gravity = Gravity.CENTER;
            llIconDateParams.leftMargin = DimensionUtils.dpToPx(getContext(), 6);
            llIconDate.setLayoutParams(llIconDateParams);
            llIconDate.addView(textViewDay);
            llIconDate.addView(imgState);

            addView(imgGameWrapper);
            addView(llIconDate);
            addView(textViewDate);
        }

        /**
         * A null date only blanks both texts; the sizes, margins and colour from the last non-null
         * bind stay in place. The flag is true only for the centre cell.
         */
        private void bindDate(Date fromDate, boolean fromBackend) {
            if (fromDate == null) {
                textViewDay.setText("");
                textViewDate.setText("");
                return;
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(fromDate);
            // For example, a date on the 5th of March with a US locale gives "THU" here and "Mar
            // 05" for the date when the flag is true, or "05" when it is false.
            String day = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, mLocale);

            day = day.toUpperCase(mLocale);

            textViewDay.setText(day);

            StringBuilder dateBuilder = new StringBuilder();
            if(fromBackend) {
                dateBuilder.append(calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, mLocale)).append(" ");
            }

            int dayInt = calendar.get(Calendar.DAY_OF_MONTH);

            // Pads single-digit days to two characters so the five cells show the same width of
            // date text.
            if(dayInt < 10) {
                dateBuilder.append("0").append(dayInt);
            } else {
                dateBuilder.append(dayInt);
            }

            textViewDate.setText(dateBuilder.toString());
            textViewDate.setTextColor(ContextCompat.getColor(getContext(), fromBackend ? R.color.color_yellow_pager_date_strip : R.color.white));

            final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int dayMargin = DimensionUtils.dpToPx(getContext(), 4);
            float textDayFontSize = 16f;
            float textDateFontSize = 23f;

            // The margins are raw pixels. A font scale above 1 (scaledDensity > density) pulls the
            // date up 8px instead of 7px, or 16px instead of 14px for the centre cell.
            int additionMargin = (displayMetrics.scaledDensity > displayMetrics.density)? - 8 : - 7;
            if(fromBackend) {
                dayMargin = 0;
                additionMargin = (displayMetrics.scaledDensity > displayMetrics.density)? - 16 : - 14;
                textDayFontSize = 20;
                textDateFontSize = 27f;
            }

            //set margin day
            LinearLayout.LayoutParams layoutParamsDay = (LinearLayout.LayoutParams) textViewDay.getLayoutParams();
            // The cast holds because textViewDay was added to a LinearLayout in initViews.
            layoutParamsDay.topMargin = dayMargin;
            textViewDay.setLayoutParams(layoutParamsDay);

            //set margin date
            LinearLayout.LayoutParams layoutParamsDate = (LinearLayout.LayoutParams) textViewDate.getLayoutParams();
            layoutParamsDate.topMargin = additionMargin;
            textViewDate.setLayoutParams(layoutParamsDate);

            // These sp sizes replace the pixel sizes from the dimension resources set in
            // initViews, once any date has been bound.
            textViewDay.setTextSize(TypedValue.COMPLEX_UNIT_SP,textDayFontSize);
            textViewDate.setTextSize(TypedValue.COMPLEX_UNIT_SP,textDateFontSize);
        }

        /**
         * The image is fetched synchronously through the listener on each rebind. An empty URL, a
         * missing listener or a null bitmap clears the image. An empty URL also swaps the framed
         * background for a transparent one.
         */
        private void bindGameIcon(String imgGameUrl, int currentPosition, BitmapLoader listener) {
            int resID = TextUtils.isEmpty(imgGameUrl) ? R.drawable.background_transparent : R.drawable.background_date_icon_game;
            imgGameIcon.setBackgroundResource(resID);
            // Same 42dp/28dp split as layoutItem, so the centre cell's icon stays taller between
            // layout passes.
            int heightOfIcon = currentPosition == 3 ? 42 : 28;
            imgGameIcon.getLayoutParams().height = DimensionUtils.dpToPx(getContext(), heightOfIcon);
            //image game
            if (listener != null && !TextUtils.isEmpty(imgGameUrl)) {
                Bitmap imgGame = listener.loadImage(imgGameUrl);
                if (imgGame != null) {
                    imgGameIcon.setImageBitmap(imgGame);
                } else {
                    imgGameIcon.setImageResource(0);
                }
            } else {
                imgGameIcon.setImageResource(0);
            }
            imgGameIcon.requestLayout();
        }

        /**
         * Shows the draw state icon of this date.
         */
        private void bindDrawState(int state, boolean fromBackend, int numOfTicket) {

            int colorID;

            // States 0, 3 and 4 are tinted with the "almost" colour only when at least one ticket
            // exists; all other states stay white. MULTIPLY keeps the icon's shape and darkens it
            // by that colour.
            switch (state) {
                case 0:
                case 3:
                case 4:
                    colorID = numOfTicket <= 0 ? R.color.white : R.color.text_check_ticket_almost;
                    break;
                default:
                    colorID = R.color.white;
                    break;
            }

            imgState.setColorFilter(ContextCompat.getColor(getContext(), colorID), PorterDuff.Mode.MULTIPLY);

            // The centre cell gets a 16x16dp icon with a 4dp left margin; the other cells get
            // 10x10dp with no margin.
            int height = 16;
            int width = 10;
            int margin;

            if (fromBackend) {
                margin = 4;
                width = 16;
            } else {
                margin = 0;
                height = 10;
            }

            int topMargin = 2;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgState.getLayoutParams();
            params.height = DimensionUtils.dpToPx(getContext(), height);
            params.width = DimensionUtils.dpToPx(getContext(), width);
            params.leftMargin = DimensionUtils.dpToPx(getContext(), margin);
            params.topMargin = DimensionUtils.dpToPx(getContext(), topMargin);
            imgState.setLayoutParams(params);

            // State 1 shows the checkable icon and states 0 and 3 the active icon. State 4 shows
            // the advance-play icon, or the active icon if tickets exist. Any other value,
            // including -1 for an empty slot, hides the icon.
            switch (state) {
                case 1:
                    imgState.setVisibility(View.VISIBLE);
                    imgState.setImageResource(R.drawable.icon_checkable_draw);
                    break;
                case 0:
                case 3:
                    imgState.setVisibility(View.VISIBLE);
                    imgState.setImageResource(R.drawable.icon_active_draw);
                    break;
                case 4:
                    imgState.setVisibility(View.VISIBLE);
                    imgState.setImageResource(R.drawable.ic_advance_play_white_small);
                    if (numOfTicket > 0) {
                        imgState.setImageResource(R.drawable.icon_active_draw);
                    }
                    break;
                default:
                    imgState.setVisibility(View.GONE);
                    break;
            }
        }
    }

    public DatePagerStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Creates all five cells up front and never removes them, so child indices 0 to 4 always hold
     * dateItem1 to dateItem5.
     */
    public DatePagerStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLocale = AndroidApp.getLocale(context);

        dataPagerDates = new ArrayList<>();

        dateItem1 = new DateItem(getContext(), getLocale());
        this.addView(dateItem1);
        dateItem2 = new DateItem(getContext(), getLocale());
        this.addView(dateItem2);
        dateItem3 = new DateItem(getContext(), getLocale());
        this.addView(dateItem3);
        dateItem4 = new DateItem(getContext(), getLocale());
        this.addView(dateItem4);
        dateItem5 = new DateItem(getContext(), getLocale());
        this.addView(dateItem5);

        ThemeProvider.INSTANCE.applyScreenNameRecursively(getClass().getSimpleName(), this);
    }

    /**
     * Falls back to Locale.US when the app supplies no locale.
     */
    private Locale getLocale() {
        return (mLocale == null) ? Locale.US : mLocale;
    }

    /**
     * One instance per pager. It turns raw scroll events into strip movement and forwards each
     * event to the external listener that matches its pager.
     */
    private class PageListener implements ViewPager.OnPageChangeListener {
        /**
         * Last seen position plus offset. It starts at 0, so the first event counts as forward
         * only when its sum is above 0.
         */
        private float sumPositionAndPositionOffset = 0.0f;
        private ViewPager viewPager;

        PageListener(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (this.viewPager.equals(pagerDraw)) {
                if (onPageDrawChangeListener != null) {
                    onPageDrawChangeListener.onPageScrollStateChanged(state);
                }
            } else {
                if (onPageDateChangeListener != null) {
                    onPageDateChangeListener.onPageScrollStateChanged(state);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Direction is 1 when the scroll sum grew and 2 otherwise. For example, going from 2.3
            // to 2.6 gives 1.
            float sum = position + positionOffset;
            int direction = (sum > sumPositionAndPositionOffset) ? 1 : 2;
            sumPositionAndPositionOffset = sum;

            // Rounds to the nearer page, so position 4 with offset 0.7 binds entry 5 to the
            // centre. That rebinding happens at the same moment updatePositions snaps the cells
            // back by half a slot.
            int currentPosition = position;
            if (positionOffset > 0.5f) {
                currentPosition = position + 1;
            }
            // Passing true for mIsEnd means scroll events are never skipped as repeated offsets.
            updatePositions(position, currentPosition, positionOffset, true, true, direction);

            if (this.viewPager.equals(pagerDraw)) {
                if (onPageDrawChangeListener != null) {
                    onPageDrawChangeListener.onPageScrolled(
                        position, positionOffset, positionOffsetPixels
                    );
                }
            } else {
                if (onPageDateChangeListener != null) {
                    onPageDateChangeListener.onPageScrolled(
                        position, positionOffset, positionOffsetPixels
                    );
                }

            }
        }

        @Override
        public void onPageSelected(int position) {
            if (this.viewPager.equals(pagerDraw)) {
                if (onPageDrawChangeListener != null) {
                    onPageDrawChangeListener.onPageSelected(position);
                }
            } else {
                if (onPageDateChangeListener != null) {
                    onPageDateChangeListener.onPageSelected(position);
                }

            }
        }
    }

    /**
     * Uses the background's intrinsic height; a drawable without one reports -1, so the height
     * from the cells then decides.
     */
    private int getMinHeight() {
        Drawable bg = getBackground();
        if (bg != null) {
            return bg.getIntrinsicHeight();
        } else {
            return 0;
        }
    }

    /**
     * The width must be exact. Each cell may take up to 80% of it: a 1000px strip lets cells grow
     * to 800px. With a non-exact height, the strip is as tall as the centre cell plus the vertical
     * padding, or the background height if larger.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode, heightMode, widthSize, heightSize;
        widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode != MeasureSpec.EXACTLY) {
            throw new IllegalStateException("Must measure with an exact width");
        }

        final int minHeight = getMinHeight();
        final int heightSize2 = getPaddingTop() + getPaddingBottom();
        int childWidthMeasureSpec =
            View.MeasureSpec.makeMeasureSpec((int) (widthSize * 0.8f), View.MeasureSpec.AT_MOST);
        int childHeightMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(heightSize - heightSize2, View.MeasureSpec.AT_MOST);

        dateItem1.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        dateItem2.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        dateItem3.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        dateItem4.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        dateItem5.measure(childWidthMeasureSpec, childHeightMeasureSpec);

        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = Math.max(minHeight, dateItem3.getMeasuredHeight() + heightSize2);
        }
        setMeasuredDimension(widthSize, height);
    }

    /**
     * Cells are positioned only in updatePositions during pager scrolls, not in the normal layout
     * pass.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    /**
     * A child's requestLayout climbs to this parent. While updateText rebinds all five cells,
     * those requests stop here, and updateText re-measures the cells itself.
     */
    @Override
    public void requestLayout() {
        if (!updatingText) {
            super.requestLayout();
        }
    }

    /**
     * Only the second argument is used as the centre index. If it is at or beyond the list size,
     * or the list is null, nothing is rebound. An empty list therefore leaves the cells as they
     * were.
     */
    private void updateText(int firstPosition, int position, float positionOffset, boolean forceUpdate, int direction) {
        int dateSize = CollectionUtils.sizeOf(dataPagerDates);

        if (position < dateSize && dataPagerDates != null) {
            updatingText = true;

            // Slots outside the list get a null date (blank texts), state -1 (hidden icon) and an
            // empty URL (transparent icon). For example, with 3 entries and centre 2, cells 1 to 3
            // show entries 0 to 2, and cells 4 and 5 are blank.
            String mUrl, mUrl2, mUrl3, mUrl4, mUrl5;
            Date mDate, mDate2, mDate3, mDate4, mDate5;
            int mDrawState, mDrawState2, mDrawState3, mDrawState4, mDrawState5;
            int mNumOfTicket, mNumOfTicket2, mNumOfTicket3, mNumOfTicket4, mNumOfTicket5;

            //date1
            if (position >= 2) {
                DataPagerDate dataDate1 = dataPagerDates.get(position - 2);
                mDate = dataDate1.date;
                mDrawState = dataDate1.drawState;
                mUrl = dataDate1.gameUrl;
                mNumOfTicket = dataDate1.numOfTicket;
            } else {
                mUrl = "";
                mDate = null;
                mDrawState = -1;
                mNumOfTicket = 0;
            }
            dateItem1.bindDate(mDate, false);
            dateItem1.bindDrawState(mDrawState, false, mNumOfTicket);
            dateItem1.bindGameIcon(mUrl, 1, this.datePagerListener);

            //date2
            if (position >= 1) {
                DataPagerDate dataDate2 = this.dataPagerDates.get(position - 1);
                mDate2 = dataDate2.date;
                mDrawState2 = dataDate2.drawState;
                mUrl2 = dataDate2.gameUrl;
                mNumOfTicket2 = dataDate2.numOfTicket;
            } else {
                mUrl2 = "";
                mDate2 = null;
                mDrawState2 = -1;
                mNumOfTicket2 = 0;
            }
            dateItem2.bindDate(mDate2, false);
            dateItem2.bindDrawState(mDrawState2, false, mNumOfTicket2);
            dateItem2.bindGameIcon(mUrl2, 2, this.datePagerListener);

            //date3
            if (this.dataPagerDates != null) {
                DataPagerDate dataDate3 = this.dataPagerDates.get(position);
                mDate3 = dataDate3.date;
                mDrawState3 = dataDate3.drawState;
                mUrl3 = dataDate3.gameUrl;
                mNumOfTicket3 = dataDate3.numOfTicket;
            } else {
                mUrl3 = "";
                mDate3 = null;
                mDrawState3 = -1;
                mNumOfTicket3 = 0;
            }
            // Only the centre cell is bound with the flag set, which gives it the month prefix,
            // yellow date, larger fonts and larger state icon.
            dateItem3.bindDate(mDate3, true);
            dateItem3.bindDrawState(mDrawState3, true, mNumOfTicket3);
            dateItem3.bindGameIcon(mUrl3, 3, this.datePagerListener);

            //date4
            if (position + 1 < dateSize) {
                DataPagerDate dataDate4 = this.dataPagerDates.get(position + 1);
                mDate4 = dataDate4.date;
                mDrawState4 = dataDate4.drawState;
                mUrl4 = dataDate4.gameUrl;
                mNumOfTicket4 = dataDate4.numOfTicket;
            } else {
                mUrl4 = "";
                mDate4 = null;
                mDrawState4 = -1;
                mNumOfTicket4 = 0;
            }
            dateItem4.bindDate(mDate4, false);
            dateItem4.bindDrawState(mDrawState4, false, mNumOfTicket4);
            dateItem4.bindGameIcon(mUrl4, 4, this.datePagerListener);

            //date5
            if (position + 2 < dateSize) {
                DataPagerDate dataDate5 = this.dataPagerDates.get(position + 2);
                mDate5 = dataDate5.date;
                mDrawState5 = dataDate5.drawState;
                mUrl5 = dataDate5.gameUrl;
                mNumOfTicket5 = dataDate5.numOfTicket;
            } else {
                mUrl5 = "";
                mDate5 = null;
                mDrawState5 = -1;
                mNumOfTicket5 = 0;
            }
            dateItem5.bindDate(mDate5, false);
            dateItem5.bindDrawState(mDrawState5, false, mNumOfTicket5);
            dateItem5.bindGameIcon(mUrl5, 5, this.datePagerListener);

            // Re-measures the cells with their new content against the strip's current size, using
            // the same 80% width limit as onMeasure.
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            int height = getHeight() - getPaddingTop() - getPaddingBottom();
            int childWidthMeasureSpec =
                View.MeasureSpec.makeMeasureSpec((int) (width * 0.8f), View.MeasureSpec.AT_MOST);
            int childHeightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);

            dateItem1.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            dateItem2.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            dateItem3.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            dateItem4.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            dateItem5.measure(childWidthMeasureSpec, childHeightMeasureSpec);

            updatingText = false;

        }
    }

    /**
     * Places and scales the five cells for a scroll offset, then rebinds their content around
     * maxPosition. It needs a laid-out width; at width 0 every cell sits at 0 and the scales come
     * out NaN.
     */
    private void updatePositions(int position, int maxPosition, float positionOffset, boolean mIsEnd,
                                 boolean lessRaiseWvater, int dir) {

        // Skips only a repeated offset when mIsEnd is false; PageListener always passes true.
        if (!mIsEnd && positionOffset == lastKnownPositionOffset) {
            return;
        }
        updatingPositions = true;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();

        int childWidthMeasureSpec =
            View.MeasureSpec.makeMeasureSpec((int) (width * 0.8f), View.MeasureSpec.AT_MOST);
        int childHeightMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);

        dateItem1.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        dateItem2.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        dateItem3.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        dateItem4.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        dateItem5.measure(childWidthMeasureSpec, childHeightMeasureSpec);

        // Moves the offset by half a slot and wraps it into (0, 1]. Offset 0 gives 0.5, offset 0.2
        // gives 0.7, and offset 0.7 gives 0.2. Cells therefore drift left until the halfway point,
        // then jump back as the centre index advances.
        float shiftedOffset = positionOffset + 0.5f;
        if (shiftedOffset > 1) {
            shiftedOffset -= 1;
        }

        // Sets the icon widths passed to layoutItem. For a 1000px strip, (1000 - 72) / 5 = 185,
        // times 1.5 truncates to 277 for the centre, and (1000 - 72 - 277) / 4 = 162 for each
        // other cell.
        int pagerWidth = (this.getWidth() - 72) / 5;

        pagerWidth *= 1.5;
        int widthExtra = (this.getWidth() - 72 - pagerWidth) / 4;
        int w1 = dateItem1.getMeasuredWidth();
        int w2 = dateItem2.getMeasuredWidth();
        int w3 = dateItem3.getMeasuredWidth();
        int w4 = dateItem4.getMeasuredWidth();
        int w5 = dateItem5.getMeasuredWidth();

        // Each cell centre is a fixed fraction of the width minus the shifted offset. For a 1000px
        // strip at rest (shifted 0.5), the centres are 95, 270, 500, 727 and 900, so the centre
        // cell sits exactly mid-strip. Each centre moves 125px left as shifted reaches 1.0.
        int c1 = (int) (this.getWidth() * (0f + 0.88f - shiftedOffset) / 4f);
        int c2 = (int) (this.getWidth() * (0f + 1.58f - shiftedOffset) / 4f);
        int c3 = (int) (this.getWidth() * (0f + 2.50f - shiftedOffset) / 4f);
        int c4 = (int) (this.getWidth() * (0f + 3.41f - shiftedOffset) / 4f);
        int c5 = (int) (this.getWidth() * (0f + 4.10f - shiftedOffset) / 4f);

        int l1, l2, l3, l4, l5;
        int t1, t2, t3, t4, t5;
        int r3, r4, r5;
        // Each cell's measured width is centred on its computed x; the left edge can be negative
        // for the outer cells.
        l1 = c1 - w1 / 2;
        l2 = c2 - w2 / 2;
        l3 = c3 - w3 / 2;
        l4 = c4 - w4 / 2;
        l5 = c5 - w5 / 2;

        r3 = l3 + w3;
        r4 = l4 + w4;
        r5 = l5 + w5;

        t1 = (getHeight() - dateItem1.getMeasuredHeight()) / 2;
        t2 = (getHeight() - dateItem2.getMeasuredHeight()) / 2;
        t3 = (getHeight() - dateItem3.getMeasuredHeight()) / 2;
        t4 = (getHeight() - dateItem4.getMeasuredHeight()) / 2;
        t5 = (getHeight() - dateItem5.getMeasuredHeight()) / 2;

        dateItem1.layoutItem(l1, t1, l1 + w1, t1 + dateItem1.getMeasuredHeight(), 1, widthExtra);
        dateItem2.layoutItem(l2, t2, l2 + w2, t2 + dateItem2.getMeasuredHeight(), 2, widthExtra);
        dateItem3.layoutItem(l3, t3, r3, t3 + dateItem3.getMeasuredHeight(), 3, pagerWidth);
        dateItem4.layoutItem(l4, t4, r4, t4 + dateItem4.getMeasuredHeight(), 4, widthExtra);
        dateItem5.layoutItem(l5, t5, r5, t5 + dateItem5.getMeasuredHeight(), 5, widthExtra);

        double halfWidth = getWidth() / 2;
        double cSquare2 = Math.pow((halfWidth - c2) / halfWidth, 2);
        double cSquare3 = Math.pow((halfWidth - c3) / halfWidth, 2);
        double cSquare4 = Math.pow((halfWidth - c4) / halfWidth, 2);

        // The base value is 1 at the strip's middle and falls linearly to 0 at either edge. The
        // outer cells copy the scale of their inner neighbours.
        float scaleY = (1 - Math.abs(getWidth() / 2 - c1) / (float) (getWidth() / 2));

        float scaleY2 = (1 - Math.abs(getWidth() / 2 - c2) / (float) (getWidth() / 2));
        // Side cells map the base value into 0.7 to 1.2. At rest in a 1000px strip, c2 = 270 gives
        // 1 - 230/500 = 0.54, and so a scale of 0.97.
        scaleY2 = 0.5f * scaleY2 + 0.7f;
        // the first item takes the scale of the second one
        scaleY = scaleY2;

        float scaleY3 = (1 - Math.abs(getWidth() / 2 - c3) / (float) (getWidth() / 2));
        // The centre cell maps into 0.5 to 1.0, so it is at full size only when mid-strip. At
        // shifted 1.0, c3 = 375 gives 0.75, and so a scale of 0.875. Meanwhile c4 = 602 gives a
        // scale of about 1.1, so the incoming cell grows larger than the outgoing one.
        scaleY3 = 0.5f * scaleY3 + 0.5f;

        float scaleY4 = (1 - Math.abs(getWidth() / 2 - c4) / (float) (getWidth() / 2));

        float scaleY5 = (1 - Math.abs(getWidth() / 2 - c5) / (float) (getWidth() / 2));
        scaleY4 = 0.5f * scaleY4 + 0.7f;
        scaleY5 = scaleY4;

        dateItem1.setIconScale(scaleY);
        dateItem2.setIconScale(scaleY2);
        dateItem3.setIconScale(scaleY3);
        dateItem4.setIconScale(scaleY4);
        dateItem5.setIconScale(scaleY5);

        // Scales come out NaN when the strip width is still 0, so they are not applied then.
        if (!Float.isNaN(scaleY) && !Float.isNaN(scaleY2) && !Float.isNaN(scaleY3)
            && !Float.isNaN(scaleY4) && !Float.isNaN(scaleY5)) {
            dateItem1.setScaleX(scaleY);
            dateItem2.setScaleX(scaleY2);
            dateItem3.setScaleX(scaleY3);
            dateItem4.setScaleX(scaleY4);
            dateItem5.setScaleX(scaleY5);

            dateItem1.setScaleY(scaleY);
            dateItem2.setScaleY(scaleY2);
            dateItem3.setScaleY(scaleY3);
            dateItem4.setScaleY(scaleY4);
            dateItem5.setScaleY(scaleY5);
        }

        // Recorded after the cells move so that a later call with the same offset and mIsEnd false
        // can be skipped.
        lastKnownPositionOffset = positionOffset;

        updatingPositions = false;

        // Content is rebound after placement, so the sizes measured here affect cell positions
        // from the next scroll event on.
        updateText(position, maxPosition, positionOffset, lessRaiseWvater, dir);
    }

    public void setPageChangeListeners(
        ViewPager.OnPageChangeListener onPageDrawChangeListener,
        ViewPager.OnPageChangeListener onPageDateChangeListener
    ) {
        this.onPageDrawChangeListener = onPageDrawChangeListener;
        this.onPageDateChangeListener = onPageDateChangeListener;
    }

    /**
     * Listeners are added, not replaced, so calling this twice registers the strip twice on each
     * pager. If data is already set, the date pager jumps to the last entry, so setDataPagerDates
     * must come first for that jump to happen.
     */
    public void setViewPagers(ViewPager pagerDraw, ViewPager pagerDate) {
        this.pagerDraw = pagerDraw;
        this.pagerDate = pagerDate;

        pagerDraw.addOnPageChangeListener(new PageListener(pagerDraw));
        pagerDate.addOnPageChangeListener(new PageListener(pagerDate));

        if (dataPagerDates != null && dataPagerDates.size() > 0) {
            pagerDate.setCurrentItem(dataPagerDates.size() - 1);
        }
    }

    /**
     * Updates only the first entry whose drawId matches, then rebinds around the date pager's
     * current page at offset 0 without moving the cells. Nothing is redrawn when no entry matches.
     * It needs setViewPagers to have been called first.
     */
    public void updateTicketCount(String mDrawID, int numOfTicket) {
        for (DataPagerDate dataPagerDate : dataPagerDates) {
            if (dataPagerDate.drawId.equals(mDrawID)) {
                dataPagerDate.numOfTicket = numOfTicket;
                updateText(this.pagerDate.getCurrentItem(), this.pagerDate.getCurrentItem(), 0, false, 1);
                break;
            }
        }
    }

    /**
     * Keeps the caller's list itself and does not redraw. The new entries show on the next scroll
     * event or ticket update, and later changes the caller makes to the list are seen then too.
     */
    public void setDataPagerDates(List<DataPagerDate> dataPagerDates) {
        this.dataPagerDates = dataPagerDates;
    }

    public void setDatePagerListener(BitmapLoader datePagerListener) {
        this.datePagerListener = datePagerListener;
    }

    /**
     * The cell right of centre acts as the "next" button.
     */
    public void setNextOnClickListener(OnClickListener onClickListener) {
        dateItem4.setOnClickListener(onClickListener);
    }

    /**
     * The cell left of centre acts as the "previous" button.
     */
    public void setPrevOnClickListener(OnClickListener onClickListener) {
        dateItem2.setOnClickListener(onClickListener);
    }
}
