/*
 * Fills a header that summarizes one group ticket order: who it is bought for, the ticket quantity
 * and total price, the game icon, an advance-play badge and a line describing which draws the
 * tickets cover. bindOrder is the entry point; it runs setBuyingFor, then setTotals, which in turn
 * refreshes the game icon, the advance badge and the draw line. Games and groups are looked up by
 * id in MemCache, and all output goes to the views held in mBinding. The isSmall flag narrows the
 * avatar and total columns and shows an extra megaplier count box.
 */
package com.quaretix.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quaretix.R;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.Group;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.databinding.ViewHeaderOrderCartDetailBinding;
import com.quaretix.model.GroupTicketOrder;
import com.quaretix.model.TicketOrderCart;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.OrderTicketProvider;
import com.quaretix.utils.GameUtils;
import com.quaretix.utils.MidoImageLoader;
import com.quaretix.utils.MidoUtils;

import java.util.List;

import app.callback.ImageLoadListener2;

public class HeaderOrderCartDetailView extends BaseBindingView<ViewHeaderOrderCartDetailBinding>
{
    public HeaderOrderCartDetailView(Context context, AttributeSet attributeSet)
    {
        // Delegates with defStyleAttr 0, so no default style attribute is applied.
        this(context, attributeSet, 0);
    }

    public HeaderOrderCartDetailView(Context context, AttributeSet attributeSet, int defStyleAttr)
    {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.view_header_order_cart_detail;
    }

    /**
     * Hides the badge for CURRENT_ONLY orders. Every other type starts from the label "Advance
     * Play" with the icon visible. BUY_EVERY_DRAW changes the label to "Subscription".
     * BUY_WHEN_AT_LEAST hides the icon and builds the label from the jackpot threshold, so
     * atLeastJackpotValue 150 gives "$150MM + Subscription". advanceType must be non-null because
     * equals is called on it.
     */
    private void setAdvancePlay(GroupTicketOrder ticketOrder)
    {
        if(ticketOrder.advanceType.equals("CURRENT_ONLY"))
        {
            mBinding.layIconAdvancePlay.setVisibility(View.GONE);
        }
        else
        {
            int iconVisibility = View.VISIBLE;
            String strValue = "Advance Play";
            switch (ticketOrder.advanceType)
            {
                case "BUY_EVERY_DRAW":
                    strValue = "Subscription";
                    break;
                case "BUY_WHEN_AT_LEAST":
                    iconVisibility = View.GONE;
                    strValue = "$" + ticketOrder.atLeastJackpotValue + "MM + Subscription";
                    break;
            }

            mBinding.imgIconAdvancePlay.setVisibility(iconVisibility);
            mBinding.tvAdvancePlay.setText(strValue);
            // The container is made visible last, so a badge hidden by an earlier CURRENT_ONLY
            // binding appears again.
            mBinding.layIconAdvancePlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * displays the view row of Buying For
     */
    private void setBuyingFor(LoginResponse loginResponse, GroupTicketOrder ticketOrder, boolean isSmall)
    {
        // In small mode the label drops to 12sp and the avatar column becomes 56dp wide with a 4dp
        // start margin. Dp values are converted to pixels through the display metrics. The group
        // logo is narrowed to 52dp only for GROUP orders.
        if(isSmall)
        {
            mBinding.tvBuyingFor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            LinearLayout.LayoutParams layRootParams = (LinearLayout.LayoutParams) mBinding.layAvatar.getLayoutParams();
            layRootParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
            layRootParams.setMarginStart((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));

            if(ticketOrder.buyingFor.equals("GROUP"))
            {
                FrameLayout.LayoutParams layGroupImageParams = (FrameLayout.LayoutParams) mBinding.imgGroupLogo.getLayoutParams();
                layGroupImageParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
            }
        }



        // The raw buyingFor value is the default label. ME, GIFT and GROUP each overwrite it
        // below, so any other value is shown as it is.
        mBinding.tvBuyingFor.setText(ticketOrder.buyingFor);
        if(ticketOrder.buyingFor.equals("ME"))
        {
            mBinding.tvBuyingFor.setText(getContext().getString(R.string.game_me));
            mBinding.imgIconGift.setVisibility(View.GONE);
            mBinding.layAvatarGroup.setVisibility(View.GONE);
            mBinding.layAvatarGift.setVisibility(View.VISIBLE);

            // For ME the circle shows the logged-in user's name and profile image through
            // loadAvatar.
            loadAvatar(loginResponse, mBinding.imgAvatarCircle);
        }
        else if(ticketOrder.buyingFor.equals("GIFT"))
        {
            mBinding.tvBuyingFor.setText(getContext().getString(R.string.game_gift));
            mBinding.layAvatarGroup.setVisibility(View.GONE);
            mBinding.imgIconGift.setVisibility(View.VISIBLE);
            mBinding.layAvatarGift.setVisibility(View.VISIBLE);
            // Gift orders show a fixed placeholder picture plus the gift icon instead of the
            // user's avatar.
            mBinding.imgAvatarCircle.setImageResource(R.drawable.user_pic_mido);
        }

        // The group is resolved from the first cart's ticket groupId. If there are no carts, the
        // id is null or the cache has no such group, the title stays empty and the default mini
        // group picture is shown.
        if(ticketOrder.buyingFor.equals("GROUP"))
        {
            String urlImage = "";
            String titleGroup = "";
            Group group = null;

            if(ticketOrder.getCartCount() > 0)
            {
                TicketOrderCart ticketOrderCart = ticketOrder.ticketOrderCarts.get(0);
                if(ticketOrderCart.ticket.groupId != null)
                {
                    group = MemCache.getInstance(getContext()).getGroup(ticketOrderCart.ticket.groupId);
                }
            }

            if(group != null)
            {
                titleGroup = group.getGroupName();
                urlImage = group.getUrlImage();
            }

            mBinding.layAvatarGift.setVisibility(View.GONE);
            mBinding.layAvatarGroup.setVisibility(View.VISIBLE);
            mBinding.tvBuyingFor.setText(titleGroup);
            if (!TextUtils.isEmpty(urlImage))
            {
                mBinding.imgGroupLogo.loadImage(urlImage);
            }
            else
            {
                mBinding.imgGroupLogo.setImageDrawable(R.drawable.group_default_pic_mini);
            }
        }
    }

    /**
     * Calculates the totals and displays
     */
    private void setTotals(GroupTicketOrder ticketOrder, boolean isSmall)
    {
        String gameId = ticketOrder.gameId;
        List<TicketOrderCart> listTicketOrderCarts = ticketOrder.ticketOrderCarts;
        int amount = ticketOrder.countBetTickets();
        int megaPlier = ticketOrder.getAdvanceCount();
        Game game = null;
        int totalNormalQuantity = 0;
        double total = 0;

        // A null or empty cart list leaves the quantity and total at 0 and game null, so
        // loadGameIcon changes nothing.
        if(listTicketOrderCarts != null && listTicketOrderCarts.size() > 0)
        {
            totalNormalQuantity = OrderTicketProvider.calculateCartTotal(listTicketOrderCarts);
            game = MemCache.getInstance(getContext()).getGame(gameId);
            if(game != null && game.ticketPrice > 0)
            {
                // The price is ticketPrice × cart quantity plus megaPlier × bet ticket count, and
                // is computed only when the cached game has a positive ticket price. For example,
                // price 2, quantity 5, advance count 3 and 2 bet tickets give 2×5 + 3×2 = 16.
                total = (game.ticketPrice * totalNormalQuantity);
                total += megaPlier * amount;
            }
        }

        mBinding.tvTotalQuantity.setText(String.valueOf(totalNormalQuantity));
        mBinding.tvTotalPrice.setText(MidoUtils.formatCurrencyOrZero(total));

        // The icon, badge and draw line are refreshed from here, so bindOrder relies on setTotals
        // to update them.
        loadGameIcon(game);
        setAdvancePlay(ticketOrder);
        setTicketForDraw(ticketOrder);

        // The total column is 56dp wide in small mode and 96dp otherwise.
        mBinding.layTotal.getLayoutParams().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, isSmall ? 56 : 96, getResources().getDisplayMetrics());

        if(isSmall)
        {
            ((LinearLayout.LayoutParams)mBinding.tvTotalPrice.getLayoutParams()).setMarginStart(0);
            mBinding.tvTotalPrice.setGravity(Gravity.CENTER);
            // Small mode shows the extra count megaPlier × bet tickets in its own box, for example
            // 3 × 2 = 6. The normal layout hides that box.
            mBinding.tvNumberMegaPower.setText(String.valueOf(megaPlier * amount));
            mBinding.layNumberMegaPower.setVisibility(View.VISIBLE);
        }
        else
        {
            mBinding.layNumberMegaPower.setVisibility(View.GONE);
        }
    }

    /**
     * display the Ticket for Draw row. (.e.g Ticket for next Draw)
     */
    private void setTicketForDraw(GroupTicketOrder ticketOrder)
    {
        // CURRENT_ONLY orders without a subscription describe the single next draw. With a
        // subscription, or for any advance type not matched below, the line describes the next N
        // draws, where N comes from getAdvanceCount. A singular or plural string is picked by
        // whether there is more than one unique ticket.
        final int uniqueTicketCount = ticketOrder.countUniqueTickets();
        final int bt = ticketOrder.countBetTickets();

        if(ticketOrder.advanceType.equals("CURRENT_ONLY"))
        {
            if(!ticketOrder.hasSubscription())
            {
                setNextDrawText(uniqueTicketCount, bt, ticketOrder.gameId);
            }
            else
            {
                setNextDrawsText(uniqueTicketCount, ticketOrder.getAdvanceCount(), bt, ticketOrder.gameId);
            }
        }
        else
        {
            switch (ticketOrder.advanceType)
            {
                case "BUY_EVERY_DRAW":
                    String tmpStr = uniqueTicketCount > 1 ? getResString(R.string.tickets_for_every_draw) : getResString(R.string.ticket_for_every_draw);
                    tmpStr = String.format(tmpStr, uniqueTicketCount);
                    mBinding.tvTicketForDraw.setText(tmpStr);
                    break;
                case "BUY_WHEN_AT_LEAST":
                    tmpStr = uniqueTicketCount > 1 ? getResString(R.string.tickets_when_jackpot_value_at_least) : getResString(R.string.ticket_when_jackpot_value_at_least);

                    // Fills the chosen string with the unique ticket count and the jackpot
                    // threshold prefixed by "$".
                    tmpStr = String.format(tmpStr, uniqueTicketCount, "$" + ticketOrder.atLeastJackpotValue);
                    mBinding.tvTicketForDraw.setText(tmpStr);
                    break;
                default:
                    setNextDrawsText(uniqueTicketCount, ticketOrder.getAdvanceCount(), bt, ticketOrder.gameId);
                    break;
            }
        }
    }

    /**
     * The megaplier string is the default and is kept whenever bt is non-zero, whatever the unique
     * count. When bt is 0, the plain singular or plural form is chosen instead. Only the megaplier
     * form gets a third argument: the label from buildMegaPowerLabel with the advance count as the
     * multiplier.
     */
    private void setNextDrawsText(int countUnique, int advancePlayCount, int bt, String gameId)
    {
        int resText = R.string.tickets_for_the_next_draws_mega_power;
        if(countUnique > 1)
        {
            if(bt == 0)
                resText = R.string.tickets_for_the_next_draws;
        }
        else
        {
            if(bt == 0)
                resText = R.string.ticket_for_the_next_draws;
        }

        String tmpStr;
        if(bt == 0)
        {
            tmpStr = String.format(getResString(resText), countUnique, advancePlayCount);
        }
        else
        {
            tmpStr = String.format(getResString(resText), countUnique, advancePlayCount, buildMegaPowerLabel(gameId, advancePlayCount, bt));
        }

        mBinding.tvTicketForDraw.setText(tmpStr);
    }

    /**
     * Applies the same choice for a single draw. The megaplier label is built with amount 1, so it
     * shows just bt; for example, bt 2 gives "2 " followed by the label.
     */
    private void setNextDrawText(int countUnique, int bt, String gameId)
    {
        int resText;

        if(countUnique > 1)
        {
            resText = bt == 0 ? R.string.tickets_for_the_next_draw : R.string.tickets_for_the_next_draw_mega_power;
        }
        else
        {
            resText = bt == 0 ? R.string.ticket_for_the_next_draw : R.string.ticket_for_the_next_draw_mega_power;
        }

        String tmpStr;
        if(bt == 0)
            tmpStr = getFormattedResString(resText, countUnique);
        else
            tmpStr = getFormattedResString(resText, countUnique, buildMegaPowerLabel(gameId, 1, bt));

        mBinding.tvTicketForDraw.setText(tmpStr);
    }

    /**
     * Returns the product of the two counts followed by the add-on name. For example, mpAmount 3
     * and bt 2 give "6 " plus the Power Play string for Powerball games, or the Megaplier string
     * for other games.
     */
    private String buildMegaPowerLabel(String gameId, int mpAmount, int bt)
    {
        int mpRes;
        Game game = MemCache.getInstance(getContext()).getGame(gameId);

        if(GameUtils.isPowerballGame(game))
            mpRes = R.string.order_cart_item_ap_power_play;
        else
            mpRes = R.string.order_cart_item_ap_megaplier;

        return (mpAmount * bt) + " " + getResString(mpRes);
    }

    private String getResString(int resId)
    {
        return getResources().getString(resId);
    }

    private String getFormattedResString(int resId, Object... value)
    {
        // The varargs array is passed on as the format arguments of Resources.getString.
        return getResources().getString(resId, value);
    }

    private void loadGameIcon(final Game game)
    {
        // Loads the grey game image from its URL. It falls back to the game's bundled icon when
        // the URL is empty, or when the load is cancelled, fails or returns no bitmap. A null game
        // leaves the icon as it was.
        if(game != null)
        {
            String url = GameUtils.getImageUrlGray(game);

            if(!TextUtils.isEmpty(url))
            {
                MidoImageLoader.getInstance().loadImage(url, new ImageLoadListener2() {
                    @Override
                    public void onLoadStarted(String url, View view)
                    {

                    }

                    @Override
                    public void onLoadComplete(String url, View view, Bitmap bitmap)
                    {
                        if(bitmap != null)
                        {
                            mBinding.imgIconGame.setImageBitmap(bitmap);
                        }
                        else
                        {
                            mBinding.imgIconGame.setImageResource(GameUtils.getGameIconRes(game.getGameId()));
                        }
                    }

                    @Override
                    public void onLoadCancelled(String url, View view)
                    {
                        mBinding.imgIconGame.setImageResource(GameUtils.getGameIconRes(game.getGameId()));
                    }

                    @Override
                    public void onLoadFailed(String url, View view, Throwable error)
                    {
                        mBinding.imgIconGame.setImageResource(GameUtils.getGameIconRes(game.getGameId()));
                    }
                });
            }
            else
            {
                mBinding.imgIconGame.setImageResource(GameUtils.getGameIconRes(game.getGameId()));
            }
        }
    }

    private void loadAvatar(LoginResponse loginResponse, RoundImageAvatar imageAvatar)
    {
        String nameAvatar = "";
        String imagePath = "";

        if(loginResponse != null)
        {
            nameAvatar = loginResponse.getNameAvatar();
            imagePath = loginResponse.getProfileUrl();
        }

        // When loginResponse is null, empty strings are set, which clears any earlier name and
        // image.
        imageAvatar.setTitle(nameAvatar);
        imageAvatar.setImageUrl(imagePath);
    }

    public void bindOrder(GroupTicketOrder ticketOrder, LoginResponse loginResponse, boolean isSmall)
    {
        setBuyingFor(loginResponse, ticketOrder, isSmall);
        setTotals(ticketOrder, isSmall);
    }

}
