/*
 * Offers two ways to gift the game passed in the "EXTRA_GAME" extra. Sending a gift opens the
 * number picker in "BUYING_FOR_GIFT" mode, and inviting friends opens a share-incentive offer
 * screen. The invite path needs a share-incentive reference ID from MidoSharedPreferences. Without
 * one, the option is hidden; with one, the preview is fetched and cached in mPreviewResponse for
 * later taps. A cart result asking to continue shopping is passed back to this screen's caller.
 */
package com.quaretix;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quaretix.api.GsonFactory;
import com.quaretix.api.data.AdminMessage;
import com.quaretix.api.data.Game;
import com.quaretix.api.response.PreviewResponse;
import com.quaretix.databinding.ActivityExpressPickGiftBinding;
import com.quaretix.dialog.LoadingDialog;
import com.quaretix.dialog.PickNumberDialog;
import com.quaretix.provider.BitmapProvider;
import com.quaretix.provider.GameTileProvider;
import com.quaretix.provider.GlideProvider;
import com.quaretix.provider.PreviewProvider;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.GameUtils;
import com.quaretix.utils.StringUtils;

import app.api.ResultCallback;
import app.util.TransitionUtils;

import retrofit2.Response;

public class ExpressPickGiftActivity
        extends BaseBindingActivity<ActivityExpressPickGiftBinding>
        implements View.OnClickListener {
  private Game mGame;
  /**
   * Preview from the first successful fetch; while it is null, each invite tap fetches again.
   */
  private PreviewResponse mPreviewResponse;

  @Override
  public int getLayoutResId() {
    return R.layout.activity_express_pick_gift;
  }

  private void updateBackground() {
    String skinnyUrl = GameUtils.getSkinnyUrl(mGame);
    // The background loads only when the game has a non-empty skinny URL; otherwise the layout's
    // own background stays.
    if (StringUtils.isNotNullOrEmpty(skinnyUrl)) {
      GlideProvider.loadUrlWithView(mBinding.imgBackground, skinnyUrl,
              mBinding.imgBackground);
    }
  }

  private void inviteFriends() {
    getAnalytics().logGiftingSelectionInvite(getActivity(), GameTileProvider.getTileSignature(mGame.gameName,
            false));

    // A cached preview lets repeated taps skip the network call.
    if (mPreviewResponse != null) {
      startShareOffer(mPreviewResponse);
      return;
    }

    final String referenceId = MidoSharedPreferences.getShareIncentiveReferenceId(getActivity());
    // With no reference ID, nothing happens beyond the analytics event; onCreate also hides this
    // option in that case.
    if (!TextUtils.isEmpty(referenceId)) {
      LoadingDialog.show(getActivity());
      PreviewProvider.fetchPreview(referenceId, true, new ResultCallback<Response<PreviewResponse>>() {
        @Override
        public void onCallback(Response<PreviewResponse> result) {
          // The loading dialog closes on every reply. A failed or empty response leaves the cache
          // null and opens nothing.
          LoadingDialog.dismissInstance();
          if (result != null && result.isSuccessful() && result.body() != null) {
            mPreviewResponse = result.body();
            startShareOffer(mPreviewResponse);
          }
        }
      });
    }
  }

  private void sendGift() {
    getAnalytics().logGiftingSelectionOrder(getActivity(), GameTileProvider.getTileSignature(mGame.gameName,
            false));

    BaseActivity activity = getActivity();
    PickNumberDialog.Companion.create(activity, mGame,
            null,
            "BUYING_FOR_GIFT", false).show();
  }

  private void startShareOffer(PreviewResponse previewResponse) {
    // The offer screen gets an ACTION message whose content is the JSON of a ContentAction typed
    // "SHARE_INCENTIVE". The preview goes separately as a parcelable.
    AdminMessage.ContentAction contentAction = new AdminMessage.ContentAction();
    contentAction.objectType = "SHARE_INCENTIVE";
    AdminMessage adminMessage = new AdminMessage();
    adminMessage.dataType = "ACTION";
    adminMessage.content = GsonFactory.getGson().toJson(contentAction);

    Intent intent = new Intent(getActivity(), AdminOfferActivity.class);
    intent.putExtra("SERIALIZABLE_OBJECT", adminMessage);
    intent.putExtra("PARCELABLE_OBJECT", previewResponse);
    intent.putExtra("NEED_RELEASE_BITMAP", false);
    getActivity().startActivity(intent);
    // The transition is applied right after startActivity, so it animates this launch.
    TransitionUtils.applyTranslateEnterTransition(getActivity());
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only an OK result for request code 100 (the cart, opened by the number picker) with
    // CONTINUE_SHOPPING set is passed on to this screen's caller, which then closes.
    if (requestCode == 100 && resultCode == RESULT_OK
            && data != null) {
      // Calling setResult before finish hands the cart's own intent, extras included, back to this
      // screen's caller.
      if (data.getBooleanExtra("CONTINUE_SHOPPING", false)) {
        setResult(RESULT_OK, data);
        finish();
      }
    }
  }

  @Override
  public void onBackPressed() {
    finish();
    TransitionUtils.applyScaleEnterTransition(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The screen is locked to portrait whatever the device orientation.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    Intent intent = getIntent();
    if (intent.hasExtra("EXTRA_GAME")) {
      mGame = (Game) intent.getSerializableExtra("EXTRA_GAME");
    }

    mBinding.toolbar.setTitle(getString(R.string.express_gift_gifts), false);
    mBinding.toolbar.getBackButton().setVisibility(View.VISIBLE);
    mBinding.toolbar.setBackButtonClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    updateBackground();

    mBinding.laySendGift.setOnClickListener(this);
    mBinding.layInviteGift.setOnClickListener(this);
    String referenceId = MidoSharedPreferences.getShareIncentiveReferenceId(getActivity());
    if (TextUtils.isEmpty(referenceId)) {
      mBinding.layInviteGift.setVisibility(View.GONE);
      mBinding.spaceBottom.setVisibility(View.GONE);
    }
  }

  @Override
  public void onClick(View view) {
    if (view == mBinding.laySendGift) {
      //  send gift
      sendGift();
    }
    else if (view == mBinding.layInviteGift) {
      //  check if the gift have invite offer then start express offer screen
      inviteFriends();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Dismisses any loading dialog still shown by a pending preview fetch, and clears
    // BitmapProvider's bitmap on leaving.
    LoadingDialog.dismissInstance();
    BitmapProvider.clearBitmap();
  }
}
