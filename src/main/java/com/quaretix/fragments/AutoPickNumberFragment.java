/*
 * Runs the number-selection step of ticket ordering. It has three tabs, set through onTabSelected:
 * quick pick (1), recent tickets (2) and saved favorites (3). A quick pick goes from
 * onItemSelected, which chooses a draw and a bottom button, to requestTickets. There,
 * generateTickets runs inside an RxJava Observable and appends cart entries to mOrderTicketPending
 * and to the OrderTicketProvider lists. onNext then refreshes the cart and payment buttons and
 * flies ticket images into whichever button is visible. Favorite actions arrive through
 * onFavoriteClicked and call ServiceHelper; their callbacks dismiss the LoadingDialog and update
 * the recent and favorite views together. The pending order is reloaded in onResume and written to
 * shared preferences in onPause.
 */
package com.quaretix.fragments;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import app.anim.AnimationHelper;
import app.anim.QuadraticInterpolator;
import app.callback.ItemSelectionListener;
import app.util.AnimatorEndListener;

import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.CreateFavoriteActivity;
import com.quaretix.OrderTicketsActivity;
import com.quaretix.R;
import com.quaretix.api.data.Contact;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Favorite;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.Gift;
import com.quaretix.api.data.Group;
import com.quaretix.api.data.Ticket;
import com.quaretix.api.request.FavoriteRequest;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.constant.MegaPowerOption;
import com.quaretix.constant.OrderTicketsOption;
import com.quaretix.databinding.FragmentAutoPickNumberBinding;
import com.quaretix.dialog.LoadingDialog;
import com.quaretix.interfaces.AutoPickTabListener;
import com.quaretix.interfaces.FavoriteListener;
import com.quaretix.model.OrderTicketPending;
import com.quaretix.model.TicketAdvancePlay;
import com.quaretix.model.TicketOrderCart;
import com.quaretix.model.subscription.CartSubscription;
import com.quaretix.notification.ToastItem;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.AnimationProvider;
import com.quaretix.provider.GamesOrdersProvider;
import com.quaretix.provider.OrderTicketProvider;
import com.quaretix.retrofit.ServiceHelper;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.AnimFactory;
import com.quaretix.utils.LogglyUtils;
import com.quaretix.utils.MidoUtils;
import com.quaretix.utils.ShareUtils;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Registers itself as the listener of its own tab bar, favorite views and quick-pick view in
 * onCreateView. mBinding comes from BaseBindingFragment and is only usable after onCreateView has
 * inflated it.
 */
public class AutoPickNumberFragment extends BaseBindingFragment<FragmentAutoPickNumberBinding> implements AutoPickTabListener, FavoriteListener, ItemSelectionListener {
    /**
     * Game being ordered, read from the host OrderTicketsActivity in onCreateView. Most methods
     * dereference it without a null check, so the host must supply a game before the view is
     * built.
     */
    private Game mGame;
    /**
     * Pending order whose tickets list feeds the go-to-cart view. It is reloaded in every onResume
     * and saved in onPause, and generateTickets and addFavoritesToCart append TicketOrderCart
     * entries to it.
     */
    private OrderTicketPending mOrderTicketPending;
    /**
     * Holds 1, 2 or 3 as last passed to onTabSelected and is 0 before any call. Code that branches
     * on it treats 2 as recents; addFavoritesToCart treats every other value as favorites.
     */
    private int mCurrentTab;

    /**
     * Carries the generated tickets and the generation start time from the callable into onNext,
     * which uses the time to compute the remaining animation delay.
     */
    private static class CallableResult {
        private long startTime;
        private List<Ticket> tickets;
    }

    /**
     * Starts the flying-ticket sequence at index 1. The resume flag is only passed along
     * unchanged.
     */
    private void scheduleTicketAnimation(View view, int ticketNum, boolean resume) {
        postTicketAnimation(view, 1, ticketNum, resume);
    }

    /**
     * show auto pick tab
     */
    private void showAutoPickTab() {
        // The add-to-cart button only serves selections in the recents and favorites tabs, so it
        // is hidden when quick pick is shown.
        if (mBinding.viewAddToCart.getVisibility() == View.VISIBLE) {
            AnimationHelper.hideView(mBinding.viewAddToCart);
        }
        if (mBinding.viewFavorite.getVisibility() == View.VISIBLE) {
            mBinding.viewFavorite.setVisibility(View.GONE);
        }
        if (mBinding.viewRecent.getVisibility() == View.VISIBLE) {
            mBinding.viewRecent.setVisibility(View.GONE);
        }
        mBinding.viewAutoPick.setQuestion(mGame.gameName);
        mBinding.viewAutoPick.setVisibility(View.VISIBLE);
        // In express-button mode the title becomes the generic order title, with no toolbar image
        // and no quick-pick screen event. Otherwise the quick-pick icon, title and analytics event
        // are shown.
        if (getActivity() instanceof OrderTicketsActivity) {
            OrderTicketsActivity context = (OrderTicketsActivity) getActivity();
            String shownFeature = GamesOrdersProvider.getOrderTicketsOption(mGame.gameName);
            if (OrderTicketsOption.isExpressButtons(shownFeature)) {
                context.setTitleRes(R.string.order_tickets);
            } else {
                context.showToolbarImage(R.drawable.ic_tab_autopick_active);
                context.setTitleRes(R.string.auto_pick);
                context.getAnalytics().logTicketSelectionQuickPicksScreenViewed(context);
            }
        }

    }

    /**
     * update the available tabs to support the auto pick
     */
    private void initTabState() {
        if (getActivity() instanceof OrderTicketsActivity) {
            OrderTicketsActivity activity = (OrderTicketsActivity) getActivity();
            String shownFeature = GamesOrdersProvider.getOrderTicketsOption(mGame.gameName);
            // Despite its name, the variable holds a visibility constant: the tab bar is GONE in
            // express-button mode and VISIBLE otherwise.
            int vTabHeight = OrderTicketsOption.isExpressButtons(shownFeature) ? View.GONE : View.VISIBLE;
            mBinding.viewTab.setVisibility(vTabHeight);

            // Opens on the quick-pick tab. Favorites are then fetched so the favorite view has
            // data before the user switches to it.
            mBinding.viewTab.selectTab(1);
            updateGoToCart(activity);
            fetchFavorites();
        }
    }

    /**
     * Reads the stored pending order, not the field, and shows the cart button only when it has at
     * least one ticket. INVISIBLE rather than GONE keeps the button's layout slot, and other
     * methods check for INVISIBLE when deciding whether to bring it back.
     */
    private void updateGoToCart(Context context) {
        //init shopping cart button state
        OrderTicketPending orderTicketPending = MidoSharedPreferences.getUserOrderTicketPending(context);
        if (orderTicketPending != null && orderTicketPending.tickets != null && orderTicketPending.tickets.size() != 0) {
            mBinding.viewGoToCart.updateCart(orderTicketPending.tickets);
            mBinding.viewGoToCart.setVisibility(View.VISIBLE);
        } else {
            mBinding.viewGoToCart.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * check if we can show button next payment
     */
    private boolean canShowNextPayment(OrderTicketsActivity activity) {
        // True only when the user is logged in, advance-play purchase is not disabled, and the
        // purchase is not a gift. Example: logged in, buying for a group, advance play enabled
        // gives true; the same with BUYING_FOR_GIFT gives false. getBuyingFor must not return
        // null, since equals is called on it.
        boolean showNextPayment = false;
        String buyingFor = activity.getBuyingFor();
        boolean haveOrder = activity.isUserLoggedIn();
        boolean gameRunning = activity.isPurchaseAdvancePlayDisabled();

        if (haveOrder && !gameRunning && !buyingFor.equals("BUYING_FOR_GIFT")) {
            showNextPayment = true;
        }

        return showNextPayment;
    }

    /**
     * check if name exists or not
     * if it exists, we need to pick another name
     */
    private boolean favoriteNameExists(String name) {
        // Exact, case-sensitive match against the provider's cached favorites. Favorites with a
        // null name are skipped, and a null or empty list yields false.
        OrderTicketProvider provider = OrderTicketProvider.getInstance();
        List<Favorite> favoriteList = provider.getFavorites();
        if (favoriteList != null && favoriteList.size() > 0) {
            for(Favorite favorite : favoriteList) {
                if (favorite.favoriteName != null &&
                        favorite.favoriteName.equals(name)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * update the layout of buttons before showing add button or not
     * it also update buttons such as next payment or go to cart
     */
    private void updateButtonsForSelection() {
        // Only tabs 2 and 3 have a selectable list. On tab 1 the list stays null and no button
        // changes.
        List<Favorite> listSelected = null;
        if (mCurrentTab == 2) {
            listSelected = mBinding.viewRecent.getListRecentFavoriteSelected();
        } else if (mCurrentTab == 3) {
            listSelected = mBinding.viewFavorite.getListFavoriteSelected();
        }

        if (listSelected != null) {
            // Once something is selected, next-payment gives way to add-to-cart. The confirmation
            // event is logged only when add-to-cart actually changes from GONE to shown, not on
            // each further selection.
            if (listSelected.size() > 0) {
                if (mBinding.viewNextPayment.getVisibility() == View.VISIBLE) {
                    AnimationHelper.hideView(mBinding.viewNextPayment);
                }
                if (mBinding.viewAddToCart.getVisibility() == View.GONE) {
                    AnimationHelper.showView(mBinding.viewAddToCart);

                    if (getActivity() instanceof OrderTicketsActivity) {
                        OrderTicketsActivity orderTicketsActivity = (OrderTicketsActivity) getActivity();
                        orderTicketsActivity.getAnalytics().logViewBuyConfirmationDialog(getActivity());
                    }
                }
            } else {
                // With nothing selected, the cart button returns only if it was parked as
                // INVISIBLE and its view reports it may be shown.
                if (mBinding.viewGoToCart.getVisibility() == View.INVISIBLE &&
                        mBinding.viewGoToCart.isCanVisible()) {
                    mBinding.viewGoToCart.setVisibility(View.VISIBLE);
                }

                if (mBinding.viewAddToCart.getVisibility() == View.VISIBLE) {
                    AnimationHelper.hideView(mBinding.viewAddToCart);
                }
            }
        }
    }

    /**
     * show a notification when user repeat same favorite name
     * notification fades out over 6 seconds
     */
    private void showNameExistsNotification() {
        ToastItem toastItem = new ToastItem();
        toastItem.title = getString(R.string.pick_again);
        toastItem.content = getString(R.string.that_name_already_exists);
        toastItem.resIconLarge = R.drawable.group_default_pic;
        mBinding.viewNotification.bindContent(toastItem);
        // Fades the notification from opaque to transparent over 6000 ms. onAnimationEnd restores
        // alpha 1 and hides the view so the next call starts opaque again; a cancelled fade leaves
        // alpha where it stopped.
        mBinding.viewNotification.animate().alpha(0.0F)
                .setDuration(6*1000)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mBinding.viewNotification.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mBinding.viewNotification.setAlpha(1.0F);
                        mBinding.viewNotification.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    /**
     * when you click add to favorite, we need to create new favorite
     * different from available favorites
     *
     * @param position  index of favorite in list
     */
    private void onAddFavoriteClick(int position, Favorite favorite) {
        // On the favorites tab a new favorite is built in CreateFavoriteActivity. On the recents
        // tab the recent ticket's numbers are posted to the server directly under the name from
        // the detail view. Other tabs do nothing.
        if (getActivity() instanceof OrderTicketsActivity) {
            if (mCurrentTab == 3) {  //favorite tab
                OrderTicketsActivity orderTicketsActivity = (OrderTicketsActivity) getActivity();
                String buyingFor = orderTicketsActivity.getBuyingFor();

                CreateFavoriteActivity.start(orderTicketsActivity, mGame.getGameId(), buyingFor);
            } else if (mCurrentTab == 2) {
                createFavoriteOnServer(getActivity(), position, favorite);
            }
        }
    }

    /**
     * schedule the next flying ticket animation while tickets are left to animate
     */
    private void postTicketAnimation(View view, int numAnim, int ticketNum, boolean resume) {
        // Stops when the index passes the total, when there is nothing to animate, or when the
        // fragment is detached. Example: for ticketNum 3, indices 1, 2 and 3 are posted; a call
        // with 4 returns.
        if (numAnim > ticketNum || ticketNum <= 0 || !isAdded()) return;

        // Each step runs 100 ms later on the view's message queue. flyTicketAnimation posts the
        // next index when the current animation starts, so tickets overlap about 100 ms apart.
        view.postDelayed(() -> animateTicketStep(numAnim, ticketNum, view, resume), 100);
    }

    /**
     * show favorite view on tab
     */
    private void showFavoritesTab() {
        // Clearing the selection keeps add-to-cart hidden until the user picks favorites again in
        // this tab.
        mBinding.viewFavorite.clearSelection();
        if (mBinding.viewAddToCart.getVisibility() == View.VISIBLE) {
            AnimationHelper.hideView(mBinding.viewAddToCart);
        }
        if (mBinding.viewAutoPick.getVisibility() == View.VISIBLE) {
            mBinding.viewAutoPick.setVisibility(View.GONE);
        }
        if (mBinding.viewRecent.getVisibility() == View.VISIBLE) {
            mBinding.viewRecent.setVisibility(View.GONE);
        }
        mBinding.viewFavorite.setVisibility(View.VISIBLE);
        mBinding.viewFavorite.loadFavoritesForGame(mGame);
        if (getActivity() instanceof OrderTicketsActivity) {
            ((OrderTicketsActivity)getActivity()).showToolbarImage(R.drawable.ic_tab_favorite_active);
            ((OrderTicketsActivity)getActivity()).setTitleRes(R.string.favorites);
            ((OrderTicketsActivity)getActivity()).getAnalytics().logUserSelectFavorite(getActivity());
        }
    }

    private void runPulseOnUiThread() {
        // Skips the pulse once the activity is gone or finishing. runOnUiThread puts the button
        // animation on the main thread whatever thread the caller is on.
        if (getActivity() == null || getActivity().isFinishing()) return;

        getActivity().runOnUiThread(() -> pulseNextPaymentButton());
    }

    /**
     * generate quick pick tickets and add them to the pending order
     */
    private CallableResult generateTickets(OrderTicketsActivity context,
                                           OrderTicketPending orderTicketPending,
                                           Draw draw,
                                           String buyingFor,
                                           boolean haveOrder,
                                           int numberTicket,
                                           boolean bLocalOnly) throws Exception {
        // startTime is taken before generation so onNext can subtract the time already spent from
        // its 400 ms delay.
        CallableResult callableResult = new CallableResult();
        callableResult.tickets = new ArrayList<>();
        callableResult.startTime = System.currentTimeMillis();

        Group group = OrderTicketProvider.getInstance().getGroup();
        String groupId = (group == null) ? null : group.groupId;
        // The 1..100 ranges and zero counts apply only when mGame is null; otherwise the game's
        // own ranges and counts are used.
        int[] numberRegularRange = {1, 100};
        int[] numberSpecialRange = {1, 100};
        if (mGame != null) {
            numberRegularRange = mGame.getRegularNumbersRange();
            numberSpecialRange = mGame.getSpecialNumbersRange();
        }
        int numberRegularCount = mGame == null ? 0 : mGame.regularNumbersCount;
        int numberRegularSpecial = mGame == null ? 0 : mGame.specialNumbersCount;

        String drawId = draw.drawId;
        // bLocalOnly selects the number type label QUICKPICK_API instead of QUICKPICK.
        // onItemSelected passes the autoPick flag here in express mode and false otherwise.
        String numberType = bLocalOnly ? "QUICKPICK_API" : "QUICKPICK";
        List<Ticket> tickets;
        // A game with no special numbers uses the overload that takes the regular count and range.
        // Games with special numbers pass both ranges instead.
        if (numberRegularSpecial == 0) {
            tickets = Ticket.generateNTickets(numberTicket, drawId, numberType, groupId, null, numberRegularCount, numberRegularRange);
        } else {
            tickets = Ticket.generateNTickets(numberTicket, drawId, numberType, groupId, null, numberRegularRange, numberSpecialRange);
        }
        // An empty generation result changes neither the pending order nor the provider lists; the
        // empty list is still returned to onNext.
        if (tickets.size() > 0) {
            if (orderTicketPending.tickets == null) {
                orderTicketPending.tickets = new ArrayList<>();
            }
            boolean betTicket = isMegaPower(mGame);
            long now = System.currentTimeMillis();

            // Advance-play entries are built only for logged-in, non-gift purchases. Unlike
            // canShowNextPayment, this does not check isPurchaseAdvancePlayDisabled.
            boolean canAddAdvancePlay = haveOrder && !buyingFor.equals("BUYING_FOR_GIFT");
            int shouldAddAdvancePlay = 0;

            if (canAddAdvancePlay) {
                shouldAddAdvancePlay = 1;
            }

            List<TicketOrderCart> ticketCartList = new ArrayList<>();
            List<TicketAdvancePlay> tickeAdvancePlayList = new ArrayList<>();
            for (Ticket ticket : tickets) {
                ticket.betTicket = betTicket;
                TicketOrderCart cart = new TicketOrderCart();
                // BUYING_FOR_GROUP and BUYING_FOR_GROUP_DETAIL both map to GROUP. Gifts get a Gift
                // with an empty Contact and a message built from the draw and the number of
                // generated tickets. Unknown values leave cart.buyingFor unset.
                switch (buyingFor) {
                    case "BUYING_FOR_ME":
                        cart.buyingFor = "ME";
                        break;
                    case "BUYING_FOR_GROUP_DETAIL":
                    case "BUYING_FOR_GROUP":
                        cart.buyingFor = "GROUP";
                        break;
                    case "BUYING_FOR_GIFT":
                        cart.buyingFor = "GIFT";
                        Gift gift = new Gift();
                        gift.recipientContact = new Contact();

                        String message = ShareUtils.getGiftMessage(draw, tickets.size());
                        gift.recipientMessage = message;
                        ticket.gift = gift;
                        break;
                    default:
                        break;
                }
                cart.gameId = mGame.getGameId();
                cart.gameName = mGame.gameDisplayName();
                // gameDrawId is a string parsed to int. A non-numeric value throws
                // NumberFormatException, which leaves the callable and reaches onError before
                // anything is added to the pending order.
                cart.gameDrawId = Integer.parseInt(draw.gameDrawId);
                cart.ticket = ticket;
                cart.dateTimePick = now;
                cart.betTicket = betTicket;

                //add subscription
                if (context.isAutoPlay()) {
                    CartSubscription cartSubscription = new CartSubscription(null, 1, 0);
                    cart.subscription = cartSubscription;
                }

                if (shouldAddAdvancePlay == 1) {    //add advance play tickets
                    TicketAdvancePlay ticketAdvancePlay = new TicketAdvancePlay();
                    ticketAdvancePlay.dateTimePick = now;
                    ticketAdvancePlay.ticket = ticket;

                    tickeAdvancePlayList.add(ticketAdvancePlay);
                }

                ticketCartList.add(cart);
            }
            // The same cart entries go to three places: the fragment's pending order, the
            // provider's cart list and the provider's next-payment list. Advance-play entries are
            // added only when the flag is set and the list is non-empty.
            orderTicketPending.tickets.addAll(ticketCartList);
            //add cart list
            OrderTicketProvider.getInstance().addTicketOrderCarts(ticketCartList);
            //add to buy now tickets
            OrderTicketProvider.getInstance().addNextPaymentTickets(ticketCartList);
            //add advance play tickets
            if (shouldAddAdvancePlay == 1 && tickeAdvancePlayList.size() > 0) {
                OrderTicketProvider.getInstance().addAdvancePlayTickets(tickeAdvancePlayList);
            }
        }

        callableResult.tickets = tickets;

        return callableResult;
    }

    /**
     * Decides the betTicket flag copied onto each ticket and cart entry.
     */
    private boolean isMegaPower(Game game) {
        return MegaPowerOption.isAutoBetAvailable(game);
    }

    /**
     * called when a favorite was created on server
     * then update UI to show this favorite on view
     */
    private void onFavoriteSaved(int position, Favorite favorite) {
        // The loading dialog is dismissed and the detail view closed whatever the result. A null
        // favorite, taken as a failed save, stops there.
        LoadingDialog.dismissInstance();
        mBinding.viewFavoriteDetail.setVisibility(View.GONE);
        mBinding.layTabContent.setVisibility(View.VISIBLE);

        if (favorite != null) {
            // Replaces the recent row at the given position and adds the same favorite to the
            // favorites view, so both tabs show the new name.
            mBinding.viewRecent.updateFavorite(position, favorite);
            mBinding.viewFavorite.addFavorite(favorite);

            if (getActivity() instanceof OrderTicketsActivity) {
                OrderTicketsActivity activity = (OrderTicketsActivity) getActivity();
                String buyingFor = activity.getBuyingFor();
                String strBuyingFor = "";
                // Only three values are mapped here; BUYING_FOR_GROUP_DETAIL and any other value
                // leave the label empty. One ticket is logged for the saved favorite.
                switch(buyingFor) {
                    case "BUYING_FOR_ME":
                        strBuyingFor = "self";
                        break;
                    case "BUYING_FOR_GROUP":
                        strBuyingFor = "group";
                        break;
                    case "BUYING_FOR_GIFT":
                        strBuyingFor = "gift";
                        break;
                }
                activity.getAnalytics().logCartAddQuickPicks(getActivity(), 1, strBuyingFor);
            }
        }
    }

    /**
     * run the flying animation for one ticket of the sequence
     */
    private void animateTicketStep(int i, int numberTicket, View randomView, boolean resume) {
        // lastAnim is true only for the final index, e.g. i = 3 of 3.
        flyTicketAnimation(i, numberTicket, randomView, i==numberTicket, resume);
    }

    /**
     * pulse next payment button when it can be shown, otherwise the go to cart button
     */
    private void pulseNextPaymentButton() {
        // Uses the same three conditions as canShowNextPayment to pick which button pulses,
        // scaling it 1.0 to 1.1 and back.
        if (getActivity() instanceof OrderTicketsActivity) {
            OrderTicketsActivity context = (OrderTicketsActivity) getActivity();

            String buyingFor = context.getBuyingFor();

            boolean haveOrder = context.isUserLoggedIn();
            boolean gameRunning = context.isPurchaseAdvancePlayDisabled();
            if (haveOrder && !gameRunning && !buyingFor.equals("BUYING_FOR_GIFT")) {
                View buttonNextPayment = mBinding.viewNextPayment.getNextPaymentButton();
                AnimFactory.scaleValues(buttonNextPayment, 100, 1.0F, 1.1F, 1.0F);
            } else {
                View buttonGoToCart = mBinding.viewGoToCart.getButtonGoToCart();
                AnimFactory.scaleValues(buttonGoToCart, 100, 1.0F, 1.1F, 1.0F);
            }
        }
    }

    /**
     * Raw List as delivered by the ServiceHelper callback, bound together with the current game.
     */
    private void setFavoriteList(List favorites) {
        mBinding.viewFavorite.bindFavorites(favorites, mGame);
    }

    private void onGoToCartClicked() {
        if (getActivity() instanceof OrderTicketsActivity) {
            OrderTicketsActivity activity = (OrderTicketsActivity) getActivity();
            activity.openCartOrAdvancePlay();
        }
    }

    private void onNextPaymentClicked() {
        if (getActivity() instanceof OrderTicketsActivity) {
            proceedToPayment((OrderTicketsActivity) getActivity());
        }
    }

    /**
     * A null response counts as failure and nothing is removed. On success the favorite leaves the
     * provider cache and both views: by position in the view of the current tab and by id in the
     * other.
     */
    private void onFavoriteDeleted(final Favorite favorite, int position, ResponseBody response) {
        LoadingDialog.dismissInstance();

        if (response != null) {
            OrderTicketProvider.getInstance().removeFavorite(favorite);

            if (mCurrentTab == 3) { //favorite tab
                mBinding.viewFavorite.removeFavorite(position);
                mBinding.viewRecent.removeFavoriteById(favorite.id);

            } else if (mCurrentTab == 2) { //recent tab
                mBinding.viewFavorite.removeFavoriteById(favorite.id);
                mBinding.viewRecent.removeFavorite(position, favorite.id);
            }
        }
    }

    /**
     * Mirrors onFavoriteDeleted: the list of the current tab is updated by position and the other
     * by id. A null response leaves both names unchanged.
     */
    private void onFavoriteRenamed(int position, String name, Favorite favorite, ResponseBody response) {
        LoadingDialog.dismissInstance();

        if (response != null) {
            if (mCurrentTab == 3) { //favorite tab
                mBinding.viewFavorite.renameFavorite(position, name);
                mBinding.viewRecent.renameFavoriteById(favorite.id, name);

            } else if (mCurrentTab == 2) { //recent tab
                mBinding.viewRecent.renameFavorite(position, favorite.id, name);
                mBinding.viewFavorite.renameFavoriteById(favorite.id, name);
            }
        }
    }

    /**
     * Runs inside Observable.fromCallable, so mOrderTicketPending is read when the callable
     * executes, not when requestTickets is called.
     */
    private CallableResult generateTicketsAsync(OrderTicketsActivity activity,
                                                Draw draw,
                                                String buyingFor,
                                                boolean haveOrder,
                                                int numberTicket,
                                                boolean bLocalOnly) throws Exception {
        return generateTickets(activity, mOrderTicketPending, draw, buyingFor, haveOrder, numberTicket, bLocalOnly);
    }

    /**
     * get favorites stored on server
     */
    private void fetchFavorites() {
        // Uses the login response held by AndroidApp; without authentication info no request is
        // made and the favorites view keeps its previous data.
        if (getActivity() == null) return;

        LoginResponse loginResult = AndroidApp.getLoginResponse();
        if (loginResult != null && loginResult.authenticationInfo != null) {
            ServiceHelper.getFavorites(loginResult.authenticationInfo, favorites -> setFavoriteList(favorites));
        }
    }

    private void proceedToPayment(OrderTicketsActivity activity) {
        // Brings back a cart button that was parked INVISIBLE, hides next-payment, and then hands
        // control to the activity's advance-play screen.
        if (mBinding.viewGoToCart.getVisibility() == View.INVISIBLE && mBinding.viewGoToCart.isCanVisible()) {
            mBinding.viewGoToCart.setVisibility(View.VISIBLE);
        }
        AnimationHelper.hideView(mBinding.viewNextPayment);
        activity.openAdvancePlay();
    }

    /**
     * show favorite detail including create / rename / delete
     */
    private void showFavoriteDetail(int position, Favorite favorite) {
        if (getActivity() instanceof OrderTicketsActivity) {
            // The third argument is true when the favorite has a non-empty id. The tab content is
            // hidden while the detail view covers it; hideFavoriteDetail reverses both changes.
            mBinding.viewFavoriteDetail.bindFavorite(position, favorite, !TextUtils.isEmpty(favorite.id));
            mBinding.layTabContent.setVisibility(View.GONE);
            mBinding.viewFavoriteDetail.setVisibility(View.VISIBLE);

            ((OrderTicketsActivity)getActivity()).showToolbarImage(R.drawable.ic_tab_favorite_active);
            ((OrderTicketsActivity)getActivity()).setTitleRes(R.string.create_favorite);
        }
    }

    /**
     * show recent tab
     */
    private void showRecentTab() {
        if (mBinding.viewAddToCart.getVisibility() == View.VISIBLE) {
            AnimationHelper.hideView(mBinding.viewAddToCart);
        }
        if (mBinding.viewAutoPick.getVisibility() == View.VISIBLE) {
            mBinding.viewAutoPick.setVisibility(View.GONE);
        }
        if (mBinding.viewFavorite.getVisibility() == View.VISIBLE) {
            mBinding.viewFavorite.setVisibility(View.GONE);
        }
        mBinding.viewRecent.setVisibility(View.VISIBLE);
        // The recents view receives the favorites view's current list along with the game id.
        mBinding.viewRecent.setRecentTickets(mGame.getGameId(), mBinding.viewFavorite.getListFavorites());
        if (getActivity() instanceof OrderTicketsActivity) {
            ((OrderTicketsActivity)getActivity()).showToolbarImage(R.drawable.ic_tab_recent_active);
            ((OrderTicketsActivity)getActivity()).setTitleRes(R.string.recents);
            ((OrderTicketsActivity)getActivity()).getAnalytics().logUserSelectRecents(getActivity());
        }
    }

    /**
     * when you click button delete favorite
     * we start deleting a favorite currently which we are view detail from server
     */
    private void deleteFavorite(int position, Favorite favorite) {
        if (getActivity() == null) return;

        // The detail view closes before the request is sent. Here the login comes from shared
        // preferences, unlike fetchFavorites, which uses AndroidApp.
        mBinding.viewFavoriteDetail.setVisibility(View.GONE);
        mBinding.layTabContent.setVisibility(View.VISIBLE);

        LoginResponse loginResult = MidoSharedPreferences.getUserInfo(getActivity());
        if (loginResult != null && loginResult.authenticationInfo != null) {
            //show loading
            LoadingDialog.show(getActivity());

            FavoriteRequest favoriteRequest = new FavoriteRequest();
            favoriteRequest.authorization = loginResult.authenticationInfo;
            favoriteRequest.favoriteId = favorite.id;
            ServiceHelper.deleteFavorite(favoriteRequest, responseBody -> onFavoriteDeleted(favorite, position, responseBody));
        }
    }

    /**
     * save the favorite on server under the name entered on screen
     */
    private void createFavorite(int position, Favorite favorite) {
        // Checks the name first so a duplicate keeps the detail view open with a notification. The
        // request is a save with the existing favorite id and the new name, and its result is
        // handled as a rename.
        if (getActivity() == null) return;

        String name = mBinding.viewFavoriteDetail.getFavoriteName();

        if (favoriteNameExists(name)) {
            showNameExistsNotification();
            return;
        }

        mBinding.viewFavoriteDetail.setVisibility(View.GONE);
        mBinding.layTabContent.setVisibility(View.VISIBLE);
        LoginResponse loginResult = MidoSharedPreferences.getUserInfo(getActivity());
        if (loginResult != null && loginResult.authenticationInfo != null) {
            //show loading
            LoadingDialog.show(getActivity());

            FavoriteRequest favoriteRequest = new FavoriteRequest();
            favoriteRequest.authorization = loginResult.authenticationInfo;
            favoriteRequest.favoriteId = favorite.id;
            favoriteRequest.bodyRequest = new FavoriteRequest.BodyRequest();
            favoriteRequest.bodyRequest.favoriteName = name;
            ServiceHelper.saveFavorite(favoriteRequest, responseBody -> onFavoriteRenamed(position, name, favorite, responseBody));
        }
    }

    private void requestTickets(OrderTicketsActivity activity,
                                View viewTarget,
                                Draw draw,
                                String buyingFor,
                                boolean haveOrder,
                                int numberTicket,
                                boolean shownFeature,
                                boolean bLocalOnly) {
        // fromCallable defers generation until subscription. Any exception thrown inside,
        // including one from generateTickets, is delivered to onError instead of onNext.
        Observable<CallableResult> callableResultObservable = Observable.fromCallable(() -> generateTicketsAsync(activity, draw, buyingFor, haveOrder, numberTicket, bLocalOnly));

        subscribeWithLifecycle(callableResultObservable, new DisposableObserver<CallableResult>() {
            // AnimationProvider reports steps through this callback; only step 1 triggers the
            // button pulse.
            private void handleStep(int step) {
                if (step == 1) {
                    runPulseOnUiThread();
                }
            }

            // Without express mode, tickets fly from the pick-number image and the pick view
            // pulses. In express mode AnimationProvider animates between the tapped view and
            // whichever bottom button is visible.
            private void animateTicket(boolean shownFeature, int numberTicket, View viewTarget) {
                if (!shownFeature) {
                    scheduleTicketAnimation(mBinding.viewAutoPick.getTicketPickNumberView().getImageView(), numberTicket, true);
                    pulseView(mBinding.viewAutoPick.getTicketPickNumberView());
                } else {
                    View viewEnd;
                    if (mBinding.viewNextPayment.getVisibility() == View.VISIBLE) {
                        viewEnd = mBinding.viewNextPayment.getNextPaymentButton();
                    } else {
                        viewEnd = mBinding.viewGoToCart.getButtonGoToCart();
                    }
                    int sourceLocations[] = new int[2];
                    int destLocations[] = new int[2];
                    viewTarget.getLocationInWindow(sourceLocations);
                    viewEnd.getLocationInWindow(destLocations);

                    int paddingMargin = (int) getResources().getDimension(R.dimen.height_tool_bar);
                    // 68 dp converted to pixels, e.g. 136 px at density 2, used as the tab height.
                    int heightTab = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 68, getResources().getDisplayMetrics());
                    paddingMargin += heightTab + mBinding.viewAutoPick.getTextTitleQuestion().getHeight();

                    // X runs between the horizontal centres of source and target. minY starts 1.5
                    // source heights above the source's top, e.g. y 800 with height 100 gives 650.
                    // maxY is the target's top minus the toolbar, tab and question heights.
                    float minX = sourceLocations[0] + viewTarget.getWidth() / 2.0F;
                    float maxX = destLocations[0] + viewEnd.getWidth() / 2.0F;
                    float minY = sourceLocations[1] - viewTarget.getHeight() * 1.5F;
                    float maxY = destLocations[1] - paddingMargin;

                    AnimationProvider.animateTickets(mBinding.layRootContainer, new float[]{minX, maxX}, new float[]{minY, maxY}, numberTicket, this::handleStep);
                }
            }

            @Override
            public void onNext(CallableResult callableResult) {
                // Cart count and next-payment total are refreshed before the animation so the
                // buttons already show the new tickets.
                mBinding.viewGoToCart.updateCart(mOrderTicketPending.tickets);
                mBinding.viewNextPayment.updateTotalPrice(OrderTicketProvider.getInstance().getNextPaymentTickets());
                // Pads generation to about 400 ms overall: 150 ms of work leaves a 250 ms delay.
                // If generation took over 400 ms the condition fails and the full 400 ms delay is
                // still used.
                long duration = System.currentTimeMillis() - callableResult.startTime;
                int fakeDelay = 400;
                if (duration <= fakeDelay) {
                    fakeDelay -= duration;
                }
                mBinding.viewAutoPick.getTicketPickNumberView().postDelayed(
                        () -> animateTicket(shownFeature, numberTicket, viewTarget), fakeDelay);

                // Analytics are logged at once, not after the animation finishes.
                onTicketsGenerated(buyingFor, numberTicket, callableResult.tickets);
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged; the cart and buttons stay as they were and onComplete
                // does nothing.
                LogglyUtils.logThrowable(e, AutoPickNumberFragment.class.getSimpleName());
                onComplete();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Maps both group variants to "group". The requested count, not the generated list's size, is
     * logged for the quick-pick events.
     */
    private void onTicketsGenerated(String buyingFor, int numberTicket, List<Ticket> tickets) {
        if (getActivity() instanceof OrderTicketsActivity) {
            BaseActivity activity = (OrderTicketsActivity) getActivity();
            String strBuyingFor = "";
            switch (buyingFor) {
                case "BUYING_FOR_ME":
                    strBuyingFor = "self";
                    break;
                case "BUYING_FOR_GROUP_DETAIL":
                case "BUYING_FOR_GROUP":
                    strBuyingFor = "group";
                    break;
                case "BUYING_FOR_GIFT":
                    strBuyingFor = "gift";
                    break;
            }
            activity.getAnalytics().logCartAddQuickPicks(getActivity(), numberTicket, strBuyingFor);
            activity.getAnalytics().logSelectNumbers(getActivity(), numberTicket, "AUTO", strBuyingFor);
        }
        trackTicketsAdded(tickets);
    }

    /**
     * Logs the add-to-cart event from the activity's current buyingFor. The list must hold at
     * least one ticket, because the first ticket's number type is read and used for the whole
     * batch.
     */
    private void trackTicketsAdded(List<Ticket> tickets) {
        if (getActivity() instanceof OrderTicketsActivity) {
            OrderTicketsActivity context = (OrderTicketsActivity) getActivity();
            String buyingFor = context.getBuyingFor();
            String strBuyingFor = "";
            switch (buyingFor) {
                case "BUYING_FOR_ME":
                    strBuyingFor = "self";
                    break;
                case "BUYING_FOR_GROUP_DETAIL":
                case "BUYING_FOR_GROUP":
                    strBuyingFor = "group";
                    break;
                case "BUYING_FOR_GIFT":
                    strBuyingFor = "gift";
                    break;
            }

            //log analytics for adding to cart
            double eventValue = 0;
            // eventValue is ticket count times price, e.g. 3 tickets at 2.0 gives 6.0. It stays 0
            // when the game is missing or its price is not positive.
            if (mGame != null && mGame.ticketPrice > 0) {
                eventValue = tickets.size() * mGame.ticketPrice;
            }

            String numberType = tickets.get(0).numberType;
            context.getAnalytics().logAddToCart(context, eventValue,
                    numberType, tickets.size(), mGame.gameName, strBuyingFor);

            // The extra favorites event is logged only when the favorites tab is current.
            if (mCurrentTab == 3) {
                context.getAnalytics().logCartAddFavorites(context, tickets.size(), strBuyingFor);
            }
        }
    }

    /**
     * if favorites were selected
     * we will add those to cart
     */
    private void addFavoritesToCart() {
        // The recents selection is used on tab 2; any other tab uses the favorites selection.
        if (getActivity() instanceof OrderTicketsActivity) {
            OrderTicketsActivity activity = (OrderTicketsActivity) getActivity();
            List<Favorite> listSelected = null;
            if (mCurrentTab == 2) {
                listSelected = mBinding.viewRecent.getListRecentFavoriteSelected();
            } else {
                listSelected = mBinding.viewFavorite.getListFavoriteSelected();
            }
            // Takes the game's active draw, or the next one if it is done or paused. A missing
            // draw at either step adds nothing.
            Draw draw = MemCache.getInstance(getActivity()).getActiveDraw(mGame.getGameId());
            if (draw == null) return;

            if (draw.isDrawDone() || draw.isPause()) {
                draw = MemCache.getInstance(getActivity()).getNextDraw(mGame.gameId, draw.gameDrawId);
            }
            if (listSelected.size() > 0 && draw != null) {
                if (mOrderTicketPending == null) {
                    mOrderTicketPending = new OrderTicketPending();
                }
                if (mOrderTicketPending.tickets == null) {
                    mOrderTicketPending.tickets = new ArrayList<>();
                }
                //need add favorite to this pending then add to cart
                String buyingFor = activity.getBuyingFor();

                // Unlike generateTickets, these entries go only to the pending order. Only the
                // advance-play entries are also pushed to OrderTicketProvider.
                List<TicketAdvancePlay> listAdvancePlays = new ArrayList<>();
                List<Ticket> listTickets = new ArrayList<>();

                long now = System.currentTimeMillis();
                boolean shouldAddAdvancePlay = false;

                // The advance-play decision ignores isPurchaseAdvancePlayDisabled; that flag only
                // decides which button is shown afterwards.
                if (activity.isUserLoggedIn() && !buyingFor.equals("BUYING_FOR_GIFT")) {
                    shouldAddAdvancePlay = true;
                }

                boolean betTicket = isMegaPower(mGame);
                //add to cart
                for (Favorite favorite : listSelected) {
                    TicketOrderCart cart = new TicketOrderCart();
                    Ticket ticket = new Ticket();
                    ticket.betTicket = betTicket;

                    switch (buyingFor) {
                        case "BUYING_FOR_ME":
                            cart.buyingFor = "ME";
                            break;
                        case "BUYING_FOR_GROUP_DETAIL":
                        case "BUYING_FOR_GROUP":
                            cart.buyingFor = "GROUP";
                            // Only group purchases stamp the ticket with the provider's current
                            // group id, which is read again for each favorite.
                            Group group = OrderTicketProvider.getInstance().getGroup();
                            if (group != null) {
                                ticket.groupId = group.groupId;
                            }
                            break;
                        case "BUYING_FOR_GIFT":
                            cart.buyingFor = "GIFT";
                            Gift gift = new Gift();
                            gift.recipientContact = new Contact();
                            gift.recipientMessage = ShareUtils.getGiftMessage(draw, listSelected.size());
                            ticket.gift = gift;
                            break;
                        default:
                            break;
                    }

                    // Builds the numbers string from the favorite's regular numbers and appends
                    // the special numbers after a space unless they are empty or "0". Example: "1
                    // 2 3" and "4" give "1 2 3 4"; "1 2 3" and "0" give "1 2 3".
                    ticket.numberType = "FAVORITE";
                    ticket.drawId = draw.drawId;
                    StringBuilder numbers = new StringBuilder();
                    numbers.append(favorite.regularNumbers);
                    if (!TextUtils.isEmpty(favorite.specialNumbers) &&
                            !favorite.specialNumbers.equals("0")) {
                        numbers.append(" ").append(favorite.specialNumbers);
                    }
                    ticket.numbers = numbers.toString();
                    // The game id comes from the favorite itself, while the display name comes
                    // from mGame.
                    cart.gameId = favorite.gameId;
                    cart.gameName = mGame.gameDisplayName();
                    cart.ticket = ticket;
                    cart.dateTimePick = now;
                    cart.betTicket = betTicket;
                    //add subscription
                    if (activity.isAutoPlay()) {
                        CartSubscription cartSubscription = new CartSubscription(null, 1, 0);
                        cart.subscription = cartSubscription;
                    }
                    if (shouldAddAdvancePlay) {
                        TicketAdvancePlay ticketAdvancePlay = new TicketAdvancePlay();
                        ticketAdvancePlay.dateTimePick = now;
                        ticketAdvancePlay.ticket = ticket;
                        listAdvancePlays.add(ticketAdvancePlay);
                    }
                    listTickets.add(ticket);
                    mOrderTicketPending.tickets.add(cart);
                }

                if (shouldAddAdvancePlay) {
                    if (listAdvancePlays.size() > 0) {
                        OrderTicketProvider.getInstance().addAdvancePlayTickets(listAdvancePlays);
                    }
                }

                // Both button totals are computed from the pending order's full ticket list.
                // onNext instead uses the provider's next-payment list for the payment total.
                mBinding.viewGoToCart.updateCart(mOrderTicketPending.tickets);
                mBinding.viewNextPayment.updateTotalPrice(mOrderTicketPending.tickets);
                if (mCurrentTab == 2) {
                    mBinding.viewRecent.clearSelection();
                } else {
                    mBinding.viewFavorite.clearSelection();
                }
                // The cart button is first parked as INVISIBLE. Then either next-payment or the
                // cart button is shown with animation, depending on advance play.
                mBinding.viewGoToCart.setVisibility(View.INVISIBLE);
                AnimationHelper.hideView(mBinding.viewAddToCart);
                if (shouldAddAdvancePlay && !activity.isPurchaseAdvancePlayDisabled()) {
                    AnimationHelper.showView(mBinding.viewNextPayment);
                } else {
                    AnimationHelper.showView(mBinding.viewGoToCart);
                }

                trackTicketsAdded(listTickets);
            }
        }
    }

    /**
     * create favorite and call to server
     */
    private void createFavoriteOnServer(Context context, int position, Favorite favorite) {
        if (getActivity() == null) return;

        if (AndroidApp.getLoginResponse() == null) return;

        LoginResponse loginResponse = AndroidApp.getLoginResponse();
        if (loginResponse != null && loginResponse.authenticationInfo != null) {
            FavoriteRequest favoriteRequest = new FavoriteRequest();
            favoriteRequest.authorization = loginResponse.authenticationInfo;
            favoriteRequest.bodyRequest = new FavoriteRequest.BodyRequest();
            String name = mBinding.viewFavoriteDetail.getFavoriteName();
            if (favoriteNameExists(name)) {
                showNameExistsNotification();
                return;
            }
            favoriteRequest.bodyRequest.favoriteName = name;
            favoriteRequest.bodyRequest.gameId = mGame.getGameId();

            favoriteRequest.bodyRequest.regularNumbers = favorite.regularNumbers;
            favoriteRequest.bodyRequest.specialNumbers = favorite.specialNumbers;
            //show loading
            LoadingDialog.show(getActivity());

            ServiceHelper.addFavorite(favoriteRequest, favoriteF -> onFavoriteSaved(position, favoriteF));
        }
    }

    /**
     * fly animation for ticket
     *
     * @param i            index of the ticket being animated
     * @param numberTicket total number of tickets to animate
     * @param randomView   view that we want animating tickets from it
     * @param lastAnim     last animation for sequence animation
     * @param resume       passed on to the next animation of the sequence
     */
    private void flyTicketAnimation(int i, int numberTicket, View randomView, boolean lastAnim, boolean resume) {
        if (!isAdded()) return;

        // Scales 40 px at 160 dpi by the screen's horizontal dpi, e.g. xdpi 320 gives an 80 px
        // ticket.
        int ticketSize = Math.round(getResources().getDisplayMetrics().xdpi / 160f * 40f);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ticketSize, ticketSize);
        ImageView image = new ImageView(getActivity());
        image.setLayoutParams(layoutParams);
        image.setImageResource(R.drawable.ticket_flying);
        image.setRotation(MidoUtils.randomInt(0, 360));
        // Each ticket is a new ImageView with a random rotation, added to the root container and
        // removed when its animation ends.
        mBinding.layRootContainer.addView(image);

        int[] sourceLocation = new int[2];
        int[] destLocation = new int[2];
        randomView.getLocationInWindow(sourceLocation);
        View viewEnd;
        if (mBinding.viewNextPayment.getVisibility() == View.VISIBLE) {
            viewEnd = mBinding.viewNextPayment.getNextPaymentButton();
        } else {
            viewEnd = mBinding.viewGoToCart.getButtonGoToCart();
        }
        viewEnd.getLocationInWindow(destLocation);

        // Half the ticket size, subtracted from both X positions so the image's centre lines up
        // with the centres of the source and target.
        int offsetX = ticketSize / 2;

        int paddingMargin = (int) getResources().getDimension(R.dimen.height_tool_bar);
        int heightTab = mBinding.viewTab.getHeight();
        if (heightTab == 0) {   //viewTab not laid out yet, fall back to the default tab height
            heightTab = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 68, getResources().getDisplayMetrics());
        }
        // Window Y positions are shifted by the toolbar, tab and question-title heights. The tab
        // height is measured, or 68 dp if the tab bar is not laid out yet.
        paddingMargin += heightTab + mBinding.viewAutoPick.getTextTitleQuestion().getHeight();

        float startX = sourceLocation[0] + randomView.getWidth() / 2 - offsetX;
        float endX = destLocation[0] + viewEnd.getWidth() / 2 - offsetX;
        float startY = sourceLocation[1] - paddingMargin;
        float endY = destLocation[1] - paddingMargin;

        // Batches of 10 or more tickets fly for 1000, smaller ones for 700, passed as the
        // duration.
        int duration = numberTicket >= 10 ? 1000 : 700;

        // The next ticket is scheduled when this one starts, so the sequence continues even though
        // animations overlap. On each end the image is removed and the bottom button pulses, once
        // per ticket.
        AnimFactory.moveWithDelay(image, duration, null, new QuadraticInterpolator(), new AnimatorEndListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                postTicketAnimation(randomView, i + 1, numberTicket, resume);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mBinding.layRootContainer.removeView(image);
                runPulseOnUiThread();
            }
        }, new float[]{startX, endX}, new float[]{startY, endY});
    }

    /**
     * Pulses the view with a 300 duration and no end listener.
     */
    private void pulseView(View view) {
        AnimFactory.pulse(view, 300L, null);
    }

    /**
     * switch the content to the selected tab
     * @param tab 1 auto pick, 2 recents, 3 favorites
     */
    @Override
    public void onTabSelected(int tab) {
        // The tab is stored even for values other than 1 to 3, which switch no view.
        mCurrentTab = tab;
        switch (tab) {
            case 1:
                showAutoPickTab();
                break;
            case 2:
                showRecentTab();
                break;
            case 3:
                showFavoritesTab();
                break;
        }
    }

    /**
     * Returns 0 until a tab has been selected.
     */
    public int getCurrentTab() {
        return mCurrentTab;
    }

    /**
     * Reverses showFavoriteDetail: the detail view hides and the tab content returns.
     */
    public void hideFavoriteDetail() {
        mBinding.viewFavoriteDetail.setVisibility(View.GONE);
        mBinding.layTabContent.setVisibility(View.VISIBLE);
    }

    public boolean isFavoriteDetailVisible() {
        return (mBinding.viewFavoriteDetail.getVisibility() == View.VISIBLE);
    }

    /**
     * Tab 1 sets only the title; tabs 2 and 3 also restore their toolbar image.
     */
    public void updateActivityTitle() {
        if (getActivity() instanceof OrderTicketsActivity) {
            int currentTab = getCurrentTab();
            switch (currentTab) {
                case 1:
                    ((OrderTicketsActivity)getActivity()).setTitleRes(R.string.auto_pick);
                    break;
                case 2:
                    ((OrderTicketsActivity)getActivity()).setTitleRes(R.string.recents);
                    ((OrderTicketsActivity)getActivity()).showToolbarImage(R.drawable.ic_tab_recent_active);
                    break;
                case 3:
                    ((OrderTicketsActivity)getActivity()).setTitleRes(R.string.favorites);
                    ((OrderTicketsActivity)getActivity()).showToolbarImage(R.drawable.ic_tab_favorite_active);
                    break;
                default:
                    break;
            }
        }
    }

    public int getLayoutId() {
        return R.layout.fragment_auto_pick_number;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned
        // root.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        applyTheme(TAG);

        if (getActivity() instanceof OrderTicketsActivity) {
            mGame = ((OrderTicketsActivity) getActivity()).getGame();
        }
        mBinding.viewTab.setAutoPickTabListener(this);
        mBinding.viewRecent.setFavoriteListener(this);
        mBinding.viewFavorite.setFavoriteListener(this);
        mBinding.viewFavoriteDetail.setFavoriteListener(this);
        // Reads mGame.gameName, so the host must have supplied a game by this point.
        mBinding.viewAutoPick.setQuickPickTicket(this, mGame.gameName);
        // Click handlers for the bottom buttons: cart, add selected favorites, and next payment.
        mBinding.viewGoToCart.setGoToCartClickListener(() -> onGoToCartClicked());
        mBinding.viewAddToCart.setTextButton(R.string.add_to_cart);
        mBinding.viewAddToCart.setAddToCartClickListener(() -> addFavoritesToCart());
        mBinding.viewNextPayment.setNextPaymentClickListener(() -> onNextPaymentClicked());
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (getActivity() instanceof OrderTicketsActivity) {
            ((OrderTicketsActivity)getActivity()).hideToolbarImage();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Writes to shared preferences only after onResume or onItemSelected has loaded an order,
        // so an unloaded null never overwrites the stored one.
        if (mOrderTicketPending != null) {
            MidoSharedPreferences.setUserOrderTicketPending(AndroidApp.getInstance(), mOrderTicketPending);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloaded on every resume, replacing the in-memory order so changes made on other screens
        // are picked up.
        mOrderTicketPending = OrderTicketPending.loadPending();

        OrderTicketProvider provider = OrderTicketProvider.getInstance();
        // The reload flag is cleared before use so it fires once; only the first favorite in the
        // provider's list is added to the view.
        if (provider.isNeedReloadFavorite()) {
            provider.setNeedReloadFavorite(false);
            List<Favorite> favorites = provider.getFavorites();
            if (favorites != null && favorites.size() > 0) {
                mBinding.viewFavorite.addFavorite(favorites.get(0));
            }
        }

        if (getActivity() instanceof OrderTicketsActivity) {
            BaseActivity context = (OrderTicketsActivity) getActivity();

            // Refreshes the cart button from stored data only when the provider reports a deleted
            // ticket.
            if (OrderTicketProvider.getInstance().hasTicketDeleted()) {
                updateGoToCart(context);
            }

            context.getAnalytics().logTicketSelectionScreenViewed(context);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Relies on mBinding and mGame set in onCreateView. Advance-play tickets are reset to null
        // and next-payment tickets cleared each time the view is created, so both start empty on
        // this screen.
        initTabState();

        if (OrderTicketProvider.getInstance().getAdvancePlayTickets() != null) {
            OrderTicketProvider.getInstance().addAdvancePlayTickets(null);
        }
        OrderTicketProvider.getInstance().clearNextPaymentTickets();
    }

    /**
     * handle actions coming from the favorite views
     *
     * @param action 1 details, 2 create, 3 delete, 4 add, 5 selection changed
     */
    @Override
    public void onFavoriteClicked(Favorite favorite, int position, int action) {
        // Action codes from the favorite views; any other code is ignored.
        switch (action) {
            case 1:
                showFavoriteDetail(position, favorite);
                break;
            case 2:
                createFavorite(position, favorite);
                break;
            case 3:
                deleteFavorite(position, favorite);
                break;
            case 4:
                onAddFavoriteClick(position, favorite);
                break;
            case 5:
                updateButtonsForSelection();
                break;
        }
    }

    /**
     * generate the chosen number of quick pick tickets and animate them into the cart
     */
    @Override
    public void onItemSelected(View targetView, int totalPicks, boolean autoPick) {
        // Quick-pick entry point. It casts the host to OrderTicketsActivity after these checks, so
        // only that host may deliver selections.
        if (getActivity() == null || mGame == null) return;

        boolean shownFeature = OrderTicketsOption.isExpressButtons(GamesOrdersProvider.getOrderTicketsOption(mGame.gameName));
        OrderTicketsActivity context = (OrderTicketsActivity) getActivity();
        Draw activeDraw = MemCache.getInstance(getActivity()).getActiveDraw(mGame.getGameId());
        // Falls back to the next draw when the active one is paused or done. With no usable draw,
        // quick-pick options are disabled and nothing is generated.
        if (activeDraw != null && (activeDraw.isPause() || activeDraw.isDrawDone())) {
            activeDraw = MemCache.getInstance(getActivity()).getNextDraw(mGame.gameId, activeDraw.gameDrawId);
        }
        final Draw finalActiveDraw = activeDraw;
        if (finalActiveDraw == null) {
            mBinding.viewAutoPick.setQuickPickOptions(false, mGame.gameName);
            return;
        }

        String buyingFor = context.getBuyingFor();

        boolean haveOrder = ((OrderTicketsActivity)getActivity()).isUserLoggedIn();
        // The target button is shown before generation, so the flying tickets and the pulse have a
        // visible destination.
        if (canShowNextPayment(context)) {
            if (mBinding.viewNextPayment.getVisibility() == View.GONE) {
                AnimationHelper.showView(mBinding.viewNextPayment);
            }
        } else {
            if (mBinding.viewGoToCart.getVisibility() == View.INVISIBLE) {
                AnimationHelper.showView(mBinding.viewGoToCart);
            }
        }

        // The count badge on the pick view is used only outside express mode.
        if (!shownFeature) {
            mBinding.viewAutoPick.getTicketPickNumberView().setCount(totalPicks);
        }

        // Loads the stored order if onResume has not already set one, because generateTickets
        // appends to this field.
        if (mOrderTicketPending == null) {
            mOrderTicketPending = OrderTicketPending.loadPending();
        }

        // Express mode requests at once, passing autoPick as the local-only flag. Otherwise the
        // pick view first slides from its own height to 0, and tickets are requested when that
        // animation ends with both flags false.
        if (shownFeature) {
            requestTickets(context, targetView, finalActiveDraw, buyingFor, haveOrder, totalPicks, true, autoPick);
        } else {
            AnimFactory.animateY(mBinding.viewAutoPick.getTicketPickNumberView(), 50, new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    requestTickets(context, targetView, finalActiveDraw, buyingFor, haveOrder, totalPicks, false, false);
                }
            }, mBinding.viewAutoPick.getTicketPickNumberView().getHeight(), 0);
        }
    }
}
