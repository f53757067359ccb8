/*
 * Shows a help screen whose back button and two rows share one click handler. A tutorial overlay
 * controller is created in onCreate. A back press, from the system or the back button, first
 * removes that overlay if it is showing, and only finishes the screen when it is not.
 */
package com.quaretix;

import android.os.Bundle;
import android.view.View;

import com.quaretix.databinding.ActivityHelpBinding;
import com.quaretix.views.help.ContactSupportActivity;
import com.quaretix.views.tutorial.TutorialViewController;

import app.util.TransitionUtils;

public class HelpActivity extends BaseBindingActivity<ActivityHelpBinding> implements View.OnClickListener {
    private TutorialViewController tutorialViewController;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_help;
    }

    /**
     * Detaches from the root container whatever view hide() hands back, so onCreate must have
     * built the controller first.
     */
    public void removeTutorialView() {
        this.mBinding.layRootContainer.removeView(this.tutorialViewController.hide());
    }

    @Override
    public void onBackPressed() {
        if (!this.tutorialViewController.isShowing()) {
            finish();
            TransitionUtils.applyScaleEnterTransition(this);
            return;
        }
        removeTutorialView();
    }

    @Override
    public void onClick(View view) {
        // Each accepted tap resets the click delay before dispatching, and taps are acted on only
        // when canClick() allows them.
        if (canClick()) {
            resetClickDelay();
            if (view == this.mBinding.btBack) {
                onBackPressed();
            } else if (view == this.mBinding.layContactSupport) {
                // The two rows open the same screen and differ only in the integer mode passed,
                // 100 or 200.
                ContactSupportActivity.start(getActivity(), 100);
            } else if (view == this.mBinding.layHowCanWeImprove) {
                ContactSupportActivity.start(getActivity(), 200);
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.tutorialViewController = new TutorialViewController(this);
        this.mBinding.btBack.setOnClickListener(this);
        this.mBinding.layContactSupport.setOnClickListener(this);
        this.mBinding.layHowCanWeImprove.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
