/*
 * Shows a GameTile either as a number (for gift-style tiles) or as an icon, along with a
 * description text. bindGameTile stores the tile and makes exactly one of imgButton and layNumber
 * visible, while the two private helpers map the tile's type string to a drawable and a label. The
 * accessors read the stored tile, so bindGameTile must have run first.
 */
package com.quaretix.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.quaretix.R;
import com.quaretix.databinding.ViewBuyingForBinding;
import com.quaretix.model.gametile.GameTile;

public class BuyingForView extends BaseBindingView<ViewBuyingForBinding> {
    private GameTile mGameTile;

    public BuyingForView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuyingForView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_buying_for;
    }

    /**
     * A missing type gives 0, which leaves the image empty. Gift types get the gift icon and
     * group_pick the group icon; every other type, express ones included, falls to the self-pick
     * icon.
     */
    private int getIconResource(GameTile gameTile, boolean showTime) {
        if(TextUtils.isEmpty(gameTile.type)) {
            return 0;
        }

        switch (gameTile.type) {
            case "gift_pick":
            case "gift_incentive_pick":
                return R.drawable.ic_buy_for_gift;
            case "group_pick":
                return R.drawable.ic_buy_for_group;
            default:
                return R.drawable.ic_express_pick_self;
        }
    }

    /**
     * A non-empty name overrides any type label, but only when type is set. Example: an
     * express_pick tile with no name and clamped value 5 gets game_tile_express_number formatted
     * with "5".
     */
    private String getDescriptionText(GameTile gameTile, boolean showTime) {
        if(TextUtils.isEmpty(gameTile.type)) {
            return "";
        }

        if(!TextUtils.isEmpty(gameTile.name)) {
            return gameTile.name;
        }

        switch (gameTile.type) {
            case "gift_incentive_pick":
            case "gift_pick":
                return this.getResources().getString(R.string.game_gift);
            case "express_api_pick":
            case "express_pick":
                return this.getResources().getString(R.string.game_tile_express_number, String.valueOf(gameTile.getClampedValue()));
            case "group_pick":
                return this.getResources().getString(R.string.game_group);
            default:
                return this.getResources().getString(R.string.game_tile_self_pick);
        }
    }

    public void bindGameTile(GameTile gameTile, boolean showTime) {
        this.mGameTile = gameTile;

        // The gift-style branch also governs isNumberTile, so the visible widget and that answer
        // always agree.
        if(gameTile.isGiftStyle()) {
            mBinding.tvNumber.setText(String.valueOf(gameTile.getClampedValue()));
            mBinding.imgButton.setVisibility(GONE);
            mBinding.layNumber.setVisibility(VISIBLE);
        }
        else {
            mBinding.imgButton.setImageResource(getIconResource(gameTile, showTime));
            mBinding.imgButton.setVisibility(VISIBLE);
            mBinding.layNumber.setVisibility(GONE);
        }

        mBinding.tvDescription.setText(getDescriptionText(gameTile, showTime));
    }

    public boolean isNumberTile() {
        return mGameTile.isGiftStyle();
    }

    /**
     * The icon and number containers get the same square size, so switching between them keeps the
     * tile's footprint; the new params apply on the next layout pass.
     */
    public void setTileSize(float textSize, int size) {
        mBinding.tvDescription.setTextSize(textSize);
        mBinding.layIcon.getLayoutParams().height = size;
        mBinding.layIcon.getLayoutParams().width = size;
        mBinding.layNumber.getLayoutParams().height = size;
        mBinding.layNumber.getLayoutParams().width = size;
    }

    public GameTile getGameTile() {
        return this.mGameTile;
    }

    public View getLayIcon() {
        return mBinding.layIcon;
    }

    public int getNumber() {
        return mGameTile.getClampedValue();
    }
}
