/*
 * Toolbar view that inflates item_mido_toolbar and exposes its title, back button, left area and
 * wallet display to the hosting screen. Callers set text and click listeners through the setters,
 * or take the child views from the getters and configure them directly. Child views are reached
 * either by id lookup or through the binding provided by the base class, and the toolbar keeps no
 * other state.
 */
package com.quaretix.views.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaretix.R;
import com.quaretix.api.data.MidoWallet;
import com.quaretix.databinding.ItemMidoToolbarBinding;
import com.quaretix.utils.MidoUtils;
import com.quaretix.views.BaseBindingView;
import com.quaretix.views.MidoTextView;

public class MidoToolbar extends BaseBindingView<ItemMidoToolbarBinding>
{
  /**
   * Delegates to the three-argument constructor with a default style attribute of 0.
   */
  public MidoToolbar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public void setTitle(String title, boolean isCenter) {
    TextView tv = findViewById(R.id.tv_toolbar_title);
    tv.setText(title);
    // isCenter is stored as the title's selected state; the title's position is not changed here.
    tv.setSelected(isCenter);
  }

  public void setWallet(MidoWallet wallet) {
    TextView tvWallet = findViewById(R.id.tv_toolbar_wallet);
    // A null wallet leaves the previously shown amount in place.
    if (wallet != null) {
      String amount = MidoUtils.formatCurrencyOrZero(wallet.balanceAmount);
      tvWallet.setText(amount);
    }
  }

  public ImageButton getBackButton() {
    return findViewById(R.id.bt_toolbar_back);
  }

  public void hideWallet() {
    // INVISIBLE keeps the wallet's space in the layout, whereas GONE would release it.
    mBinding.layWallet.setVisibility(View.INVISIBLE);
  }

  public LinearLayout getLeftLayout() {
    return findViewById(R.id.lay_toolbar_left);
  }

  public FrameLayout getWalletLayout() {
    return mBinding.layWallet;
  }

  public MidoTextView getTitleView() {
    return mBinding.tvToolbarTitle;
  }

  public void setBackButtonClick(OnClickListener onClickListener) {
    findViewById(R.id.bt_toolbar_back).setOnClickListener(onClickListener);
  }

  public void setWalletButtonClick(OnClickListener onClickListener) {
    findViewById(R.id.tv_toolbar_wallet).setOnClickListener(onClickListener);
  }

  public MidoToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_mido_toolbar;
  }
}
