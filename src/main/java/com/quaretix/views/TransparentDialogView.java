/*
 * A tutorial card for group creation that places itself over the activity's content frame. Each
 * show method sets which parts are visible (arrow, description block, spacer, body text) and then
 * calls open, which positions the card at a given Y, adds it to the content frame if needed and
 * animates it in. dismissAnimated animates it out and removes it; dismissImmediately removes it at
 * once. Two flags tie these together: isAnimationInProgress blocks an animated dismiss while any
 * animation runs, and isOpen becomes true only after the fade-in ends.
 */
package com.quaretix.views;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.quaretix.R;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.callbacks.DialogCallback;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.ALog;
import com.quaretix.utils.AnimFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import app.util.AnimatorEndListener;

public class TransparentDialogView extends LinearLayout {

    private FrameLayout rootView;

    private LinearLayout layoutContainer;
    private LinearLayout mLayGroupCreationDescription;

    private TextView textViewTitle;
    private TextView textViewBody;
    private Button buttonDone;

    private RoundImageAvatar img_round_avatar;

    private ImageView imageViewCheckGreen;

    private ImageView mImageIconArrow;

    private RelativeLayout layoutInitials;

    /**
     * Set to true only when the fade-in ends, so isOpen() reports false for the whole opening
     * animation.
     */
    private boolean isOpen = false;
    /**
     * Raised by open and by dismissAnimated, and cleared when their fade ends; while it is true,
     * dismissAnimated does nothing.
     */
    private boolean isAnimationInProgress = false;

    private View mSpaceBottomView;

    /**
     * Zero means no layout offset has been recorded yet, and open uses this to decide whether to
     * wait for a layout pass before placing the container.
     */
    private float yCoord = 0;

    String linkProfileImage = "";

    com.nostra13.universalimageloader.core.ImageLoader imgLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    /**
     * Universal Image Loader options: memory and disk caching, exact scaling, RGB_565 bitmaps with
     * no alpha channel, and EXIF orientation taken into account.
     */
    DisplayImageOptions mOpts =
            new DisplayImageOptions.Builder()
                    .resetViewBeforeLoading(false)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .cacheInMemory(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .considerExifParams(true)
                    .build();

    public TransparentDialogView(Context context) {
        super(context);

        // The activity's content frame, where open adds the card and the dismiss methods remove
        // it. The cast requires an Activity context; any other Context throws ClassCastException.
        rootView = (FrameLayout) ((Activity)context).getWindow().getDecorView().findViewById(android.R.id.content);

        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.dialog_transparent_view, this);
        layoutContainer = findViewById(R.id.layoutContainer);
        mLayGroupCreationDescription = findViewById(R.id.lay_group_creation_description);
        img_round_avatar = findViewById(R.id.img_round_avatar);
        textViewTitle = findViewById(R.id.textViewTitle);
        textViewBody = findViewById(R.id.textViewBody);
        buttonDone = findViewById(R.id.buttonDoneContainer);
        imageViewCheckGreen = findViewById(R.id.imageViewCheckGreen);
        mImageIconArrow = findViewById(R.id.img_icon_arrow);
        layoutInitials = findViewById(R.id.layoutInitials);
        mSpaceBottomView = findViewById(R.id.view_space_bottom);

        // Default button text. Every show method except showGroupDescription replaces it through
        // showContent, so showGroupDescription keeps whatever text the last step left.
        buttonDone.setText(R.string.create_group_get_started);

        // The avatar title and image come from the stored login response, so a response must
        // already be saved when this view is built.
        LoginResponse loginResponse = MidoSharedPreferences.getUserInfo(this.getContext());
        String midoUsername = loginResponse.getNameAvatar();

        img_round_avatar.setTitle(midoUsername);
        img_round_avatar.setImageUrl(loginResponse.getProfileUrl());

        // Applies the theme registered under this class's simple name to the container and every
        // view inside it.
        ThemeProvider.INSTANCE.applyScreenNameRecursively(getClass().getSimpleName(),
                layoutContainer);
    }

    private void showTitleResource(@StringRes int titleResource, int bodyResource,
                                   @StringRes int doneButtonTextResource, float y) {
        String title = getContext().getString(titleResource);
        showContent(title, bodyResource, doneButtonTextResource, y);
    }

    /**
     * A bodyResource of -1 marks "no body": the body text is hidden instead of being set. Every
     * step shown this way hides the avatar and initials and shows the green check.
     */
    private void showContent(String title, int bodyResource,@StringRes int doneButtonTextResource,
                             float y) {
        textViewTitle.setText(title);
        if (bodyResource != -1) {
            textViewBody.setText(bodyResource);
            textViewBody.setVisibility(VISIBLE);
        } else {
            textViewBody.setVisibility(GONE);
        }
        buttonDone.setText(doneButtonTextResource);
        img_round_avatar.setVisibility(GONE);
        layoutInitials.setVisibility(GONE);
        imageViewCheckGreen.setVisibility(VISIBLE);

        open(y);
    }

    /**
     * Ignored unless the card is fully open and no animation is running, so a call made during the
     * opening fade-in is dropped. The scale animation (1.0 to 0.2, anticipate) and the fade-out
     * run together for 200 ms.
     */
    public void dismissAnimated(final DialogCallback callback) {
        if (!isAnimationInProgress && isOpen) {
            isAnimationInProgress = true;
            AnimFactory.scaleValuesWithInterpolator(layoutContainer, 200, new AnticipateInterpolator(), null, 1.0f, 0.2f);

            AnimFactory.fadeOut(layoutContainer, 200, new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    isOpen = false;

                    // Removal happens only once the fade ends. The callback then gets an empty
                    // string once the card has left the hierarchy.
                    rootView.removeView(TransparentDialogView.this);
                    isAnimationInProgress = false;

                    if (callback != null)
                        callback.onResult("");

                }
            });
        }
    }

    /**
     * Removes the card with no animation and resets both flags. Unlike dismissAnimated, it also
     * works while an animation is running.
     */
    public void dismissImmediately() {
        isOpen = false;

        rootView.removeView(TransparentDialogView.this);
        isAnimationInProgress = false;
    }

    public void hideArrow() {
        if (mImageIconArrow.getVisibility() == View.VISIBLE) {
            mImageIconArrow.setVisibility(View.GONE);
        }
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * A y of -1 means "keep the laid-out position": the container is not moved, and only the
     * avatar title size is refreshed.
     */
    public void open(float y) {
        if (y == -1) {
            img_round_avatar.updateTitleSize();
        }

        isAnimationInProgress = true;

        ALog.warnMessage("open transparent set y " + y);
        ALog.warnMessage("pre yCoord " + yCoord);

        // it has no saved value
        if(yCoord == 0) {
            // this will run only once!
            layoutContainer.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            layoutContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            yCoord = layoutContainer.getY() - y;
                            if (y != -1) {
                                layoutContainer.setY(y);
                            }

                            ALog.warnMessage("yCoord " + yCoord);
                            ALog.warnMessage("open transparent get y " + layoutContainer.getY());
                        }
                    });

        } else {

            ALog.warnMessage("layoutContainer getY " + layoutContainer.getY());

            if (y != -1) {
                // Later opens post setY, so the move happens after any pending layout, which would
                // otherwise reset the position.
                layoutContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        layoutContainer.setY(y);
                    }
                });
            }
        }

        // The parent check keeps a reopen from adding the card to the content frame a second time.
        if (getParent() == null)
            rootView.addView(this);

        AnimFactory.scaleValuesWithInterpolator(layoutContainer, 200, new OvershootInterpolator(), null, 0.2f, 1.0f);

        // Scale from 0.2 to 1.0 with overshoot runs alongside this 200 ms fade-in. Both flags flip
        // only in its end callback.
        AnimFactory.fadeIn(layoutContainer, 200, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimationInProgress = false;
                isOpen = true;
            }
        });
    }

    public void setDoneButtonOnClickListener(OnClickListener listener) {
        buttonDone.setOnClickListener(listener);
    }

    /**
     * The arrow is moved to the same y as the card, and the description block and bottom spacer
     * are hidden before the text is set.
     */
    public void showGameTutorial(float y) {
        if (mImageIconArrow.getVisibility() == View.GONE) {
            mImageIconArrow.setVisibility(View.VISIBLE);
        }
        if (mLayGroupCreationDescription.getVisibility() == View.VISIBLE) {
            mLayGroupCreationDescription.setVisibility(View.GONE);
        }
        if (mSpaceBottomView.getVisibility() == View.VISIBLE) {
            mSpaceBottomView.setVisibility(View.GONE);
        }

        mImageIconArrow.setY(y);
        showTitleResource(R.string.create_group_tutorial_confirmation_game_title,
                R.string.tapping_game_icon_to_changes_game,
                R.string.create_group_tutorial_confirmation_button_next_step,
                y);
    }

    /**
     * Shows the description block and spacer, hides the arrow, and opens without touching the
     * title, body or button text.
     */
    public void showGroupDescription(float y) {
        if (mImageIconArrow.getVisibility() == View.VISIBLE) {
            mImageIconArrow.setVisibility(View.GONE);
        }
        if (mLayGroupCreationDescription.getVisibility() == View.GONE) {
            mLayGroupCreationDescription.setVisibility(View.VISIBLE);
        }
        if (mSpaceBottomView.getVisibility() == View.GONE) {
            mSpaceBottomView.setVisibility(View.VISIBLE);
        }

        open(y);
    }

    /**
     * Leaves the arrow, description and spacer as the previous step set them; only the body text
     * is hidden, through the -1 value.
     */
    public void showInviteesConfirmation(float y) {
        showTitleResource(R.string.create_group_tutorial_confirmation_invitees_title,
                -1,
                R.string.create_group_done,
                y);
    }

    /**
     * The group name is used directly as the title, with no string-resource lookup.
     */
    public void showNameConfirmation(String groupName, float y) {
        if (mImageIconArrow.getVisibility() == View.VISIBLE) {
            mImageIconArrow.setVisibility(View.GONE);
        }
        if (mLayGroupCreationDescription.getVisibility() == View.VISIBLE) {
            mLayGroupCreationDescription.setVisibility(View.GONE);
        }
        if (mSpaceBottomView.getVisibility() == View.VISIBLE) {
            mSpaceBottomView.setVisibility(View.GONE);
        }

        showContent(groupName,
                R.string.just_touch_the_name_to_change_it,
                R.string.create_group_tutorial_confirmation_button_next_step,
                y);
    }

    public void showPictureConfirmation(float y) {
        if (mImageIconArrow.getVisibility() == View.VISIBLE) {
            mImageIconArrow.setVisibility(View.GONE);
        }
        if (mLayGroupCreationDescription.getVisibility() == View.VISIBLE) {
            mLayGroupCreationDescription.setVisibility(View.GONE);
        }
        if (mSpaceBottomView.getVisibility() == View.VISIBLE) {
            mSpaceBottomView.setVisibility(View.GONE);
        }

        showTitleResource(R.string.create_group_tutorial_confirmation_picture_title,
                R.string.just_touch_the_picture_to_change_it,
                R.string.create_group_tutorial_confirmation_button_next_step,
                y);
    }
}
