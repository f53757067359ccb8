/*
 * Composite view that inflates view_auto_pick and holds a question title, a number ticket view and
 * a quick-pick view. The setters pass the question, the game's button options and the selection
 * listener to the quick-pick view. The getters hand out the child views so callers can configure
 * them directly; nothing is stored here.
 */
package com.quaretix.views.autopick;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaretix.R;
import com.quaretix.databinding.ViewAutoPickBinding;
import com.quaretix.views.BaseBindingView;

import app.callback.ItemSelectionListener;

public class AutoPickView extends BaseBindingView<ViewAutoPickBinding>
{
  public AutoPickView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public void setQuestion(String question) {
    mBinding.viewTicketQuickPick.showGame(question);
  }

  public void setQuickPickOptions(boolean isStandardGame, String game) {
    // Both values go straight to the quick-pick view, which decides which buttons become enabled.
    mBinding.viewTicketQuickPick.setEnableButton(isStandardGame, game);
  }

  public void setQuickPickTicket(ItemSelectionListener itemSelectionListener, String game) {
    mBinding.viewTicketQuickPick.setQuickPickListener(itemSelectionListener, game);
  }

  public TextView getTextTitleQuestion() {
    return mBinding.tvTitleQuestion;
  }

  public TicketPickNumberView getTicketPickNumberView() {
    return mBinding.viewNumberTicket;
  }

  public TicketQuickPickView getTicketQuickPickView() {
    return mBinding.viewTicketQuickPick;
  }

  public AutoPickView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public int getLayoutId() {
    return R.layout.view_auto_pick;
  }
}
