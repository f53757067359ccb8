/*
 * A full-screen blurred dialog that asks for location access and shows whether checkout is allowed
 * in the current region. Callers bind a region with bindRegion or bindRegionContent and register
 * an ActionClickCallback. onClick routes each button to a handler that reports an int code. The
 * close and secondary buttons first run the fade-out, dismiss, and then report 0 or 1. The allow
 * button reports 2 without dismissing, so closing is left to the caller. The dialog is not
 * cancelable, so back presses and outside taps do not close it.
 */
package com.quaretix.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.quaretix.R;
import com.quaretix.api.response.CurrentRegion;
import com.quaretix.api.response.CurrentRegionResponse;
import com.quaretix.databinding.DialogAccessLocationBinding;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.utils.Utils;

import app.util.AnimatorEndListener;

public class AccessLocationDialog extends BaseBindingBlurDialog<DialogAccessLocationBinding> implements View.OnClickListener {

  /**
   * This callback is optional, and every handler checks it for null before reporting.
   */
  private ActionClickCallback mActionClickCallback;

  public AccessLocationDialog(Activity activity) {
    super(activity, R.style.TransparentPopup);
    setCancelable(false);
    // 350 ms replaces the base default of 700 ms for both animateIn and animateOut.
    setAnimationDuration(350);
    mBinding.btAllow.setOnClickListener(this);
    mBinding.btSecondary.setOnClickListener(this);
    mBinding.imgClose.setOnClickListener(this);
    mBinding.imgClose.setColorFilter(ContextCompat.getColor(getContext(), R.color.mido_black), PorterDuff.Mode
        .SRC_ATOP);
  }

  private void onAllowClicked() {
    if (mActionClickCallback != null) {
      mActionClickCallback.onActionClick(2);
    }
  }

  private void onCloseClicked() {
    animateOut(new AnimatorEndListener() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // This calls the base dismiss directly, because this class's dismiss override would start
        // a second fade-out.
        AccessLocationDialog.super.dismiss();
        if (mActionClickCallback != null) {
          mActionClickCallback.onActionClick(0);
        }
      }
    });
  }

  private void onSecondaryClicked() {
    animateOut(new AnimatorEndListener() {
      @Override
      public void onAnimationEnd(Animator animation) {
        AccessLocationDialog.super.dismiss();
        if (mActionClickCallback != null) {
          mActionClickCallback.onActionClick(1);
        }
      }
    });
  }

  private String loadString(int resId) {
    return getContext().getString(resId);
  }

  private String formatString(int resId, Object... data) {
    return getContext().getString(resId, data);
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_access_location;
  }

  /**
   * Same as bindRegionContent with a null response, so the region data comes from the MemCache.
   */
  public void bindRegion(String regionName) {
    bindRegionContent(regionName, null);
  }

  public void bindRegionContent(String regionName, CurrentRegionResponse response) {
    // A null or empty name falls back to a string resource, so the bold part of the title is never
    // blank.
    if (TextUtils.isEmpty(regionName)) {
      regionName = loadString(R.string.no_geo_name);
    }
    // The title is HTML: the resource text, an ellipsis, a line break, then the name in bold. For
    // example, the name X ends the title with "...<br/><b>X</b>".
    final String title = loadString(R.string.push_permission_after_location_title) +
        "...<br/><b>" + regionName + "</b>";
    Utils.setHtmlText(mBinding.tvTitle, title);

    // load region
    if (response == null) {
      // With no supplied response, the cached current region is used. A missing cache entry leaves
      // response null, which takes the not-allowed branch.
      CurrentRegion currentRegionObj = MemCache.getInstance(getContext()).getCurrentRegion();
      response = currentRegionObj == null ? null : currentRegionObj.getRegion();
    }

    final String content;
    // When checkout is allowed, the content names the region and the confirm line is hidden.
    // Otherwise a fixed message is shown, plus a visible line built from the region name.
    if (response != null && response.checkoutAllowed) {
      content = formatString(R.string.permission_location_content, regionName);
      mBinding.tvConfirm.setVisibility(View.GONE);
    } else {
      content = loadString(R.string.permission_region_buy_allow_disable_message);
      mBinding.tvConfirm.setText(formatString(R.string.permission_not_in, regionName));
      mBinding.tvConfirm.setVisibility(View.VISIBLE);
    }
    mBinding.tvContent.setText(content);
  }

  /**
   * Skips the fade-out and closes at once.
   */
  public void dismissImmediately() {
    super.dismiss();
  }

  public void setActionClickCallback(ActionClickCallback actionClickCallback) {
    mActionClickCallback = actionClickCallback;
  }

  /**
   * With true, sets a 48 dp top margin on the container's existing layout params object; false
   * leaves the layout untouched.
   */
  public void adjustTopMargin(boolean isAdjust) {
    if (!isAdjust) return;

    // The cast requires the container's parent to be a FrameLayout; any other parent type throws
    // ClassCastException.
    final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBinding.layContainer.getLayoutParams();
    final int adjustValue = Utils.dpToPx(getContext().getResources(), 48.0F);
    params.topMargin = adjustValue;
  }

  @Override
  protected String getDialogTag() {
    return AccessLocationDialog.class.getSimpleName();
  }

  @Override
  public View getContainerView() {
    return mBinding.layContainer;
  }

  @Override
  public void onClick(View view) {
    // Buttons are matched by identity against the bound views, and clicks from any other view are
    // ignored.
    if (view == mBinding.imgClose) {
      onCloseClicked();
    } else if (view == mBinding.btAllow) {
      onAllowClicked();
    } else if (view == mBinding.btSecondary) {
      onSecondaryClicked();
    }
  }

  @Override
  public void dismiss() {
    // Dismissal is deferred until the fade-out ends, so the view stays on screen during the
    // animation.
    animateOut(new AnimatorEndListener() {
      @Override
      public void onAnimationEnd(Animator animation) {
        AccessLocationDialog.super.dismiss();
      }
    });
  }

  public interface ActionClickCallback {
    void onActionClick(int action);
  }
}
