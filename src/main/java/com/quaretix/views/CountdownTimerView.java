/*
 * Draws a square countdown dial whose coloured arc shrinks from a 300-degree sweep toward nothing
 * as a target time approaches, with either a short label or an hours:minutes:seconds readout in
 * the centre. Callers choose between showText for a fixed label, updateTextForDate for a one-off
 * snapshot and startCountdown for a live display, and each clears the time strings and any earlier
 * timer before setting its own state. The shared fields angle, indicatorColor, text and the three
 * time strings are written by these entry points and by the per-second CountDownTimer callback,
 * then read by onDraw through drawFullDial or drawSimpleCircle. The stored target lets a timer
 * stopped on detach be restarted on reattach.
 */
package com.quaretix.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;

import com.quaretix.R;
import com.quaretix.model.setting.TextThemeStyle;
import com.quaretix.provider.ThemeProvider;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;
import net.soulwolf.widget.ratiolayout.widget.RatioView;

public class CountdownTimerView extends RatioView {
    private static final String TAG = CountdownTimerView.class.getSimpleName();
    /**
     * Live per-second timer, non-null only while a countdown from startCountdown runs;
     * startCountdown cancels any existing one before creating another.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Target of the running countdown; it is kept when the view is detached so onAttachedToWindow
     * can restart from it, and cleared by cancelCountdown and onFinish.
     */
    private Date mCountDownTo;

    private Paint backgroundPaint;
    private Paint remainingPaint;
    private Paint outilinePaint;
    private Paint borderPaint;
    private Paint fillingPaint;
    private Paint textPaint;

    private RectF oval;
    private RectF innerOutlineOval;
    private RectF outerOutlineOval;

    // the dial starts at this angle
    private final float rangeStartAngle = 120f;
    // dial is this many degrees between start and stop
    private final float rangeRemainingAngle = 300f;

    /**
     * Both widths are replaced in initPaints by 20dp and 1dp converted to pixels; these starting
     * values only hold until then.
     */
    private float lineWidth = 20f;
    private float outlineWidth = 2f;
    /**
     * Set to the pixel value of outlineWidth in initPaints, yet used as a sweep in degrees for the
     * small caps at the dial ends and at the indicator start, so at a density of 3 the caps span 3
     * degrees.
     */
    private float borderAngle = 2f;
    private boolean disableState;

    // the values are the mapping from valuesOfRange to rangeOfAngles
    // the angle = m * minutesRemaining + b
    // y = mx +b
    // y1 = m * x1 + b
    // y2 = m * x2 + b
    // y1 -y2 = (m*x1 + b) - (m*x2 + b) == m*x1 - m*x2 == m*(x1-x2)
    // m = (y1-y2) / (x1-x2)
    // unit: angle degree/time remaining
    // s1: 7 days and 2 days
    private final float angleSlope1 = -0.02058333f;
    /**
     * Worked check: 10080 min gives about 122.5 degrees and 2880 min about 270.7, so the start of
     * the remaining arc moves clockwise as days run out.
     */
    private final float angleOffset1 = 330f;

    // s2: 2 days and 2 hours
    private final float angleSlope2 = -0.01811594f;
    /**
     * At 2880 min this gives 270 degrees and at 120 min 320 degrees, roughly continuing the first
     * segment.
     */
    private final float angleOffset2 = 322.17392f;

    // s3: 2 hours to 0
    private final float angleSlope3 = -0.8333333f;
    /**
     * At 120 min this gives 320 and at 0 min 420, which equals rangeStartAngle plus
     * rangeRemainingAngle, so the remaining arc closes to zero exactly when time is up.
     */
    private final float angleOffset3 = 420f;

    private final float timeTextSizeDefault = 9;
    private final float timeTextSizeNormal = 9.5f;
    private final float timeTextSizeLarge = 11;

    /**
     * Label drawn whenever any time string is null; empty until one of the entry points sets it.
     */
    private String text = "";
    private String textHour;
    private String textMinute;
    private String textMillisecond;

    /**
     * 0 means text-only mode from showText and suppresses all arcs, -1 means the target is already
     * past and draws the empty dial, and any other value lies roughly in 120..420 and marks where
     * the remaining arc begins.
     */
    private float angle = 0;
    /**
     * Holds a color resource id, not a color; it is resolved through the resources on each draw.
     */
    private int indicatorColor = R.color.countdown_timer_color_green;
    private boolean fill;
    private boolean onlyCircleAndText;
    /**
     * Set once the three ovals are first built in drawFullDial, so they are sized from the view's
     * dimensions at the first draw and reused afterwards.
     */
    private boolean measured = false;
    private boolean fromGroupDraw;
    private boolean greyBackground = false;
    /**
     * Zero keeps the default text size of height / 2.5; any positive value divides the height
     * instead.
     */
    private float textSizeFactor = 0;

    private int fromType = 0; // 0 default, 1 group, otherwise ticket

    /**
     * Attribute index 0 of the styleable array becomes fromType before initPaints runs, which
     * matters because initPaints picks the typeface from fromType.
     */
    public CountdownTimerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (attributeSet != null) {
            TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.CountDownTimerThemeStyle);
            if (ta.hasValue(0)) {
                fromType = ta.getInt(0, 0);
            }
            ta.recycle();
        }
        initPaints();
    }

    /**
     * Splits the remaining time into total hours (not wrapped at 24), minutes within the hour and
     * seconds within the minute, each padded to two digits. For 3,725,000 ms this yields "01:",
     * "02:" and "05", with textMillisecond receiving the seconds.
     */
    private void formatTime(long millisUntilDone) {
        long hour = TimeUnit.MILLISECONDS.toHours(millisUntilDone);
        long minute = TimeUnit.MILLISECONDS.toMinutes(millisUntilDone) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilDone));
        long millis = TimeUnit.MILLISECONDS.toSeconds(millisUntilDone) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilDone));
        textHour = String.valueOf(hour) + ":";
        if (hour < 10) {
            textHour = "0" + textHour;
        }
        textMinute = String.valueOf(minute) + ":";
        if (minute < 10) {
            textMinute = "0" + textMinute;
        }
        textMillisecond = String.valueOf(millis);
        if (millis < 10) {
            textMillisecond = "0" + textMillisecond;
        }
    }

    /**
     * Flat variant: a filled circle over the whole width, a thin outline whose radius is reduced
     * by half the stroke so it stays inside the bounds, and the label centred in white at 14dp.
     */
    private void drawSimpleCircle(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, fillingPaint);

        canvas.drawCircle(getWidth() / 2, getHeight() / 2, (getWidth() - outlineWidth) / 2, outilinePaint);
        textPaint.setColor(getContext().getResources().getColor(R.color.white));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics()));
        // Subtracting half of descent plus ascent (ascent is negative) shifts the baseline so the
        // glyphs are vertically centred on the view's middle.
        canvas.drawText(text, getWidth() / 2, getHeight() / 2 - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    /**
     * Sweep from the indicator's start to the dial end at 420 degrees; with angle 370 (60 min
     * left) it is 50 degrees.
     */
    private float getIndicatorRemainingAngle() {
        return (rangeRemainingAngle + rangeStartAngle) - angle;
    }

    /**
     * Backs the indicator start off by one cap width so the border tick drawn at this angle
     * overlaps the arc's leading edge.
     */
    private float getIndicatorStartAngle() {
        return angle - borderAngle;
    }

    private void drawFullDial(Canvas canvas) {
        // m is 4dp in pixels, the gap that places innerOutlineOval inside and outerOutlineOval
        // outside the quarter-line-width inset.
        float m = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        if (!measured) {
            float lw = lineWidth / 4;
            oval = new RectF(outlineWidth + lw, outlineWidth + lw, getWidth() - lw, getHeight() - lw - outlineWidth / 2);
            innerOutlineOval = new RectF(lw + m, lw + m, getWidth() - lw - m, getHeight() - lw - m);
            outerOutlineOval = new RectF(lw - m, lw - m, getWidth() - lw + m, getHeight() - lw + m);
            measured = true;
        }
        if (fill) {
            textPaint.setColor(getContext().getResources().getColor(R.color.white));
        } else {
            textPaint.setColor(getContext().getResources().getColor(R.color.grey7));
        }
        // Arcs are skipped entirely in text-only mode (angle 0); for an expired target (angle -1)
        // only the grey track, outline and end caps are drawn.
        if (angle != 0) {
            // The grey track sits behind the indicator only when the dial is unfilled or a grey
            // background was requested.
            if (!fill || greyBackground) {
                canvas.drawArc(innerOutlineOval, rangeStartAngle, rangeRemainingAngle, false, backgroundPaint);
            }

            if (angle > 0) {
                remainingPaint.setColor(getContext().getResources().getColor(indicatorColor));
                // Widening the sweep by two cap widths lets the arc run under both the start tick
                // and the end cap at 420 degrees.
                canvas.drawArc(oval, getIndicatorStartAngle(), getIndicatorRemainingAngle() + 2 * borderAngle, false, remainingPaint);
                canvas.drawArc(innerOutlineOval, getIndicatorStartAngle(), borderAngle, false, borderPaint);
            }
            // Outer outline and the two white caps just outside 120 and 420 degrees frame the full
            // 300-degree range whatever time is left.
            canvas.drawArc(outerOutlineOval, rangeStartAngle - borderAngle, rangeRemainingAngle + 2 * borderAngle, false, outilinePaint);
            canvas.drawArc(innerOutlineOval, rangeStartAngle - borderAngle, borderAngle, false, borderPaint);
            canvas.drawArc(innerOutlineOval, rangeStartAngle + rangeRemainingAngle, borderAngle, false, borderPaint);
        }
        textPaint.setTextSize(getHeight() / 2.5f);
        if (textSizeFactor > 0) {
            textPaint.setTextSize(getHeight() / textSizeFactor);
        }
        if (fromType == 0) {
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        }
        // A filled dial gets a complete inner ring; an unfilled one gets only the dial span plus
        // caps.
        canvas.drawArc(innerOutlineOval, rangeStartAngle - borderAngle, fill ? 360 : (rangeRemainingAngle + 2 * borderAngle), false, outilinePaint);
        // The fill disc is drawn after the arcs and inset by 2m, so it covers their centre and
        // leaves the ring visible.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - 2 * m, fillingPaint);
        // drawTimeText overrides the text size set above whenever the time strings exist.
        drawTimeText(canvas);
    }

    //draw time: 0:00:00
    private void drawTimeText(Canvas canvas) {
        // Any null piece means label mode (showText or updateTextForDate cleared them), so only
        // text is drawn, at the size chosen in drawFullDial.
        if (this.textHour == null || this.textMinute == null || textMillisecond == null) {
            canvas.drawText(text, getWidth() / 2, getHeight() / 2 - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            return;
        }
        float timeTextSize = timeTextSizeDefault;
        // 9sp by default, 9.5sp on a grey background or when drawn in a group.
        if (greyBackground || fromGroupDraw) {
            timeTextSize = timeTextSizeNormal;
        }

        // draw time label
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, timeTextSize, getResources().getDisplayMetrics()));
        float textHourLeng = textPaint.measureText(textHour);
        float textMinuteLeng = textPaint.measureText(textMinute);
        float textMilsLeng = textPaint.measureText(textMillisecond);
        float timeWidth = textHourLeng + textMinuteLeng + textMilsLeng;
        // textPaint is centre-aligned, so each x below is the centre of its segment; for example
        // width 100 and timeWidth 60 put the hour segment's centre at 40 / 1.4, about 28.6.
        float hourStartX = (this.getWidth() - timeWidth) / 1.4f;
        float timeTextY = getHeight() / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        textPaint.setColor(getContext().getResources().getColor(R.color.white));

        // Grey digits on unfilled or grey dials unless the view is drawn in a group, which keeps
        // them white.
        if ((greyBackground || !fill) && !fromGroupDraw) {
            textPaint.setColor(getContext().getResources().getColor(R.color.grey7));
        }
        canvas.drawText(textHour, hourStartX, timeTextY, textPaint);
        float minuteStartX = hourStartX + textHourLeng;
        canvas.drawText(textMinute, minuteStartX, timeTextY, textPaint);

        // The seconds segment is drawn orange in every case, after the first two segments have
        // used their colour.
        textPaint.setColor(getContext().getResources().getColor(R.color.main_color_orange));
        canvas.drawText(textMillisecond, minuteStartX + textMinuteLeng, timeTextY, textPaint);
    }

    /**
     * Per-tick variant of the banding in updateTextForDate: above 2 days it uses blue and sets
     * text to days, while at or below 2 days it fills the hours:minutes:seconds strings instead
     * and leaves text unchanged. For diffInMin 60 the angle is 370 and the colour red. Returns the
     * unit label string for the band.
     */
    private String setCountdownState(long diffInMin, long diffBeetwen) {
        String unit;
        if (diffInMin > 10080) {
            //7 days
            text = ">7";
            angle = 120;
            indicatorColor = R.color.countdown_timer_color_blue;
            unit = getContext().getString(R.string.tda_days_left);
        } else if (diffInMin > 2880) {
            //2-7 days
            indicatorColor = R.color.countdown_timer_color_blue;
            long numDays = diffInMin / 1440;
            angle = angleSlope1 * diffInMin + angleOffset1;
            text = String.valueOf(numDays);
            unit = getContext().getString(R.string.tda_days_left);
        } else if (diffInMin > 120) {
            //2hours - 2 days
            indicatorColor = R.color.countdown_timer_color_yellow;
            angle = angleSlope2 * diffInMin + angleOffset2;
            formatTime(diffBeetwen);
            unit = getContext().getString(R.string.draw);
        } else {
            indicatorColor = R.color.countdown_timer_color_red;
            angle = angleSlope3 * diffInMin + angleOffset3;
            formatTime(diffBeetwen);
            unit = getContext().getString(R.string.draw);
        }

        return unit;
    }

    /**
     * Widths are converted to pixels first because every stroke width below derives from them;
     * border and background strokes are lineWidth less 2.5 outline widths, and the indicator
     * stroke is half the line width.
     */
    private void initPaints() {
        outlineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        borderAngle = outlineWidth;

        outilinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outilinePaint.setColor(getResources().getColor(R.color.white));
        outilinePaint.setStyle(Paint.Style.STROKE);
        outilinePaint.setStrokeWidth(outlineWidth);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(getResources().getColor(R.color.white));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(lineWidth - outlineWidth * 2.5f);

        remainingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        remainingPaint.setColor(getResources().getColor(indicatorColor));
        remainingPaint.setStyle(Paint.Style.STROKE);
        remainingPaint.setStrokeWidth(lineWidth / 2);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(getResources().getColor(R.color.grey7));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(lineWidth - outlineWidth * 2.5f);

        fillingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillingPaint.setColor(getResources().getColor(R.color.countdown_timer_color_green));
        fillingPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);

        //set font type
        if (fromType != 0) {
            String classSimplyName = getClass().getSimpleName() + (fromType == 1 ? "Group" : "Ticket");
            Typeface typeTextFace = ThemeProvider.INSTANCE.getScreenTypeface(getContext(), classSimplyName, TextThemeStyle.getBodyType(), textPaint.getTypeface());
            if (typeTextFace != null) {
                textPaint.setTypeface(typeTextFace);
            }
        }
        // In the layout editor a snapshot at the current time gives the preview content; depending
        // on whether the clock advanced between the two reads it shows either the expired state or
        // the 0-minute band.
        if (isInEditMode()) {
            Date c = new Date();
            Calendar s = Calendar.getInstance();
            s.setTime(c);
            updateTextForDate(c, true);
        }
        // A width-based 1:1 ratio keeps the view square, which the drawing relies on when it uses
        // the width as the circle's diameter.
        setRatio(RatioDatumMode.DATUM_WIDTH, 1, 1);
    }

    /**
     * Switches to label mode: angle 0 hides the arcs, the live timer and its stored target are
     * dropped, and nulling the time strings routes drawing to the plain label. Fill colour turns
     * grey only when disableState was set beforehand.
     */
    public void showText(String text, boolean fill) {
        this.text = text;
        this.fill = fill;
        this.angle = 0;
        cancelCountdown();
        textHour = textMinute = textMillisecond = null;
        if (disableState) {
            fillingPaint.setColor(getContext().getResources().getColor(R.color.grey5));
        }
        invalidate();
    }

    /**
     * One-off snapshot with no timer: clears any countdown, picks a band from whole minutes left
     * (truncated, so 119.9 min counts as 119) and returns the displayed text and its unit. Above
     * 10080 min it shows ">7" days at 120 degrees, above 2880 whole days, above 120 whole hours,
     * otherwise minutes; for 5760 min left the text is "4" and the angle about 211.4.
     */
    public Pair<String, String> updateTextForDate(Date countDownTo, boolean fill) {
        String unit;
        cancelCountdown();
        textHour = textMinute = textMillisecond = null;
        this.fill = fill;
        Calendar n = Calendar.getInstance();
        if (countDownTo.before(n.getTime())) {
            angle = -1;
            text = "0";
            unit = getContext().getString(R.string.tda_minutes_left);
        } else {
            Calendar s = Calendar.getInstance();
            s.setTime(countDownTo);
            long diffInMs = countDownTo.getTime() - n.getTimeInMillis();
            long diffInMin = diffInMs / 60000;
            if (diffInMin > 10080) {
                //7 days
                text = ">7";
                angle = 120;
                indicatorColor = R.color.countdown_timer_color_green;
                unit = getContext().getString(R.string.tda_days_left);
            } else if (diffInMin > 2880) {
                //2-7 days
                indicatorColor = R.color.countdown_timer_color_green;
                long numDays = diffInMin / 1440;
                angle = angleSlope1 * diffInMin + angleOffset1;
                text = String.valueOf(numDays);
                unit = getContext().getString(R.string.tda_days_left);
            } else if (diffInMin > 120) {
                //2hours - 2 days
                indicatorColor = R.color.countdown_timer_color_yellow;
                long numHours = diffInMin / 60;
                angle = angleSlope2 * diffInMin + angleOffset2;
                text = String.valueOf(numHours);
                unit = getContext().getString(R.string.tda_hours_left);
            } else {
                indicatorColor = R.color.countdown_timer_color_red;
                angle = angleSlope3 * diffInMin + angleOffset3;
                text = String.valueOf(diffInMin);
                unit = getContext().getString(R.string.tda_minutes_left);
            }
        }
        invalidate();
        return new Pair<>(text, unit);
    }

    /**
     * Starts a live countdown and returns the initial text and unit. The fill colour is set first;
     * a past target shows 00:00:00 with angle -1 and no timer, otherwise the current band is
     * computed once immediately and again on every one-second tick.
     */
    public Pair<String, String> startCountdown(Date countDownTo, boolean fill) {
        this.fill = fill;
        textHour = null;
        textMinute = null;
        textMillisecond = null;
        int colorFillDraw;
        if (fill) {
            if (!fromGroupDraw) {
                colorFillDraw = R.color.button_time;
                fillingPaint.setColor(getResources().getColor(colorFillDraw));
            } else {
                //set color draw
                colorFillDraw = R.color.countdown_timer_color_green;
                if (disableState) {
                    colorFillDraw = R.color.grey5;
                }
                fillingPaint.setColor(getResources().getColor(colorFillDraw));
            }
        } else {
            fillingPaint.setColor(getResources().getColor(R.color.countdown_timer_color_bg_not_fill));
        }
        Calendar n = Calendar.getInstance();
        String unit;
        if (countDownTo.before(n.getTime())) {
            cancelCountdown();
            angle = -1;
            text = "0";
            textHour = "00:";
            textMinute = "00:";
            textMillisecond = "00";
            // set unit label
            unit = getContext().getString(R.string.draw);
        } else {
            Calendar s = Calendar.getInstance();
            s.setTime(countDownTo);
            long diffInMs = countDownTo.getTime() - n.getTimeInMillis();
            long diffInMin = diffInMs / 60000;
            // The exact millisecond span; it seeds both formatTime and the timer length.
            long differBetween = countDownTo.getTime() - n.getTimeInMillis();
            unit = setCountdownState(diffInMin, differBetween);
            if (mCountDownTimer != null) {
                //canceling old timer
                mCountDownTimer.cancel();
                mCountDownTimer = null;
            }

            // Each tick recomputes band, angle and strings from millisUntilDone rather than the
            // wall clock, then redraws.
            mCountDownTimer = new CountDownTimer(differBetween, 1000) {
                @Override
                public void onTick(long millisUntilDone) {
                    long diffInMs = millisUntilDone;
                    long diffInMin = diffInMs / 60000;
                    setCountdownState(diffInMin, diffInMs);
                    invalidate();
                }

                @Override
                public void onFinish() {
                    // The view keeps the last tick's state; clearing mCountDownTo stops
                    // onAttachedToWindow from restarting a finished countdown.
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                    mCountDownTo = null;
                    invalidate();
                }
            }.start();
            // Stored after the timer starts so a detach and reattach can resume toward the same
            // target.
            mCountDownTo = countDownTo;
        }
        invalidate();
        return new Pair<>(text, unit);
    }

    /**
     * Drops both the timer and its target, so unlike onDetachedFromWindow nothing is restarted on
     * reattach.
     */
    private void cancelCountdown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mCountDownTo = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A timer stopped by detach leaves mCountDownTo set; restarting recomputes the remaining
        // time from now, so time spent detached is accounted for.
        if (mCountDownTo != null && mCountDownTimer == null) {
            startCountdown(mCountDownTo, fill);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the timer is cancelled; the target is kept for the restart in onAttachedToWindow.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!onlyCircleAndText) {
            drawFullDial(canvas);
        } else {
            drawSimpleCircle(canvas);
        }
    }

    public void setDisableState(boolean isDisable) {
        this.disableState = isDisable;
    }

    public void setFromGroupDraw(boolean fromGroupDraw) {
        this.fromGroupDraw = fromGroupDraw;
    }

    public void setGreyBackground(boolean greyBackground) {
        this.greyBackground = greyBackground;
    }

    public void setTextSizeFactor(float factor) {
        this.textSizeFactor = factor;
    }
}
