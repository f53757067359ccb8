/*
 * Shows a tutorial popup over an activity by adding itself to the window's content FrameLayout,
 * with a triangle pointer above or below the box aimed at a target x. showAt and
 * showAtWithCallback store the step, place the pointer and call updateStepView, which hands off to
 * one method per step that sets the border, visibilities, texts and step indicators. show sets the
 * box's y and plays a scale and fade-in; hide plays the reverse, removes the view and calls back.
 * These calls share the open, animating and attached flags. Call setMaxStep before showing so the
 * step text has its total.
 */
package com.quaretix.views;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaretix.R;
import com.quaretix.callbacks.DialogCallback;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.utils.AnimFactory;

import app.util.AnimatorEndListener;
import app.util.DimensionUtils;

public class ProgressDialogView extends LinearLayout {
    private TextView mTextDescription;
    private TextView mTextStepNumber;
    private ImageView mImageStepFirst;
    private ImageView mImageStepSecond;
    private ImageView mImageStepThird;
    private ImageView mImageStepFourth;
    private ImageView mImageIconArrow;
    private Button mButtonAction;

    private LinearLayout mLayContent;

    private View mSpaceTopView;

    private LinearLayout layoutContainer;
    private TriangleView triangleViewBottom;
    private TriangleView triangleViewTop;
    private FrameLayout rootView;


    /**
     * isOpen becomes true only when a fade-in ends and false when a fade-out ends.
     * isAnimationInProgress is set by the showAt methods and hide, and cleared in those same end
     * listeners, so hide does nothing between a showAt call and the end of its fade-in.
     */
    private boolean isOpen = false;
    private boolean isAnimationInProgress = false;
    private int maxStep = 0;
    private int currentStep = 0;

    private int yOffset = 0;

    /**
     * Mirrors whether this view is attached to a window, kept by onAttachedToWindow and
     * onDetachedFromWindow; show checks it before adding itself to rootView.
     */
    private boolean isAttachedWindow = false;


    /**
     * Receives the y at which the box should be placed, computed by applyOffset once the box has
     * been laid out.
     */
    public interface OffsetCallback {
        /**
         *
         * @param offset compute offset
         */
        void onOffsetChanged(float offset);
    }

    public ProgressDialogView(Context context) {
        super(context);
        // The context must be an Activity or this cast throws ClassCastException; the popup
        // attaches to that activity's android.R.id.content layout, not to any parent it might be
        // declared in.
        rootView = (FrameLayout) ((Activity)context).getWindow().getDecorView().findViewById(android.R.id.content);
        initViews();
    }

    /**
     * Init Views
     */
    private void initViews() {
        View.inflate(getContext(), R.layout.dialog_progress_view, this);
        layoutContainer = findViewById(R.id.layoutContainer);
        this.mLayContent = (LinearLayout) findViewById(R.id.lay_content);
        this.mTextDescription = (TextView) findViewById(R.id.tv_description);
        this.mTextStepNumber = (TextView) findViewById(R.id.tv_step_number);
        this.triangleViewTop = (TriangleView) findViewById(R.id.triangleViewTop);
        this.triangleViewBottom = (TriangleView) findViewById(R.id.triangleViewBottom);
        this.mImageStepFirst = findViewById(R.id.img_step_first);
        this.mImageStepSecond = findViewById(R.id.img_step_second);
        this.mImageStepThird = findViewById(R.id.img_step_third);
        this.mImageStepFourth = findViewById(R.id.img_step_fourth);
        this.mImageIconArrow = findViewById(R.id.img_icon_arrow);
        this.mButtonAction = (Button) findViewById(R.id.bt_action);
        this.mSpaceTopView = findViewById(R.id.view_space_top);
        // Runs after every child lookup, so the whole inflated tree under layoutContainer exists
        // when it is handed over.
        ThemeProvider.INSTANCE.applyScreenNameRecursively(this.getClass().getSimpleName(), layoutContainer);
    }

    /**
     * Apply offset after measure height
     * @param offsetCallback interface caller
     * @param isTop showing detect
     * @param offset of target view
     */
    private void applyOffset(OffsetCallback offsetCallback, boolean isTop, float offset) {
        // With the pointer on top, the box hangs below the target and y passes through unchanged.
        // With the pointer at the bottom, the box's height is subtracted so its lower edge meets
        // the target: a target of 900 px and a height of 300 px give 600.
        if (isTop) {
            offsetCallback.onOffsetChanged(offset);
        } else {
            offsetCallback.onOffsetChanged(offset - layoutContainer.getHeight());
        }
    }

    /**
     * Set view when showing step 5
     */
    private void showStepFive() {
        // Step five uses its own border and a gray pointer. Its pointer x replaces the one set in
        // showAt or showAtWithCallback just before updateStepView, putting the pointer 48 dp right
        // of the box's left edge instead of at the target.
        mLayContent.setBackgroundResource(R.drawable.border_dialog_create_group_instruciton_invite);
        this.triangleViewBottom.setTriangleColor(Color.parseColor("#969797"));
        this.triangleViewBottom.invalidate();
        this.triangleViewBottom.setX(layoutContainer.getX() + DimensionUtils.dpToPx(getContext(), 48.0F));
        if (mSpaceTopView.getVisibility() == VISIBLE){
            // Unlike steps one and two, the top spacer becomes invisible rather than gone, so it
            // still takes up its space in the layout.
            mSpaceTopView.setVisibility(INVISIBLE);
        }
        if (mImageIconArrow.getVisibility() == VISIBLE){
            mImageIconArrow.setVisibility(GONE);
        }
        if (mTextDescription.getVisibility() == GONE) {
            mTextDescription.setVisibility(VISIBLE);
        }
        if (mButtonAction.getVisibility() == VISIBLE) {
            mButtonAction.setVisibility(GONE);
        }
        //Text Number is currentStep - 1. Do not increase if currentStep who out of maxStep
        int mCurrentStep = (currentStep - 1) > maxStep ? maxStep:(currentStep - 1);
        String text = String.format(
                    getResources().getString(R.string.step_of_number),
                    String.valueOf(mCurrentStep),
                    String.valueOf(maxStep));
        mTextDescription.setText(R.string.create_group_tutorial_new_members);
        mTextStepNumber.setText(text);
        if (mImageStepFirst.isSelected() == false) {
            mImageStepFirst.setSelected(true);
        }
        if (mImageStepSecond.isSelected() == false) {
            mImageStepSecond.setSelected(true);
        }
        if (mImageStepThird.isSelected() == false) {
            mImageStepThird.setSelected(true);
        }
        if (mImageStepFourth.isSelected() == false){
            mImageStepFourth.setSelected(true);
        }
    }

    /**
     * Set view when showing step 1
     */
    private void showStepOne() {
        // Step one uses the standard border, removes the top spacer, shows the arrow icon and
        // description, and hides the action button.
        mLayContent.setBackgroundResource(R.drawable.border_dialog_create_group_instruciton);
        if (mSpaceTopView.getVisibility() == VISIBLE){
            mSpaceTopView.setVisibility(GONE);
        }
        if (mImageIconArrow.getVisibility() == GONE){
            mImageIconArrow.setVisibility(VISIBLE);
        }
        if (mTextDescription.getVisibility() == GONE) {
            mTextDescription.setVisibility(VISIBLE);
        }
        if (mButtonAction.getVisibility() == VISIBLE) {
            mButtonAction.setVisibility(GONE);
        }
        String text = String.format(
                getResources().getString(R.string.step_of_number),
                String.valueOf(currentStep),
                String.valueOf(maxStep));
        mTextDescription.setText(R.string.enter_a_name_for_the_group_above);
        mTextStepNumber.setText(text);
        // Only the first indicator stays selected; the others are cleared, so returning here from
        // a later step resets them.
        if (mImageStepFirst.isSelected() == false) {
            mImageStepFirst.setSelected(true);
        }
        if (mImageStepSecond.isSelected() == true) {
            mImageStepSecond.setSelected(false);
        }
        if (mImageStepThird.isSelected() == true) {
            mImageStepThird.setSelected(false);
        }
        if (mImageStepFourth.isSelected() == true){
            mImageStepFourth.setSelected(false);
        }
    }

    /**
     * Like step three, step four hides the description and shows the action button, so that
     * button's text and click handler must come from setActionButton. The description text is left
     * as it was.
     */
    private void showStepFour() {
        this.mLayContent.setBackgroundResource(R.drawable.border_dialog_create_group_instruciton);
        if (mSpaceTopView.getVisibility() == GONE){
            mSpaceTopView.setVisibility(VISIBLE);
        }
        if (mTextDescription.getVisibility() == VISIBLE) {
            mTextDescription.setVisibility(GONE);
        }
        if (mButtonAction.getVisibility() == GONE) {
            mButtonAction.setVisibility(VISIBLE);
        }
        //Do not increase stepNumber if currentStep who out of maxStep
        int mCurrentStep = currentStep > maxStep ? maxStep:currentStep;
        String text = String.format(
                getResources().getString(R.string.step_of_number),
                String.valueOf(mCurrentStep),
                String.valueOf(maxStep));
        mTextStepNumber.setText(text);
        if (mImageStepFirst.isSelected() == false) {
            mImageStepFirst.setSelected(true);
        }
        if (mImageStepSecond.isSelected() == false) {
            mImageStepSecond.setSelected(true);
        }
        if (mImageStepThird.isSelected() == false) {
            mImageStepThird.setSelected(true);
        }
        if (mImageStepFourth.isSelected() == false){
            mImageStepFourth.setSelected(true);
        }
    }

    /**
     * Set view when showing step 2
     */
    private void showStepTwo() {
        // Step two hides the arrow icon that step one shows, keeps the description and sets its
        // text for this step.
        mLayContent.setBackgroundResource(R.drawable.border_dialog_create_group_instruciton);
        if (mSpaceTopView.getVisibility() == VISIBLE){
            mSpaceTopView.setVisibility(GONE);
        }
        if (mImageIconArrow.getVisibility() == VISIBLE){
            mImageIconArrow.setVisibility(GONE);
        }
        if (mTextDescription.getVisibility() == GONE) {
            mTextDescription.setVisibility(VISIBLE);
        }
        if (mButtonAction.getVisibility() == VISIBLE) {
            mButtonAction.setVisibility(GONE);
        }
        String text = String.format(
                getResources().getString(R.string.step_of_number),
                String.valueOf(currentStep),
                String.valueOf(maxStep));
        mTextDescription.setText(R.string.tap_picture_area_to_upload_a_photo_for_the_group);
        mTextStepNumber.setText(text);
        // The first two indicators are selected and the third and fourth cleared.
        if (mImageStepFirst.isSelected() == false) {
            mImageStepFirst.setSelected(true);
        }
        if (mImageStepSecond.isSelected() == false) {
            mImageStepSecond.setSelected(true);
        }
        if (mImageStepThird.isSelected() == true) {
            mImageStepThird.setSelected(false);
        }
        if (mImageStepFourth.isSelected() == true){
            mImageStepFourth.setSelected(false);
        }
    }

    /**
     * Update view when update step
     */
    private void updateStepView() {
        // Values outside 1 to 5, including the initial 0, match no case, so the view keeps
        // whatever the previous step set up.
        switch (currentStep) {
            case 1:
                showStepOne();
                break;
            case 2:
                showStepTwo();
                break;
            case 3:
                showStepThree();
                break;
            case 4:
                showStepFour();
                break;
            case 5:
                showStepFive();
                break;
        }
    }

    /**
     * Set view when showing step 3
     */
    private void showStepThree() {
        // Step three shows the top spacer and action button and hides the description without
        // setting its text. The arrow icon keeps whatever visibility the previous step gave it.
        this.mLayContent.setBackgroundResource(R.drawable.border_dialog_create_group_instruciton);
        if (mSpaceTopView.getVisibility() == GONE){
            mSpaceTopView.setVisibility(VISIBLE);
        }
        if (mTextDescription.getVisibility() == VISIBLE) {
            mTextDescription.setVisibility(GONE);
        }
        if (mButtonAction.getVisibility() == GONE) {
            mButtonAction.setVisibility(VISIBLE);
        }
        String text = String.format(
                getResources().getString(R.string.step_of_number),
                String.valueOf(currentStep),
                String.valueOf(maxStep));
        mTextStepNumber.setText(text);
        // The first three indicators are selected and the fourth cleared.
        if (mImageStepFirst.isSelected() == false) {
            mImageStepFirst.setSelected(true);
        }
        if (mImageStepSecond.isSelected() == false) {
            mImageStepSecond.setSelected(true);
        }
        if (mImageStepThird.isSelected() == false) {
            mImageStepThird.setSelected(true);
        }
        if (mImageStepFourth.isSelected() == true){
            mImageStepFourth.setSelected(false);
        }
    }

    /**
     * Show Dialog
     * @param yValue position where show
     */
    public void show(final float yValue) {
        // y is applied before any animation starts, so the box appears at its target position.
        layoutContainer.setY(yValue);
        // Adding is skipped while the popup is open or attached, since a view that already has a
        // parent cannot be added again. A show while the popup is up only replays the entry
        // animations.
        if (!isOpen && !isAttachedWindow) {
            rootView.addView(this);
        }
        // Both animations run for 200 ms, scaling the box from 0.2 to full size with an overshoot
        // while it fades in. The listener on the fade marks the popup open and lets hide run.
        AnimFactory.scaleValuesWithInterpolator(layoutContainer, 200, new OvershootInterpolator(), null, 0.2f, 1.0f);
        AnimFactory.fadeIn(layoutContainer, 200L, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimationInProgress = false;
                isOpen = true;
            }
        });
    }

    /**
     * Hide Dialog
     * @param dialogCallback interface to notice process done
     */
    public void hide(final DialogCallback dialogCallback) {
        // A hide requested during a show or hide animation, or while the popup is closed, is
        // dropped and its callback is never called.
        if (isAnimationInProgress || !isOpen) {
            return;
        }
        isAnimationInProgress = true;
        AnimFactory.scaleValuesWithInterpolator(layoutContainer, 200, new AnticipateInterpolator(), null, 1.0f, 0.2f);
        AnimFactory.fadeOut(layoutContainer, 200L, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is removed only after the fade-out ends. The flags are then reset, and
                // the callback, if given, receives an empty string.
                rootView.removeView(ProgressDialogView.this);
                isAnimationInProgress = false;
                isOpen = false;
                if (dialogCallback != null) {
                    dialogCallback.onResult("");
                }
            }
        });
    }

    public int getCurrentStep() {
        return this.currentStep;
    }

    public int getMaxStep() {
        return this.maxStep;
    }

    public boolean isShowing() {
        return this.isOpen;
    }

    /**
     * Neither isOpen nor isAnimationInProgress is checked, so calling this again while the popup
     * is showing moves it to another step.
     */
    public void showAt(boolean isTop, int currentStep, float x, float y) {
        this.isAnimationInProgress = true;
        this.currentStep = currentStep;
        //Compute X
        float computedX = x - DimensionUtils.dpToPx(getContext(), 40.0F);
        if (isTop) {
            // Only one triangle is visible. The other is INVISIBLE rather than GONE, so it keeps
            // its place in the layout.
            this.triangleViewBottom.setVisibility(INVISIBLE);
            this.triangleViewTop.setVisibility(VISIBLE);
            this.triangleViewTop.setX(computedX - DimensionUtils.dpToPx(getContext(), 15.0F));
        } else {
            this.triangleViewTop.setVisibility(INVISIBLE);
            this.triangleViewBottom.setVisibility(VISIBLE);
            this.triangleViewBottom.setX(computedX - DimensionUtils.dpToPx(getContext(), 15.0F));
        }
        // The step layout is set before y is computed, but getHeight returns the height from the
        // last completed layout pass.
        updateStepView();
        float computedY = isTop ? y : y - layoutContainer.getHeight();
        this.show(computedY);
    }

    /**
     * Show at X and Y
     * @param isTop showing detect
     * @param currentStep current step
     * @param x x view
     * @param y y view
     * @param offsetCallback use when apply Y minus height to avoid low screen
     */
    public void showAtWithCallback(boolean isTop, int currentStep, float x, float y, OffsetCallback offsetCallback) {
        // Same setup as showAt, but it neither calls show nor places the box; the y goes only to
        // offsetCallback. isAnimationInProgress stays true, blocking hide, until a later show
        // finishes its fade-in.
        this.isAnimationInProgress = true;
        this.currentStep = currentStep;
        //Compute X
        float computedX = x - DimensionUtils.dpToPx(getContext(), 40.0F);
        if (isTop) {
            this.triangleViewBottom.setVisibility(INVISIBLE);
            this.triangleViewTop.setVisibility(VISIBLE);
            this.triangleViewTop.setX(computedX - DimensionUtils.dpToPx(getContext(), 15.0F));
        } else {
            this.triangleViewTop.setVisibility(INVISIBLE);
            this.triangleViewBottom.setVisibility(VISIBLE);
            this.triangleViewBottom.setX(computedX - DimensionUtils.dpToPx(getContext(), 15.0F));
        }
        updateStepView();
        // Posting defers applyOffset to a later turn of the UI thread's queue, so the height is
        // read after this call returns rather than immediately.
        layoutContainer.post(() -> applyOffset(offsetCallback, isTop, y));
    }

    /**
     * Set for actionButton showing
     * @param actionTextId text button
     * @param onClickListener callback on button click
     */
    public void setActionButton(int actionTextId, OnClickListener onClickListener) {
        // The button is visible only in steps three and four, so its text and listener should be
        // set before those steps are shown.
        mButtonAction.setText(actionTextId);
        mButtonAction.setOnClickListener(onClickListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttachedWindow = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttachedWindow = false;
    }

    public void setCurrentStep(final int currentStep) {
        this.currentStep = currentStep;
    }

    public void setMaxStep(final int maxStep) {
        this.maxStep = maxStep;
        // Only the value 3 hides the fourth indicator; no other value makes it visible again once
        // hidden.
        if (maxStep == 3){
            mImageStepFourth.setVisibility(GONE);
        }
    }
}
