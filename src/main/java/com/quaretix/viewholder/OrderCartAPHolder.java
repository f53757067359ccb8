/*
 * Binds one advance-play cart order row. bindOrder looks the game up in MemCache, then fills the
 * game image, the priced title, the buying-for icon, the change-draw label, the mega power option
 * and the autoplay row. Each of these is shown or hidden by the order's flags and the caller's
 * booleans. When the game is not cached, the image is cleared and the game is fetched through
 * ServiceHelper. mBoundGameId ensures a late fetch result is applied only if the row still shows
 * that game id. Clicks go to the listener given to setListener, tagged with the adapter position
 * and an action code.
 */
package com.quaretix.viewholder;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quaretix.AndroidApp;
import com.quaretix.R;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.Group;
import com.quaretix.databinding.ItemOrderCartAdvancePlayBinding;
import com.quaretix.interfaces.CartItemAPListener;
import com.quaretix.model.GroupTicketOrder;
import com.quaretix.model.TicketOrderCart;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.EnforceBTProvider;
import com.quaretix.retrofit.ServiceHelper;
import com.quaretix.utils.Constants;
import com.quaretix.utils.GameUtils;
import com.quaretix.utils.MidoImageLoader;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import app.callback.ImageLoadListener2;

public class OrderCartAPHolder extends BaseViewHolder<ItemOrderCartAdvancePlayBinding> implements View.OnClickListener {
    private CartItemAPListener mCartItemAPListener;
    /**
     * Game id from the latest bindGameImage call. loadGameImageFor compares against it, so a fetch
     * started for an earlier order on a recycled row is ignored.
     */
    private String mBoundGameId;

    /**
     * Click handlers are registered only when binding succeeded. The autoplay switch is made
     * non-clickable so it only shows the state set by setAutoplayChecked, while autoplay taps are
     * handled through layAutoplayCenter.
     */
    private OrderCartAPHolder(View itemView, String screenTag) {
        super(itemView, screenTag);

        if (null != mBinding) {
            mBinding.layItem.setOnClickListener(this);
            mBinding.imgDelete.setOnClickListener(this);
            mBinding.tvChangeDraw.setOnClickListener(this);
            mBinding.imgMegaPowerHelp.setOnClickListener(this);
            mBinding.switchMegaPowerOption.setOnClickListener(this);
            mBinding.layAutoplayCenter.setOnClickListener(this);
            mBinding.switchAutoplay.setClickable(false);
        }
    }

    /**
     * Keeps the label's selected look and the switch in step, so both show the same autoplay
     * state.
     */
    private void setAutoplayChecked(final boolean isChecked) {
        mBinding.tvAutoplay.setSelected(isChecked);
        mBinding.switchAutoplay.setChecked(isChecked);
    }

    /**
     * Maps buyingFor to an icon: ME gives the user icon, GROUP the group icon, GIFT the gift icon.
     * For GROUP, the name comes from the first cart's ticket group id via MemCache. It stays empty
     * when there are no carts, no ticket, no group id or no cached group.
     */
    private void bindBuyingFor(final GroupTicketOrder groupTicketOrder) {
        int resId = 0;
        String groupName = "";
        if (!TextUtils.isEmpty(groupTicketOrder.buyingFor)) {
            switch (groupTicketOrder.buyingFor) {
                case "ME":
                    resId = R.drawable.ic_user_default;
                    break;
                case "GROUP":
                    resId = R.drawable.ticket_type_icon_group;
                    if (groupTicketOrder.getCartCount() > 0) {
                        final TicketOrderCart ticketOrderCart = groupTicketOrder.ticketOrderCarts.get(0);
                        if (null != ticketOrderCart.ticket && !TextUtils.isEmpty(ticketOrderCart.ticket.groupId)) {
                            final Group group = MemCache.getInstance(AndroidApp.getInstance()).getGroup(ticketOrderCart.ticket.groupId);
                            if (null != group) {
                                groupName = group.groupName;
                            }
                        }
                    }
                    break;
                case "GIFT":
                    resId = R.drawable.ticket_type_icon_gift;
                    break;
            }
        }

        // An empty or unrecognised buyingFor leaves resId at 0. The icon and name are then hidden
        // with INVISIBLE, so the row keeps their space.
        if (0 == resId) {
            mBinding.imgBuyingFor.setVisibility(View.INVISIBLE);
            mBinding.tvGroupName.setVisibility(View.INVISIBLE);
        } else {
            mBinding.imgBuyingFor.setImageResource(resId);
            mBinding.imgBuyingFor.setVisibility(View.VISIBLE);
            mBinding.tvGroupName.setText(groupName);
            mBinding.tvGroupName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adapter position 0 hides the top divider; every other position, including NO_POSITION, shows
     * it.
     */
    private void updateLineTop() {
        // If it is not a first item => Show the line top as normal line
        final int itemPos = getBindingAdapterPosition();
        mBinding.lineTop.setVisibility(itemPos == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Powerball FL and Mega Millions FL games get their own label. If EnforceBTProvider enforces
     * the option for the game, the switch is forced on and disabled; otherwise it is checked only
     * when the order has bet tickets and stays enabled. Any other game hides the option row.
     */
    private void bindMegaPowerOption(final Game game, final int betTicketCount) {
        int resString = 0;
        int visibility = View.VISIBLE;
        boolean isChecked = false;
        boolean isEnabled = false;

        if (GameUtils.isPowerballFlGame(game)) {
            resString = R.string.order_cart_item_ap_add_power_play;
            if (EnforceBTProvider.INSTANCE.isEnforcedForGame(game)) {
                isChecked = true;
                isEnabled = false;
            } else {
                isChecked = betTicketCount > 0;
                isEnabled = true;
            }
        } else if (GameUtils.isMegaMillionsFlGame(game)) {
            resString = R.string.order_cart_item_ap_add_megaplier;
            if (EnforceBTProvider.INSTANCE.isEnforcedForGame(game)) {
                isChecked = true;
                isEnabled = false;
            } else {
                isChecked = betTicketCount > 0;
                isEnabled = true;
            }
        } else {
            visibility = View.GONE;
            isEnabled = true;
        }

        // Update the label text
        if (resString > 0) {
            mBinding.tvMegaPowerOption.setText(resString);
            mBinding.tvMegaPowerOption.setSelected(isChecked);
        }

        // Update the switch state
        mBinding.switchMegaPowerOption.setChecked(isChecked);
        mBinding.switchMegaPowerOption.setEnabled(isEnabled);

        // Update the visibility
        mBinding.lineMegaPowerOption.setVisibility(visibility);
        mBinding.layMegaPowerOption.setVisibility(visibility);

        // Update the icon color
        mBinding.imgMegaPowerHelp.setColorFilter(Constants.COLOR_BLUE, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Builds the title from ticket count, draw count, bet ticket count and total price. betPrice
     * stays 0 when the game is unknown.
     */
    private void bindTitle(final GroupTicketOrder groupTicketOrder, final Game game, final double ticketPrice) {
        int resString;
        int uniqueTicketCount = groupTicketOrder.countUniqueTickets();
        int advanceCount = groupTicketOrder.getAdvanceCount();
        int betTicketCount = groupTicketOrder.countBetTickets();
        double betPrice = 0;
        if (null != game) {
            betPrice = game.betPrice;
        }
        // Total = unique tickets × draws × ticket price + draws × bet tickets × bet price. For
        // example, 2 tickets, 3 draws, price 2, 1 bet ticket and bet price 1 give 12 + 3 = 15,
        // shown as "$15".
        String strPrice = formatPrice((double) (uniqueTicketCount * advanceCount) * ticketPrice + ((double) (advanceCount * betTicketCount) * betPrice));

        // Pick the title pattern by ticket count, draw count and bet option
        if (uniqueTicketCount < 2) {
            if (advanceCount < 2) {
                if (betTicketCount == 0) {
                    resString = R.string.order_cart_item_ap_ticket_for_draw;
                } else {
                    resString = R.string.order_cart_item_ap_ticket_for_draw_mega_power;
                }
            } else {
                if (betTicketCount == 0) {
                    resString = R.string.order_cart_item_ap_ticket_for_draws;
                } else {
                    resString = R.string.order_cart_item_ap_ticket_for_draws_mega_power;
                }
            }
        } else {
            if (advanceCount < 2) {
                if (betTicketCount == 0) {
                    resString = R.string.order_cart_item_ap_tickets_for_draw;
                } else {
                    resString = R.string.order_cart_item_ap_tickets_for_draw_mega_power;
                }
            } else {
                if (betTicketCount == 0) {
                    resString = R.string.order_cart_item_ap_tickets_for_draws;
                } else {
                    resString = R.string.order_cart_item_ap_tickets_for_draws_mega_power;
                }
            }
        }

        // Update the for draw string
        String drawString = String.valueOf(advanceCount);
        // With a subscription, the draw count argument becomes the literal word "every" instead of
        // a number.
        if (groupTicketOrder.hasSubscription()) {
            drawString = "every";
        }

        final String text;
        // Plain patterns receive three arguments, and mega power patterns receive a fourth, the
        // option name, before the price. The argument order must match each string resource's
        // placeholders.
        if (betTicketCount == 0) {
            text = String.format(resToString(resString), uniqueTicketCount, drawString, strPrice);
        } else {
            final String strMegaPower;
            // Uses the Power Play name for Powerball games and the Megaplier name for every other
            // game with bet tickets.
            if (GameUtils.isPowerballGame(game)) {
                strMegaPower = resToString(R.string.order_cart_item_ap_power_play);
            } else {
                strMegaPower = resToString(R.string.order_cart_item_ap_megaplier);
            }
            text = String.format(resToString(resString), uniqueTicketCount, drawString, strMegaPower, strPrice);
        }

        // Apply to UIs
        mBinding.tvTitle.setText(text);
    }

    /**
     * Inflates without attaching, leaving the parent's adapter to add the view.
     */
    public static View inflateItemView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_cart_advance_play, parent, false);
    }

    /**
     * Formats whole dollars with US grouping, so 1234.6 becomes "$1,235". Any price not above
     * zero, including negatives and NaN, gives "$0".
     */
    private String formatPrice(final double price) {
        DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(new Locale("en", "US"));
        format.applyPattern("$#,##0");
        return price > 0 ? format.format(price) : "$0";
    }

    private String resToString(int resId) {
        return itemView.getResources().getString(resId);
    }

    /**
     * A null game clears the image and starts a fetch. Otherwise the medium image URL is loaded,
     * and the bundled game icon is used when the URL is empty, the bitmap is null, or the load is
     * cancelled or fails.
     */
    private void bindGameImage(final Game game, final String gameId) {
        mBoundGameId = gameId;
        if (null == game) {
            mBinding.imgGame.setImageDrawable(null);
            fetchGameAndLoadImage(gameId);
        } else {
            String imageUrl = GameUtils.getMediumUrl(game);
            if (!TextUtils.isEmpty(imageUrl)) {
                MidoImageLoader.getInstance().loadImage(imageUrl, new ImageLoadListener2() {
                    @Override
                    public void onLoadStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (null != loadedImage) {
                            mBinding.imgGame.setImageBitmap(loadedImage);
                        } else {
                            mBinding.imgGame.setImageResource(GameUtils.getGameIconRes(game.getGameId()));
                        }
                    }

                    @Override
                    public void onLoadCancelled(String imageUri, View view) {
                        mBinding.imgGame.setImageResource(GameUtils.getGameIconRes(game.getGameId()));
                    }

                    @Override
                    public void onLoadFailed(String imageUri, View view, Throwable error) {
                        mBinding.imgGame.setImageResource(GameUtils.getGameIconRes(game.getGameId()));
                    }
                });
            } else {
                mBinding.imgGame.setImageResource(GameUtils.getGameIconRes(game.getGameId()));
            }
        }
    }

    /**
     * Applies a fetched game only if it is non-null and the row is still bound to the same id. A
     * null result leaves the image cleared.
     */
    private void loadGameImageFor(final String gameproloeId, final Game game) {
        if (null != game && TextUtils.equals(gameproloeId, mBoundGameId)) {
            bindGameImage(game, gameproloeId);
        }
    }

    private void fetchGameAndLoadImage(String gameproloeId) {
        // A fetch happens only with a login response and a non-empty id; otherwise the image is
        // left cleared.
        if (null != AndroidApp.getLoginResponse() && !TextUtils.isEmpty(gameproloeId)) {
            // The callback passes the id captured for this request, so loadGameImageFor can
            // compare it with the row's current binding.
            ServiceHelper.getGame(
                    AndroidApp.getLoginResponse().authenticationInfo,
                    gameproloeId,
                    game -> loadGameImageFor(gameproloeId, game));
        }
    }

    /**
     * Factory for a view produced by inflateItemView; the constructor is private.
     */
    public static OrderCartAPHolder create(View itemView, String screenTag) {
        return new OrderCartAPHolder(itemView, screenTag);
    }

    /**
     * CURRENT_AND_NEXT1 to CURRENT_AND_NEXT5 map to their own labels. Null, empty or any other
     * type falls back to the "add future draws" label.
     */
    private String getAdvanceTypeLabel(final String advanceType) {
        int resId = R.string.order_cart_item_ap_add_future_draws;
        if (!TextUtils.isEmpty(advanceType)) {
            switch (advanceType) {
                case "CURRENT_AND_NEXT1":
                    resId = R.string.order_cart_item_ap_current_draw_next_1;
                    break;
                case "CURRENT_AND_NEXT2":
                    resId = R.string.order_cart_item_ap_current_draw_next_2;
                    break;
                case "CURRENT_AND_NEXT3":
                    resId = R.string.order_cart_item_ap_current_draw_next_3;
                    break;
                case "CURRENT_AND_NEXT4":
                    resId = R.string.order_cart_item_ap_current_draw_next_4;
                    break;
                case "CURRENT_AND_NEXT5":
                    resId = R.string.order_cart_item_ap_current_draw_next_5;
                    break;
            }
        }
        return itemView.getResources().getString(resId);
    }

    /**
     * Entry point for binding a row. The three booleans come from the hosting screen and control
     * the change-draw, mega power and autoplay sections as described at each step.
     */
    public void bindOrder(final GroupTicketOrder groupTicketOrder,
                          boolean showMegaPower,
                          boolean showChangeDraw,
                          boolean hideAutoplay) {

        updateLineTop();

        // When ticketOrderCarts is null, only the next arrow below is updated, and the other views
        // keep whatever was bound before.
        if (null != groupTicketOrder.ticketOrderCarts) {
            final String gameId = groupTicketOrder.gameId;
            Game game = null;
            double ticketPrice = 0;
            if (!TextUtils.isEmpty(gameId)) {
                game = MemCache.getInstance(itemView.getContext()).getGame(gameId);
                // ticketPrice stays 0 when the game is not cached or its price is not positive, so
                // the title's price then leaves out the ticket part.
                if (null != game && game.ticketPrice > 0) {
                    ticketPrice = game.ticketPrice;
                }
            }

            bindGameImage(game, gameId);
            bindTitle(groupTicketOrder, game, ticketPrice);
            bindBuyingFor(groupTicketOrder);

            // Group orders always show the change-draw label. Other orders show it only with no
            // subscription, no gift and showChangeDraw false. For example, a plain order with
            // showChangeDraw true hides it.
            boolean changeDrawVisible = (!groupTicketOrder.hasSubscription() && !groupTicketOrder.isGift() && !showChangeDraw)
                    || groupTicketOrder.isGroup();

            if (changeDrawVisible) {
                mBinding.tvChangeDraw.setText(getAdvanceTypeLabel(groupTicketOrder.advanceType));
            }

            mBinding.tvChangeDraw.setVisibility(changeDrawVisible ? View.VISIBLE : View.GONE);

            ((LinearLayout.LayoutParams) mBinding.layTitleAdvancePlay.getLayoutParams()).height = changeDrawVisible ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT;


            // The mega power row appears when the caller asks for it or when the order already
            // contains bet tickets.
            if (showMegaPower || groupTicketOrder.isBetTicketOrder()) {
                bindMegaPowerOption(game, groupTicketOrder.countBetTickets());
            } else {
                mBinding.lineMegaPowerOption.setVisibility(View.GONE);
                mBinding.layMegaPowerOption.setVisibility(View.GONE);
            }

            // Update the autoPlay
            if (!groupTicketOrder.isAdvance() && !groupTicketOrder.isGiftOrGroup() && !hideAutoplay && showChangeDraw) {
                setAutoplayChecked(groupTicketOrder.hasSubscription());
                ((LinearLayout.LayoutParams) mBinding.imgNext.getLayoutParams()).gravity = Gravity.TOP;
                mBinding.lineAutoplay.setVisibility(View.VISIBLE);
                mBinding.layAutoplay.setVisibility(View.VISIBLE);
            } else {
                mBinding.lineAutoplay.setVisibility(View.GONE);
                mBinding.layAutoplay.setVisibility(View.GONE);
            }
        }

        // The next arrow is always tinted blue. It turns INVISIBLE, keeping its space, while the
        // order has a pending cart.
        mBinding.imgNext.setColorFilter(Constants.COLOR_BLUE, PorterDuff.Mode.SRC_ATOP);
        mBinding.imgNext.setVisibility(groupTicketOrder.hasPendingCart() ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Sends each tap with an action code. Row, delete and change-draw use onQuantityChanged with
     * codes 1, 2 and 3. The help icon reports layMegaPowerOption with code 4, the switch uses code
     * 5, and the autoplay area uses onItemClicked. With no listener set, taps are ignored.
     */
    @Override
    public void onClick(View view) {
        if (null == mCartItemAPListener) {
            return;
        }

        if (view == mBinding.layItem) {
            mCartItemAPListener.onQuantityChanged(view, getBindingAdapterPosition(), 1);
        } else if (view == mBinding.imgDelete) {
            mCartItemAPListener.onQuantityChanged(view, getBindingAdapterPosition(), 2);
        } else if (view == mBinding.tvChangeDraw) {
            mCartItemAPListener.onQuantityChanged(view, getBindingAdapterPosition(), 3);
        } else if (view == mBinding.imgMegaPowerHelp) {
            mCartItemAPListener.onItemSelected(mBinding.layMegaPowerOption, getBindingAdapterPosition(), 4, false);
        } else if (view == mBinding.switchMegaPowerOption) {
            mCartItemAPListener.onItemSelected(view, getBindingAdapterPosition(), 5, false);
        } else if (view == mBinding.layAutoplayCenter) {
            mCartItemAPListener.onItemClicked(view, getBindingAdapterPosition());
        }
    }

    /**
     * Replaces any earlier listener; passing null turns click handling off.
     */
    public void setListener(final CartItemAPListener cartItemAPListener) {
        mCartItemAPListener = cartItemAPListener;
    }
}
