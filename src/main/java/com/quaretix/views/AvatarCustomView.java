/*
 * Shows a user avatar either as initials with an optional downloaded bitmap in an InitialsView, or
 * as a resource image in a second circular view. loadAvatar and showCircularImage each hide the
 * other view, so only one is visible after either runs.
 */
package com.quaretix.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.quaretix.R;
import com.quaretix.databinding.ViewAvatarCustomBinding;
import com.quaretix.provider.GlideProvider;

public class AvatarCustomView extends BaseBindingView<ViewAvatarCustomBinding> {
  public AvatarCustomView(Context context) {
    this(context, null);
  }

  public AvatarCustomView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AvatarCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    mBinding.imgAvatar.setCustomFrameDrawable(R.drawable.background_transparent);
  }

  private void showBitmap(String initials, Bitmap bitmap) {
    mBinding.imgAvatar.setInitials(initials, bitmap);
  }

  private void showCircularImage(int resId) {
    mBinding.imgAvatar.setVisibility(View.GONE);
    mBinding.imgAvatarCircular.setVisibility(View.VISIBLE);
    mBinding.imgAvatarCircular.setImageResource(resId);
  }

  public void loadAvatar(String initial, String url) {
    mBinding.imgAvatarCircular.setVisibility(View.GONE);
    mBinding.imgAvatar.setVisibility(View.VISIBLE);

    if (TextUtils.isEmpty(url)) {
      mBinding.imgAvatar.setInitials(initial, null);
    } else {
      // With a URL, setInitials is called only when the download callback fires, and it passes the
      // bitmap on even if that bitmap is null.
      GlideProvider.loadBitmapUrl(url, (bitmap) -> showBitmap(initial, bitmap));
    }
  }

  public void postCircularImage(int resId) {
    // The switch runs later on the UI thread, so a loadAvatar call made before it runs is
    // overridden by the circular image.
    mBinding.imgAvatarCircular.post(() -> showCircularImage(resId));
  }

  public InitialsView getInitialsView() {
    return mBinding.imgAvatar;
  }

  public void setCustomLayoutParams(FrameLayout.LayoutParams layoutParams) {
    mBinding.layAvatar.setLayoutParams(layoutParams);
  }

  @Override
  public int getLayoutId() {
    return R.layout.view_avatar_custom;
  }
}
