/*
 * A list row that scales itself from its position on screen. The scale follows a parabola over the
 * list height: full size at the middle and 0.8 at the top and bottom edges.
 */
package com.quaretix.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class WheelItemView extends ConstraintLayout {

    private boolean       hasFormula = false;
    private final float   minScale   = 0.8f;
    private float         quadraticCoeff;
    private float         linearCoeff;
    private float         constantCoeff;
    private int           location[];

    public WheelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initLocation();
    }

    // parabola that is minScale at 0 and height, and 1 at height / 2
    private void computeFormula(
            float height) {
        quadraticCoeff = -4 * (1 - minScale) / (height * height);
        linearCoeff = 4 * (1 - minScale) / height;
        constantCoeff = minScale;
    }

    private float scaleFor(
            float middleY) {
        return quadraticCoeff * middleY * middleY + linearCoeff * middleY + constantCoeff;
    }

    private void initLocation() {
        location = new int[2];
    }

    public void updateScale(
            int offset,
            int listHeight) {
        getLocationInWindow(location);

        // The formula is built from the first listHeight only; later changes to the list height
        // are ignored.
        if (!hasFormula) {
            computeFormula(listHeight);
            hasFormula = true;
        }
        // here we want to apply formula for every offset from top to bottom of item
        float middleY = (float) location[1] - offset + listHeight * 380 / 1920;

        float itemScale =  scaleFor(middleY);

        setScaleY(itemScale);
        setScaleX(itemScale);

        // Example: at scale 1.0, a 700-pixel-wide row gets pivot X 700 × (2 − 1/7) / 2 = 650.
        int finalWidth = (int) (getWidth() * (2f - itemScale / 7f) / 2f);

        setPivotX(finalWidth);
    }

    public float getScale() {
        return getScaleY();
    }
}
