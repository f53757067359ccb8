/*
 * Shows up to four tile buttons filled from a GameTileObject. When one is tapped, it plays a short
 * scale bounce on that button and then reports the button's icon, number and express flag to the
 * registered selection listener. bindGameTiles has to run first: it sizes every button and shows
 * only those tiles that exist, are set to display and use the gift style. Clicks do nothing until
 * a listener is set, and also while picking is turned off through setEnableButton.
 */
package com.quaretix.views.autopick;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.quaretix.R;
import com.quaretix.databinding.ViewQuickPickApiBinding;
import com.quaretix.model.gametile.GameTile;
import com.quaretix.model.gametile.GameTileObject;
import com.quaretix.provider.AnimationProvider;
import com.quaretix.utils.ALog;
import com.quaretix.views.BaseBindingView;
import com.quaretix.views.BuyingForView;

import app.util.AnimatorEndListener;

import app.callback.ItemSelectionListener;

public class QuickPickApiView extends BaseBindingView<ViewQuickPickApiBinding> implements View.OnClickListener{

    /**
     * Receives each pick; onClick drops every tap while this is null.
     */
    private ItemSelectionListener mQuickPickListener;

    /**
     * Only gates onClick; clearing it leaves the buttons looking and acting enabled, so taps still
     * arrive but pick nothing.
     */
    private boolean mEnableButton = true;

    public QuickPickApiView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public QuickPickApiView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        mBinding.button1.setOnClickListener(this);
        mBinding.button2.setOnClickListener(this);
        mBinding.button3.setOnClickListener(this);
        mBinding.button4.setOnClickListener(this);
    }

    private void pickButton1(){
        animateAndPick(mBinding.button1);
    }

    private void pickButton2(){
        animateAndPick(mBinding.button2);
    }

    private void pickButton3(){
        animateAndPick(mBinding.button3);
    }

    private void pickButton4(){
        animateAndPick(mBinding.button4);
    }

    /**
     * Shared by all four pick methods, so the animation and the reported values are the same for
     * every button.
     */
    private void animateAndPick(final BuyingForView button){
        // The icon's window position is only read for the log line; it is not passed to the
        // listener.
        int[] locAnimFrom = new int[2];
        button.getLayIcon().getLocationInWindow(locAnimFrom);
        ALog.log("QuickPickApiView", "locationInWindow::fromView::locAnimFrom[0]: " + locAnimFrom[0] + "::locAnimFrom[1]: " + locAnimFrom[1]);
        // Scales the button 1 → 1.1 → 1. The listener is called from the end callback, so the
        // selection is reported only after the bounce finishes, not at tap time.
        AnimationProvider.animateViewScales(button, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Reports the icon view rather than the button itself, with the number and the
                // express flag of the tile bound to this button.
                mQuickPickListener.onItemSelected(button.getLayIcon(), button.getNumber(), button.getGameTile().isExpressStyle());
            }
        }, 1f, 1.1f, 1f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_quick_pick_api;
    }

    public void bindGameTiles(GameTileObject gameTileObject){
        // One value for all four tiles: whether the whole object has an express button, not a
        // per-tile setting.
        boolean highlighted = gameTileObject.hasExpressButton();
        // With COMPLEX_UNIT_PX the value comes back unchanged, so the text is 14 raw pixels, while
        // the icon's 64dp is scaled by density, e.g. 128 px at density 2.0, truncated to int.
        float iconTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 14f, getResources().getDisplayMetrics());
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64f, getResources().getDisplayMetrics());

        mBinding.button1.setTileSize(iconTextSize, iconSize);
        mBinding.button2.setTileSize(iconTextSize, iconSize);
        mBinding.button3.setTileSize(iconTextSize, iconSize);
        mBinding.button4.setTileSize(iconTextSize, iconSize);

        GameTile gameTile;
        gameTile = gameTileObject.button1;
        // A tile is bound only when it is non-null, displayed and gift style. Otherwise its whole
        // container is set to GONE, so it takes no space and an old binding stays hidden.
        if(gameTile != null && gameTile.isDisplay() && gameTile.isGiftStyle()){
            mBinding.button1.bindGameTile(gameTile, highlighted);
            mBinding.layButton1.setVisibility(View.VISIBLE);
        }
        else{
            mBinding.layButton1.setVisibility(View.GONE);
        }

        gameTile = gameTileObject.button2;
        if(gameTile != null && gameTile.isDisplay() && gameTile.isGiftStyle()){
            mBinding.button2.bindGameTile(gameTile, highlighted);
            mBinding.layButton2.setVisibility(View.VISIBLE);
        }
        else{
            mBinding.layButton2.setVisibility(View.GONE);
        }

        gameTile = gameTileObject.button3;
        if(gameTile != null && gameTile.isDisplay() && gameTile.isGiftStyle()){
            mBinding.button3.bindGameTile(gameTile, highlighted);
            mBinding.layButton3.setVisibility(View.VISIBLE);
        }
        else{
            mBinding.layButton3.setVisibility(View.GONE);
        }

        gameTile = gameTileObject.button4;
        if(gameTile != null && gameTile.isDisplay() && gameTile.isGiftStyle()){
            mBinding.button4.bindGameTile(gameTile, highlighted);
            mBinding.layButton4.setVisibility(View.VISIBLE);
        }
        else{
            mBinding.layButton4.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Both conditions must hold; a tap on any other view falls through all branches and does
        // nothing.
        if(mQuickPickListener != null && mEnableButton){
            if(view == mBinding.button1){
                pickButton1();
            }
            else if(view == mBinding.button2){
                pickButton2();
            }
            else if(view == mBinding.button3){
                pickButton3();
            }
            else if(view == mBinding.button4){
                pickButton4();
            }
        }
    }

    public void setEnableButton(boolean enableButton) {
        mEnableButton = enableButton;
    }

    public void setQuickPickListener(ItemSelectionListener quickPickListener) {
        mQuickPickListener = quickPickListener;
    }
}
