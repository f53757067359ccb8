/*
 * A blurred, non-cancelable info dialog about location rules, with one primary button and a
 * message whose leading phrase is a tappable link. The constructor wires the button, may move the
 * button row depending on the popup theme, and then builds the message text. Pressing the button
 * starts the animated dismiss and then calls the inherited mListener.onAction.
 */
package com.quaretix.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quaretix.R;
import com.quaretix.constant.ButtonThemePosition;
import com.quaretix.databinding.DialogMidoInfoLocationBinding;
import com.quaretix.model.setting.PopupTheme;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.utils.MidoClickableSpan;
import com.quaretix.utils.Utils;

import app.util.AnimatorEndListener;

public class AccessLocationInfoDialog extends BaseBindingBlurDialog<DialogMidoInfoLocationBinding> implements View.OnClickListener {

  public AccessLocationInfoDialog(Activity activity) {
    super(activity, R.style.TransparentPopup);
    setCancelable(false);
    setAnimationDuration(350);
    mBinding.btPrimary.setOnClickListener(this);
    PopupTheme popupTheme = ThemeProvider.INSTANCE.getPopupTheme(2);
    // When the theme's button position is not center-border, the button row is detached from
    // layContainer and reattached inside layBackground, holding only the primary button at full
    // width and 48 dp tall. A null theme keeps the XML layout.
    if (popupTheme != null && ButtonThemePosition.INSTANCE.isNotCenterBorder(popupTheme.getButtonPosition())) {
      mBinding.layContainer.removeView(mBinding.layButton);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(getContext().getResources(), 48.0F));
      mBinding.btPrimary.setLayoutParams(params);
      // Clearing the row detaches btPrimary from its current parent first; ViewGroup.addView
      // throws IllegalStateException for a child that still has a parent.
      mBinding.layButton.removeAllViews();
      mBinding.layButton.addView(mBinding.btPrimary);
      mBinding.layBackground.addView(mBinding.layButton);
    }
    setupMessageText();
  }

  /**
   * Joins the link phrase, a space and the description into one string, then makes the phrase
   * clickable and gives the description normal style.
   */
  private void setupMessageText() {
    SpannableStringBuilder ssb = new SpannableStringBuilder();
    SpannableStringBuilder leadSpan = new SpannableStringBuilder(getContext().getString(R
      .string.mido_location_regulations_click_here));
    SpannableStringBuilder contentSpan = new SpannableStringBuilder(getContext().getString(R
        .string.mido_location_regulations_click_here_description));

    // Tapping the phrase opens the web page with ACTION_VIEW, started from the inherited holding
    // activity.
    MidoClickableSpan clickableSpan = new MidoClickableSpan(getContext(), R.color.mido_link) {
      @Override
      public void onClick(View widget) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.app-site.example/faq"));
        AccessLocationInfoDialog.this.mHoldingActivity.startActivity(intent);
      }
    };
    ssb.append(leadSpan).append(" ").append(contentSpan);
    // Example: with a 10-character lead, the link covers 0 to 10, the space sits at 10, and the
    // normal style covers 11 to 11 plus the description length.
    ssb.setSpan(clickableSpan, 0, leadSpan.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    ssb.setSpan(
        new StyleSpan(Typeface.NORMAL), leadSpan.length() + 1,
        leadSpan.length() + 1 + contentSpan.length(),
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
    );

    // LinkMovementMethod is needed for taps on the ClickableSpan to reach onClick, and the
    // transparent highlight color removes the tap highlight.
    mBinding.tvMessage2.setMovementMethod(LinkMovementMethod.getInstance());
    mBinding.tvMessage2.setHighlightColor(Color.TRANSPARENT);
    mBinding.tvMessage2.setText(ssb);
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_mido_info_location;
  }

  /**
   * With true, sets a 48 dp top margin on the container's existing FrameLayout params; the parent
   * must be a FrameLayout or the cast throws.
   */
  public void adjustTopMargin(boolean isAdjust) {
    if (!isAdjust) return;

    final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBinding.layContainer.getLayoutParams();
    final int adjustValue = Utils.dpToPx(getContext().getResources(), 48.0F);
    params.topMargin = adjustValue;
  }

  @Override
  public void dismiss() {
    animateOut(new AnimatorEndListener() {
      @Override
      public void onAnimationEnd(Animator animation) {
        AccessLocationInfoDialog.super.dismiss();
      }
    });
  }

  @Override
  protected String getDialogTag() {
    return AccessLocationInfoDialog.class.getSimpleName();
  }

  @Override
  public View getContainerView() {
    return mBinding.layContainer;
  }

  @Override
  public void onClick(View v) {
    if (v == mBinding.btPrimary) {
      // animateOut runs asynchronously, so onAction fires right away, while the dialog is still
      // fading out.
      dismiss();
      mListener.onAction();
    }
  }
}
