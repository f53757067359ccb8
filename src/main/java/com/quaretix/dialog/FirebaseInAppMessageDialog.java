/*
 * Displays a title, a description and one button over a blurred background, using the shared
 * template layout with the secondary button hidden. Closing animates the container out before the
 * real dismiss runs. A positive tap starts that close and then reports POSITIVE_BUTTON to the
 * registered callback.
 */
package com.quaretix.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quaretix.R;

import app.util.AnimatorEndListener;

public class FirebaseInAppMessageDialog extends BaseBlurAnimationDialog implements View.OnClickListener
{
    private View mLayContainer;
    private TextView mTextTitle;
    private TextView mTextDescription;
    private Button mButtonPositive;
    private Button mButtonNegative;
    private ButtonClickCallback mButtonClickCallback;

    /**
     * The window fills the screen, the animation base class is set to 500 ms with alpha fading
     * off, and the negative button stays hidden and unhandled.
     */
    public FirebaseInAppMessageDialog(Activity activity)
    {
        super(activity, R.style.TransparentDialog);

        setContentView(R.layout.dialog_mido_template);

        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        setCancelable(true);
        setAnimationDuration(500);
        setAlphaAnimationEnabled(false);

        mLayContainer = findViewById(R.id.lay_container);
        mTextTitle = findViewById(R.id.tv_title);
        mTextDescription = findViewById(R.id.tv_message);
        mButtonNegative = findViewById(R.id.bt_secondary);
        mButtonPositive = findViewById(R.id.bt_primary);

        mButtonNegative.setVisibility(View.GONE);
        mButtonPositive.setVisibility(View.VISIBLE);

        mButtonPositive.setOnClickListener(this);
        mButtonNegative.setOnClickListener(this);
    }

    /**
     * Hides the negative button again so the template shows only the positive one.
     */
    public void setContent(String title, String description, String buttonLabel) {
        mTextTitle.setText(title);
        mTextDescription.setText(description);
        mButtonPositive.setText(buttonLabel);

        mButtonNegative.setVisibility(View.GONE);
    }

    @Override
    public View getContainerView() {
        return mLayContainer;
    }

    public void setButtonClickCallback(ButtonClickCallback callback) {
        mButtonClickCallback = callback;
    }

    /**
     * Every dismiss, including a cancel from the back key since cancel calls dismiss, waits for
     * animateOut to end before calling the real Dialog.dismiss.
     */
    @Override
    public void dismiss() {
        animateOut(new AnimatorEndListener()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                FirebaseInAppMessageDialog.super.dismiss();
            }
        });
    }

    @Override
    protected String getDialogTag()
    {
        return FirebaseInAppMessageDialog.class.getSimpleName();
    }

    @Override
    public void onClick(View v)
    {
        // The callback fires right away, while the out animation is still running; taps on other
        // views are ignored.
        if (v == mButtonPositive) {
            dismiss();

            if (mButtonClickCallback != null) {
                mButtonClickCallback.onButtonClicked(ButtonClickCallback.POSITIVE_BUTTON);
            }
        }
    }

    public interface ButtonClickCallback {
        /**
         * The only index ever passed, and it is passed only from the positive button.
         */
        int POSITIVE_BUTTON = 1;

        void onButtonClicked(int buttonIndex);
    }
}
