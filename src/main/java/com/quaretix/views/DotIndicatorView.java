/*
 * Shows a row or column of circular dots with one highlighted, capped at maxNum dots. The count is
 * stored first and the dots are created only once the layout has a height, either right away in
 * setIndicatorNumberAndSelect or later in onMeasure, and indicatorsSet prevents rebuilding after
 * that. setSelected then maps a position among realDotNum items onto the built dots and moves the
 * active colour from the old dot to the new one.
 */
package com.quaretix.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.quaretix.R;
import com.quaretix.utils.ALog;

public class DotIndicatorView extends LinearLayout {
    private int dotNum = 0;
    /**
     * Count requested by the caller before capping; dotNum is this value limited to maxNum.
     */
    private int realDotNum = 0;
    private int numDotCurrActive = -1;
    /**
     * Colour resource ids, with -1 meaning the Dot defaults of white and grey_dot_indicator; they
     * are read when dots are built, so setColors only affects later rebuilds.
     */
    private int colorActive = -1;
    private int colorInActive = -1;
    private boolean indicatorsSet = false;
    private int maxNum = 20;

    private static class Dot extends View {
        /**
         * Colours are resolved once here, so a Dot keeps the colours in force when it was created.
         */
        public Dot(Context context, int activeColorRes, int inActiveColorRes) {
            super(context);
            Resources res = getContext().getResources();
            if (activeColorRes != -1) {
                this.colorActive = res.getColor(activeColorRes);
            } else {
                this.colorActive = res.getColor(R.color.white);
            }
            if (inActiveColorRes != -1) {
                this.colorInActive = res.getColor(inActiveColorRes);
            } else {
                this.colorInActive = res.getColor(R.color.grey_dot_indicator);
            }
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(colorInActive);
            paint.setStyle(Paint.Style.FILL);
        }

        private final Paint paint;
        private final int colorActive;
        private final int colorInActive;

        public void activate() {
            paint.setColor(colorActive);
            invalidate();
        }

        public void deactivate() {
            paint.setColor(colorInActive);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f, paint);
        }
    }

    public DotIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.TRANSPARENT);
    }

    private void rebuildDots() {
        removeAllViews();
        // Dot diameter is the smaller side of this view, so in a horizontal row of height 10 each
        // dot is 10px with a 10px gap before every dot except the first.
        int d = getHeight() < getWidth() ? getHeight() : getWidth();
        Dot dot = new Dot(getContext(), colorActive, colorInActive);
        LayoutParams lp = new LayoutParams(d, d);
        dot.setLayoutParams(lp);
        addView(dot);

        for (int i = 0; i < dotNum - 1; i++) {
            dot = new Dot(getContext(), colorActive, colorInActive);
            lp = new LayoutParams(d, d);
            if (getOrientation() == HORIZONTAL) {
                lp.leftMargin = d;
            } else {
                // Vertical stacks use half the diameter as the gap.
                lp.topMargin = d / 2;
            }
            dot.setLayoutParams(lp);
            addView(dot);
        }
        invalidate();
    }

    /**
     * Only clears flags; existing dots stay until the next count call or measure pass rebuilds
     * them.
     */
    public void reset() {
        indicatorsSet = false;
        numDotCurrActive = -1;
    }

    public void setColors(int active, int inActive) {
        this.colorActive = active;
        this.colorInActive = inActive;
    }

    public void setIndicatorNumberAndSelect(int num, int selected) {
        realDotNum = num;
        dotNum = Math.min(maxNum, num);
        ALog.errorMessage("setIndicatorNumber " + num + " @dotNum=" + dotNum);
        // Rebuilds only on the first call after construction or reset and only once laid out;
        // later calls update the counts but keep the existing dots.
        if (!indicatorsSet && getHeight() > 0) { //first loading
            ALog.errorMessage("setIndicatorNumber in if");
            indicatorsSet = true;
            rebuildDots();
            setSelected(selected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Covers the case where the count arrived before the view had a height; selection then
        // starts at dot 0.
        if (!indicatorsSet && getHeight() > 0 && dotNum > 0) {
            indicatorsSet = true;
            rebuildDots();
            setSelected(0);
        }
    }

    public void setIndicatorNumber(int num) {
        setIndicatorNumberAndSelect(num, 0);
    }

    public void setIndicatorsNumberVertical(int count) {
        setOrientation(VERTICAL);
        setIndicatorNumber(count);
    }

    public void setMaxNum(int n) {
        this.maxNum = n;
    }

    public void setSelected(int num) {
        if (numDotCurrActive == num) {
            return;
        }
        try {
            if (getChildCount() > 0) {
                if (num < 0 || num > realDotNum) {
                    return;
                }

                if (realDotNum > maxNum) {
                    // The multiplication and division are integer, so the result is floored before
                    // Math.round; with 40 items and 20 dots, position 7 maps to 3. When that lands
                    // exactly two dots behind the active one it steps back only one, so with dot 5
                    // active a mapped 3 becomes 4.
                    num = Math.round((num * maxNum) / (realDotNum));
                    if (num == (numDotCurrActive - 2)) {
                        num = numDotCurrActive - 1;
                    }
                }

                if (num != numDotCurrActive) {
                    if (numDotCurrActive != -1) {
                        View indicator = getChildAt(numDotCurrActive);
                        if (indicator != null) {
                            ((Dot) indicator).deactivate();
                        }
                    }
                    View activeDot = getChildAt(num);
                    if (activeDot != null) {
                        ((Dot) activeDot).activate();
                    }
                    numDotCurrActive = num;
                }
            }
        } catch (Exception ex) {
            // Any exception, such as a child that is not a Dot, is printed and the selection
            // update stops at that point.
            ex.printStackTrace();
        }
    }
}
