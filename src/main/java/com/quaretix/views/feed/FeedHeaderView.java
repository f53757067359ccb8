/*
 * Shows the player's avatar and a status label in a feed header, and reports taps on the help icon
 * to a listener. bindProfile loads the avatar from a URL when there is one and falls back to
 * initials when there is not. setPlayerStatus shows the status word with only its first letter in
 * capitals. Taps are ignored until setFeedHeaderListener has supplied a listener.
 */
package com.quaretix.views.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.quaretix.R;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.api.response.PlayerStatus;
import com.quaretix.databinding.ViewFeedHeaderBinding;
import com.quaretix.interfaces.FeedHeaderListener;
import com.quaretix.provider.GlideProvider;
import com.quaretix.utils.StringUtils;
import com.quaretix.views.BaseBindingView;

public class FeedHeaderView extends BaseBindingView<ViewFeedHeaderBinding> implements View.OnClickListener {

    private FeedHeaderListener mFeedHeaderListener;

    public FeedHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The help icon is the only view wired to this click handler, so onClick needs to check
        // for it alone.
        mBinding.imgHelp.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_feed_header;
    }

    /**
     * The status must be at least one character long or substring(0, 1) throws; setPlayerStatus
     * makes sure of that. For example "PREMIER" becomes "Premier".
     */
    private String capitalize(String status) {
        return status.substring(0, 1).toUpperCase() + status.substring(1).toLowerCase();
    }

    private void setAvatarBitmap(String name, Bitmap bitmap) {
        mBinding.imgAvatar.setInitialsWithOptions(name, false, false, bitmap);
    }

    public void bindProfile(LoginResponse response) {
        mBinding.imgAvatar.setCustomFrameDrawable(R.drawable.background_white_circle_outline);
        String name = response.getAvatarName();
        String url = response.getProfileUrl();
        if (StringUtils.isNotNullOrEmpty(url)) {
            // The bitmap arrives later in a callback, which captures the name so that the initials
            // stay tied to the image.
            GlideProvider.loadBitmapUrl(url, bitmap -> setAvatarBitmap(name, bitmap));
        } else {
            mBinding.imgAvatar.setInitialsWithOptions(name, false, false, null);
        }
    }

    public void setPlayerStatus(PlayerStatus playerStatus) {
        // A null status object or an empty status string both fall back to the default word.
        String status = playerStatus != null && !TextUtils.isEmpty(playerStatus.playerStatus) ? playerStatus.playerStatus : "PREMIER";
        mBinding.tvStatus.setText(capitalize(status));
    }

    @Override
    public void onClick(View v) {
        if (mFeedHeaderListener == null) {
            return;
        }

        if (v == mBinding.imgHelp) {
            // Passes 1 for the help icon.
            mFeedHeaderListener.onHeaderClicked(1);
        }
    }

    public void setFeedHeaderListener(FeedHeaderListener feedHeaderListener) {
        mFeedHeaderListener = feedHeaderListener;
    }
}
