/*
 * A custom view that inflates the toolbar back-button layout through BaseBindingView and exposes
 * the bound button, so the screen that hosts it attaches its own click handling.
 */
package com.quaretix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaretix.R;
import com.quaretix.databinding.ItemMidoToolbarBackbuttonBinding;

public class ToolbarBackButton extends BaseBindingView<ItemMidoToolbarBackbuttonBinding> {
    public ToolbarBackButton(Context context, AttributeSet attrs) {
        // Passes a zero defStyleAttr, so only the XML attributes apply and no default style
        // attribute is looked up.
        this(context, attrs, 0);
    }

    public View getBackButton() {
        return mBinding.btToolbarBack;
    }

    public ToolbarBackButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mido_toolbar_backbutton;
    }
}
