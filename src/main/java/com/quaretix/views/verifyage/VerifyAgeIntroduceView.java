/*
 * Introduction screen with a continue button that reports INTRODUCE_CONTINUE to a listener. The
 * button only responds after setupContent has attached the click handler. In one region it also
 * swaps in an alternate second text.
 */
package com.quaretix.views.verifyage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaretix.R;
import com.quaretix.constant.VerifyAgeActionType;
import com.quaretix.databinding.ViewVerifyAgeIntroduceBinding;
import com.quaretix.provider.RegionProvider;
import com.quaretix.views.BaseBindingView;

import app.callback.VerifyAgeActionListener;

public class VerifyAgeIntroduceView extends BaseBindingView<ViewVerifyAgeIntroduceBinding> implements View.OnClickListener {
    private VerifyAgeActionListener mVerifyAgeActionListener;

    public VerifyAgeIntroduceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyAgeIntroduceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_verify_age_introduce;
    }

    /**
     * Must be called before the continue button responds, because the click handler is attached
     * here rather than in the constructor.
     */
    public void setupContent() {
        mBinding.btContinue.setOnClickListener(this);
        // Outside that region the second text stays as defined in the layout.
        if (RegionProvider.isAzRegion()) {
            mBinding.tvTextIntroduce2.setText(R.string.verify_age_introduce_text_2_age_21);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while no listener is set.
        if (mVerifyAgeActionListener == null) {
            return;
        }
        if (v == mBinding.btContinue) {
            mVerifyAgeActionListener.onVerifyAction(VerifyAgeActionType.INTRODUCE_CONTINUE);
        }
    }

    public void setVerifyAgeActionListener(VerifyAgeActionListener listener) {
        this.mVerifyAgeActionListener = listener;
    }
}
