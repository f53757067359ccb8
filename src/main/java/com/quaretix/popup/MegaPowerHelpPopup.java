/*
 * Shows a help bubble next to an anchor view with text about Mega Millions or Powerball play,
 * taken from enforce-bet messages when present and from app strings otherwise. A caller creates
 * it, sets the text with setGameDescription or setBundleDescription, then calls showAnchoredTo.
 * That method shows the dialog and posts positionNear so that the container's measured height is
 * available. A tap on the bubble or around it dismisses the popup.
 */
package com.quaretix.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import com.quaretix.R;
import com.quaretix.api.data.Game;
import com.quaretix.databinding.PopupMegaPowerHelpBinding;
import com.quaretix.model.bundle.GameBundle;
import com.quaretix.model.bundle.GameBundleConfig;
import com.quaretix.provider.EnforceBTProvider;
import com.quaretix.utils.Constants;
import com.quaretix.utils.GameUtils;
import com.quaretix.utils.Utils;

import app.util.ResourceUtils;

import java.util.List;

public class MegaPowerHelpPopup extends BaseBindingPopup<PopupMegaPowerHelpBinding> implements View.OnClickListener {
    private static String TAG = MegaPowerHelpPopup.class.getSimpleName();

    public MegaPowerHelpPopup(Context context) {
        super(context);
        // A transparent, undimmed, full-window dialog lets the bubble be placed at screen
        // coordinates.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setDimAmount(0f);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

        mBinding.layRoot.setOnClickListener(this);
        mBinding.layContainer.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_mega_power_help;
    }

    private void positionNear(View anchorView) {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        int statusBarHeight = Utils.getStatusBarHeight(getContext());
        int screenHeight = metrics.heightPixels;

        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        float anchorX = location[0];
        float anchorY = (location[1] - statusBarHeight);

        // This is read after show and a posted callback; before layout the height would be 0, and
        // the above-or-below choice would be made for a zero-height bubble.
        int popupHeight = mBinding.layContainer.getHeight();
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getContext().getResources().getDisplayMetrics());

        float popupY;
        // Places the bubble above the anchor when the room below is less than its height plus two
        // margins, and otherwise just below the anchor. Example: screen 2000, anchorY 1800,
        // popupHeight 300, margin 24: 200 is under 348, so popupY is 1500, then 1524 after the
        // margin.
        if (screenHeight - anchorY < popupHeight + margin * 2) {
            popupY = anchorY - popupHeight;
        } else {
            popupY = anchorY + anchorView.getHeight();
        }

        // The margin is added in both cases, so a bubble placed above overlaps the top of the
        // anchor by one margin.
        popupY += margin;

        mBinding.layContainer.setX(anchorX);
        mBinding.layContainer.setY(popupY);
        mBinding.layContainer.postDelayed(this::showContainer, 250);
    }

    private void showContainer() {
        mBinding.layContainer.setVisibility(View.VISIBLE);
    }

    private void positionNearLater(View anchorView) {
        positionNear(anchorView);
    }

    public static MegaPowerHelpPopup create(Context context) {
        return new MegaPowerHelpPopup(context);
    }

    @Override
    public View getRootView() {
        return mBinding.getRoot();
    }

    public void setGameDescription(Game game) {
        // Uses the enforce-bet message only when the game is enforced and the message is
        // non-empty. Otherwise it falls back to the Mega Millions help string for Mega Millions
        // games and to the Powerball help string for all others.
        String enforceMessage = (EnforceBTProvider.INSTANCE.isEnforcedForGame(game)) ? EnforceBTProvider.INSTANCE.getEnforceMessage(game) : null;
        if (enforceMessage == null || enforceMessage.isEmpty()) {
            int strId = GameUtils.isMegaMillionsFlGame(game) ?
                    R.string.order_cart_item_ap_mega_help : R.string.order_cart_item_ap_power_help;
            enforceMessage = getContext().getString(strId);
        }
        mBinding.tvDescription.setText(enforceMessage);
        mBinding.imgIcon.setColorFilter(Constants.COLOR_BLUE, PorterDuff.Mode.SRC_ATOP);
    }

    public void setBundleDescription(GameBundle gameBundle) {
        // Builds one paragraph per qualifying bundle game, with a blank line between paragraphs.
        StringBuilder descBuilder = new StringBuilder();
        List<GameBundleConfig> configs = gameBundle.getBundleGameConfigurations();
        if (!configs.isEmpty()) {
            for (GameBundleConfig config : configs) {
                Game game = config.getGameResource();
                //check powerball and mega millions
                if (!config.isEnforceBet() || !GameUtils.isPowerballFlOrMegaMillionsFlGame(game)) continue;
                if (EnforceBTProvider.INSTANCE.isEnforcedForGame(game)) {
                    String enforceMessage = EnforceBTProvider.INSTANCE.getEnforceMessage(game);
                    if (!TextUtils.isEmpty(enforceMessage)) {
                        if (descBuilder.length() > 0) {
                            descBuilder.append("\n\n");
                        }
                        descBuilder.append(enforceMessage);
                    }
                    // An enforced game with an empty message adds nothing and gets no fallback
                    // string.
                    continue;
                }
                if (descBuilder.length() > 0) {
                    descBuilder.append("\n\n");
                }
                int strId = GameUtils.isMegaMillionsFlGame(game) ?
                        R.string.order_cart_item_ap_mega_help : R.string.order_cart_item_ap_power_help;
                descBuilder.append(ResourceUtils.getStringFromApp(strId));
            }
        }

        // If no game contributed, the Mega Millions help string is shown so the bubble is never
        // empty.
        if (descBuilder.length() == 0) {
            descBuilder.append(ResourceUtils.getStringFromApp(R.string.order_cart_item_ap_mega_help));
        }

        mBinding.tvDescription.setText(descBuilder.toString());
        mBinding.imgIcon.setColorFilter(Constants.COLOR_BLUE, PorterDuff.Mode.SRC_ATOP);
    }

    public void showAnchoredTo(View anchorView) {
        // Shows the dialog first so the container is laid out before positionNear measures it in
        // the posted callback.
        show();
        mBinding.layContainer.post(() -> positionNearLater(anchorView));
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.layContainer || v == mBinding.layRoot) {
            dismiss();
        }
    }
}
