package com.quaretix.utils;

import android.animation.IntEvaluator;
import android.view.View;

/** Evaluates an animated height in pixels and applies it to the view's layout height. */
public class HeightEvaluator extends IntEvaluator {
    private final View view;

    public HeightEvaluator(View view) {
        this.view = view;
    }

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        Integer height = super.evaluate(fraction, startValue, endValue);
        view.getLayoutParams().height = height;
        view.requestLayout();
        return height;
    }
}
