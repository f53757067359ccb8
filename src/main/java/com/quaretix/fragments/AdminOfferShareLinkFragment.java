/*
 * Shows the signed-in user's referral link and a share button that sends a plain-text message
 * through the system chooser. populateShareLink runs from onCreateView: it reads the stored login
 * info and the app's share message, and falls back to a string resource for the description. It
 * attaches a ShareLinkListener holding the link, share text and first name. When no share text is
 * configured, the listener builds one at click time from a resource string filled with the Mega
 * Millions jackpot found by getMegaMillionsDrawText.
 */
package com.quaretix.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.R;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.databinding.FragmentAdminOfferShareLinkBinding;
import com.quaretix.model.ShareLinkMessage;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.DrawProvider;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.Utils;

import java.util.List;

public class AdminOfferShareLinkFragment extends BaseBindingFragment<FragmentAdminOfferShareLinkBinding> {
    public static final String TAG = AdminOfferShareLinkFragment.class.getSimpleName();

    private void populateShareLink() {
        // With no activity or no stored login, the share button gets no listener.
        if (getActivity() == null) {
            return;
        }
        LoginResponse loginResponse = MidoSharedPreferences.getUserInfo(getActivity());
        if (loginResponse == null) {
            return;
        }
        String shareLink = loginResponse.referralUrl;
        ShareLinkMessage shareLinkMessage = AndroidApp.getInstance().getShareLinkMessage(loginResponse);
        String description = "";
        String shareText = "";
        // The description and the share text are taken together, and only when the display
        // description is non-empty; otherwise both stay empty.
        if (shareLinkMessage != null && !TextUtils.isEmpty(shareLinkMessage.displayDescription)) {
            description = shareLinkMessage.displayDescription;
            shareText = shareLinkMessage.shareText;
        }
        if (!TextUtils.isEmpty(description)) {
            mBinding.tvDescription.setText(description);
        } else {
            Utils.setHtmlText(mBinding.tvDescription, getString(R.string.menu_sub_share_link_description));
        }
        mBinding.tvLink.setText(shareLink);
        mBinding.btShare.setOnClickListener(new ShareLinkListener(shareLink, shareText, loginResponse.firstName));
    }

    private class ShareLinkListener implements View.OnClickListener {
        private String shareLink, shareText, firstName;

        private ShareLinkListener(String shareLink, String shareText, String firstName) {
            this.shareLink = shareLink;
            this.shareText = shareText;
            this.firstName = firstName;
        }

        @Override
        public void onClick(View v) {
            if (!isStateValid()) {
                return;
            }
            refreshContent();
            if (getActivity() instanceof BaseActivity) {
                Context context = ((BaseActivity) getActivity());
                // The built text is stored back into the field, so later clicks reuse it instead
                // of looking up the jackpot again.
                if (TextUtils.isEmpty(shareText)) {
                    String megaText = getMegaMillionsDrawText();
                    shareText = getString(R.string.menu_msg_share_link);
                    shareText = String.format(shareText, megaText);
                }
                // The message has three lines: the share text, the first name, then the link.
                String finalText = String.format("%1$s\n%2$s\n%3$s", shareText, firstName, shareLink);
                Intent refer = new Intent(Intent.ACTION_SEND);
                refer.setType("text/plain");
                refer.putExtra(Intent.EXTRA_SUBJECT, "");
                refer.putExtra(Intent.EXTRA_TEXT, finalText);
                context.startActivity(Intent.createChooser(refer, ""));
            }
        }
    }

    /**
     * Uses the first game named either Mega Millions or Mega Millions FL and returns its active
     * draw's jackpot display. If that jackpot is 0 or less in millions and a closed draw exists,
     * the closed draw's display is used instead. A match with no active draw, or no match at all,
     * gives an empty string.
     */
    private String getMegaMillionsDrawText() {
        List<Game> list = MemCache.getInstance(AndroidApp.getInstance()).reloadGames();
        if (list.size() > 0) {
            for (Game game : list) {
                if (game.gameName.equals("Mega Millions")
                    || game.gameName.equals("Mega Millions FL")) {
                    Draw draw = MemCache.getInstance(AndroidApp.getInstance()).getActiveDraw(game.gameId);
                    if (draw != null) {
                        Draw closedDraw = MemCache.getInstance(AndroidApp.getInstance()).getClosedDraw(game.gameId);
                        DrawProvider drawProvider = new DrawProvider(draw);
                        String jackpot = drawProvider.getJackpotDisplay();
                        if (closedDraw != null && drawProvider.getJackpotMillions() <= 0) {
                            jackpot = new DrawProvider(closedDraw).getJackpotDisplay();
                        }
                        return jackpot;
                    }
                    break;
                }
            }
        }
        return "";
    }

    public static AdminOfferShareLinkFragment newInstance() {
        return new AdminOfferShareLinkFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);

        applyTheme(TAG);
        // populateShareLink runs after inflation because it writes to mBinding.
        populateShareLink();

        return mBinding.getRoot();
    }

    public int getLayoutResId() {
        return R.layout.fragment_admin_offer_share_link;
    }
}
