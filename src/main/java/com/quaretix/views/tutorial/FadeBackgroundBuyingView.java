/*
 * Draws tutorial overlay layers for the buying screen, and optionally a column of check marks
 * placed from screen-size fractions computed once at construction. onDraw paints the layers in a
 * fixed order, each only when present or enabled, so later layers cover earlier ones.
 */
package com.quaretix.views.tutorial;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;

import com.quaretix.R;
import com.quaretix.utils.ALog;

import java.util.ArrayList;

public class FadeBackgroundBuyingView extends View {
    private Drawable drawableBottom;
    private Drawable drawableTop;

    private Drawable drawableArrow;
    private Drawable arrow5Drawable;

    private Drawable checkDrawable;
    private ArrayList<Drawable> resourceList;
    private ArrayList<Drawable> arrowResourceList;

    private boolean drawArrowResource = true;
    private boolean drawArrow5 = false;
    private boolean drawCheckMark = false;

    private int height = 0;
    private int width = 0;
    private int checkMarkHeight = 20;
    private int checkMarkWidth = 30;
    private int checkMarkMarginLeft = 60;
    private int checkMarkMarginTop = 10;
    private int checkMarkMarginTopFirst = 320;

    private int top = 0;

    public FadeBackgroundBuyingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    /**
     * The context must be an Activity, since the cast throws otherwise. Sizes come from the
     * display. On a 1000×2000 screen the height is 50 and the width is 50*43/37 = 58, keeping a
     * 43:37 shape. The left margin is 180-58 = 122 and the gap is 50. With a 30 px small text
     * size, the first top is 900-(50-30)/2-50 = 840.
     */
    private void initLayout() {
        resourceList = new ArrayList<>();
        arrowResourceList = new ArrayList<>();

        Display display = ((Activity)getContext()).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        int screenHeight = size.y;
        int screenWidth = size.x;

        checkMarkHeight = (int)(screenHeight * 0.025);
        checkMarkWidth = checkMarkHeight * 43 / 37;
        checkMarkMarginLeft = (int)(screenWidth * 0.18) - checkMarkWidth;
        checkMarkMarginTop = (int)(screenHeight * 0.025);

        int textSize = (int)(screenHeight * 0.45);
        int textSizePixel = getResources().getDimensionPixelSize(R.dimen.all_size_text_small);

        checkMarkMarginTopFirst = textSize - (checkMarkHeight - textSizePixel) / 2 - checkMarkMarginTop;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // drawableBottom is drawn only when it has been set.
        if(drawableBottom != null) {
            drawableBottom.draw(canvas);
        }
        if(drawableTop != null) {
            drawableTop.draw(canvas);
        }

        if(drawArrowResource) {
            if(drawableArrow != null) {
                drawableArrow.draw(canvas);
                // The fifth arrow is drawn only along with the main arrow, never alone.
                if (drawArrow5) {
                    arrow5Drawable.draw(canvas);
                }
            }
        }

        ALog.debugMessage("draw check mark " + drawCheckMark);
        // Draws eight marks stacked one height plus one gap apart, each box's bottom equal to its
        // top plus the height. With the numbers above, the first spans 890–940 and the second
        // 990–1040.
        if(drawCheckMark) {
            checkDrawable.setBounds(checkMarkMarginLeft,
                    checkMarkMarginTopFirst + checkMarkMarginTop,
                    checkMarkMarginLeft + checkMarkWidth,
                    checkMarkMarginTopFirst + checkMarkHeight + checkMarkMarginTop);
            checkDrawable.draw(canvas);

            for(int j = 1; j < 8; j++) {
                checkDrawable.setBounds(checkMarkMarginLeft,
                        checkMarkMarginTopFirst + checkMarkMarginTop + (checkMarkMarginTop + checkMarkHeight) * j,
                        checkMarkMarginLeft + checkMarkWidth,
                        checkMarkMarginTopFirst + (checkMarkMarginTop + checkMarkHeight) * (j + 1));
                checkDrawable.draw(canvas);
            }
        }
    }
}
