/*
 * A number ball made of shadow, inset and ball images under a number label. A boolean XML
 * attribute, read before inflation, swaps in red ball and inset drawables.
 */
package com.quaretix.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaretix.R;

public class TrayNumberBallView extends RelativeLayout {

    private ImageView imageViewShadow;
    private ImageView imageViewInset;
    private ImageView imageViewBall;

    private TextView textViewNumber;

    private boolean isRegularNumber = true;

    public TrayNumberBallView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ball_type);
        // Reads index 0 of the ball_type styleable, defaulting to true. The value must be known
        // before initViews, which picks the drawables from it.
        isRegularNumber = ta.getBoolean(0, true);

        ta.recycle();

        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.tray_number_ball_view, this);

        imageViewShadow = findViewById(R.id.imageViewShadow);
        imageViewInset = findViewById(R.id.imageViewInset);
        imageViewBall = findViewById(R.id.imageViewBall);
        textViewNumber = findViewById(R.id.textViewNumber);

        if (!isRegularNumber) {
            imageViewBall.setImageResource(R.drawable.ball_tray_red);
            imageViewInset.setImageResource(R.drawable.number_inset_red);
        }
    }

    /**
     * Converts the number with String.valueOf, so 7 is shown as "7".
     */
    public void setNumber(int number) {
        setNumber(String.valueOf(number));
    }

    /**
     * Every call shows the shadow and ball and hides the inset, whatever their earlier state.
     */
    public void setNumber(String number) {
        imageViewShadow.setVisibility(VISIBLE);
        imageViewBall.setVisibility(VISIBLE);
        imageViewInset.setVisibility(GONE);

        textViewNumber.setText(number);
    }
}
