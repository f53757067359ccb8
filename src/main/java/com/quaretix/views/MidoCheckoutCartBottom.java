/*
 * Checkout cart bottom bar that shows or hides a logo container according to AppSettingProvider's
 * primary flag, and passes a number on to its checkout button. BaseBindingView inflates the layout
 * named by getLayoutId and provides mBinding. hideLogo and showLogo both run updateLogoVisibility,
 * which reapplies the provider's checkout button setting and then syncs the logo; the two differ
 * only in whether the change is instant or faded.
 */
package com.quaretix.views;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaretix.R;
import com.quaretix.databinding.ViewCheckoutCartBottomBinding;
import com.quaretix.provider.AppSettingProvider;
import com.quaretix.utils.AnimFactory;

import app.util.AnimatorEndListener;

public class MidoCheckoutCartBottom extends BaseBindingView<ViewCheckoutCartBottomBinding>
{
    public MidoCheckoutCartBottom(Context context, AttributeSet attributeSet)
    {
        this(context, attributeSet, 0);
    }

    public MidoCheckoutCartBottom(Context context, AttributeSet attributeSet, int i)
    {
        super(context, attributeSet, i);
    }

    /**
     * Whether the logo ends up shown or hidden depends only on AppSettingProvider.isPrimaryFlagEnabled();
     * the flag only chooses between an instant change and a 350 ms fade. The logo only moves
     * between VISIBLE and INVISIBLE, so a GONE logo is left as it is.
     */
    private void updateLogoVisibility(boolean isAnim)
    {
        // This runs before any visibility check, so the button setting is reapplied on every call,
        // even when the logo needs no change.
        AppSettingProvider.applyCheckoutButtonSetting(mBinding.btCheckout, 2, false);
        if(!AppSettingProvider.isPrimaryFlagEnabled())
        {
            // Only a VISIBLE logo is hidden; an INVISIBLE or GONE logo returns here untouched.
            if(mBinding.layLogo.getVisibility() != View.VISIBLE) return;
            if(!isAnim) mBinding.layLogo.setVisibility(View.INVISIBLE);
            else {
                AnimFactory.fadeOut(mBinding.layLogo, 350L, new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mBinding.layLogo.setVisibility(View.INVISIBLE);
                        // Alpha goes back to 1 after hiding, because the instant show path only
                        // sets VISIBLE and would otherwise show a transparent logo.
                        mBinding.layLogo.setAlpha(1f);
                    }
                });
            }
        }
        else {
            if(mBinding.layLogo.getVisibility() != View.INVISIBLE) return;
            if(!isAnim)
            {
                mBinding.layLogo.setVisibility(View.VISIBLE);
            }
            else {
                // Alpha is zeroed before the logo becomes visible, so it does not appear at full
                // opacity before the fade starts.
                mBinding.layLogo.setAlpha(0f);
                mBinding.layLogo.setVisibility(View.VISIBLE);
                AnimFactory.fadeIn(mBinding.layLogo, 350L, null);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_checkout_cart_bottom;
    }

    public void hideLogo()
    {
        // This takes the instant path, but whether the logo ends up hidden or shown still depends
        // only on the flag.
        updateLogoVisibility(false);
    }

    public void setCheckoutButtonState(int i)
    {
        // The value is forwarded unchanged to the button's setTicketNumber.
        mBinding.btCheckout.setTicketNumber(i);
    }

    public void showLogo()
    {
        updateLogoVisibility(true);
    }
}
