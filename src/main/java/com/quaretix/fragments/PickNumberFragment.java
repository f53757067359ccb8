/*
 * A number-picking screen for a game that draws regular numbers and may also draw one special
 * number. Tapping either grid fills a strip of slots, and a swipe-to-refresh quick pick fills them
 * one at a time with random numbers. A completed pick can be added to a pending cart, which is
 * saved to shared preferences, and the screen then updates a bottom bar with the cart count and
 * total price. The grid adapter shows either the regular list or the special list at any moment.
 * The strip list holds regularNumbersCount slots plus one trailing special slot, and a slot whose
 * value is -1 counts as empty.
 */
package com.quaretix.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.anim.AnimationHelper;
import app.util.AnimatorEndListener;

import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.OrderTicketsActivity;
import com.quaretix.R;
import com.quaretix.adapter.PickNumbersAdapter;
import com.quaretix.adapter.PickedNumbersAdapter;
import com.quaretix.api.data.Contact;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Favorite;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.Gift;
import com.quaretix.api.data.Ticket;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.constant.AdvanceType;
import com.quaretix.constant.MegaPowerOption;
import com.quaretix.model.NumberModel;
import com.quaretix.model.OrderTicketPending;
import com.quaretix.model.RecentFavoriteTicket;
import com.quaretix.model.RecentTicket;
import com.quaretix.model.TicketAdvancePlay;
import com.quaretix.model.TicketOrderCart;
import com.quaretix.model.subscription.CartSubscription;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.OrderTicketProvider;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.MidoUtils;
import com.quaretix.utils.ShareUtils;
import com.quaretix.views.AddedToCartView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PickNumberFragment extends BaseFragment {
    /**
     * Used both as the theming screen name and as an argument to both adapters.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Grid models for the regular number range. Their selected flags mirror which values sit in
     * the picked strip.
     */
    private final List<NumberModel> listNumbersRegular = new ArrayList<>();
    private final List<NumberModel> listNumbersSpecial = new ArrayList<>();

    /**
     * Strip slots in display order: the selected regular slots sorted ascending, then the empty
     * regular slots, then the special slot when the game has one. Several methods address the
     * special slot as index 5, which is the last slot when regularNumbersCount is 5.
     */
    private final List<NumberModel> listPickedNumbers = new ArrayList<>();

    private PickedNumbersAdapter pickedNumbersAdapter;
    private PickNumbersAdapter numbersAdapter;

    private RecyclerView rvPickedNumbers;
    private RecyclerView rvNumbers;
    private SwipeRefreshLayout swipeRefreshLayout;
    private FrameLayout mLayAddToCart;
    private Button btAddToCart;
    private Button mButtonBuyAnotherTicket;
    private LinearLayout mLayBuyGoTo;
    private LinearLayout mLayButtonGoToCart;
    private TextView mTextNumberTicket;
    private AddedToCartView mAddedToCartView;
    private TextView mTextTotalPrice;

    private Game game;

    /**
     * Cart ticket count from OrderTicketProvider.calculateCartTotal, shown in the go-to-cart bar.
     */
    private int mTotalTicketAddedToCart = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Theming is applied to the whole inflated tree before any view is bound.
        View rootView = inflater.inflate(R.layout.fragment_pick_numbers, container, false);
        ThemeProvider.INSTANCE.applyScreenNameRecursively(TAG, (ViewGroup) rootView);
        if (getActivity() instanceof OrderTicketsActivity) {
            // The game comes from the hosting activity, and every setup step below reads its
            // counts and ranges.
            game = ((OrderTicketsActivity) getActivity()).getGame();
        }
        // Order matters here. Both adapters must exist before initPickedNumbers, which refreshes
        // the strip adapter. Special numbers are loaded before regular ones so the shared grid
        // adapter ends up showing the regular list.
        bindViews(rootView);
        setupListeners();
        setupPickedNumbersGrid();
        setupNumbersGrid();
        initPickedNumbers();
        populateSpecialNumbers();
        populateRegularNumbers();
        return rootView;
    }

    private void bindViews(View view) {
        rvPickedNumbers = view.findViewById(R.id.rvPickedNumber);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        rvNumbers = view.findViewById(R.id.rvNumbers);
        mLayAddToCart = view.findViewById(R.id.layAddToCart);
        btAddToCart = view.findViewById(R.id.btAddToCart);
        mButtonBuyAnotherTicket = view.findViewById(R.id.bt_buy_another_ticket);
        mLayBuyGoTo = (LinearLayout) view.findViewById(R.id.lay_buy_go_to);
        mLayButtonGoToCart = (LinearLayout) view.findViewById(R.id.lay_button_go_to_cart);
        mTextNumberTicket = (TextView) view.findViewById(R.id.tv_number_ticket);
        mAddedToCartView = (AddedToCartView) view.findViewById(R.id.view_added_to_cart);
        mTextTotalPrice = (TextView) view.findViewById(R.id.tv_total_price);
    }

    private void setupListeners() {
        swipeRefreshLayout.setOnRefreshListener(this::onSwipeRefresh);
        btAddToCart.setOnClickListener(this::onAddToCartClick);
        mButtonBuyAnotherTicket.setOnClickListener(this::onBuyAnotherClick);
        mLayButtonGoToCart.setOnClickListener(this::onGoToCartClick);
    }

    private void setupNumbersGrid() {
        numbersAdapter = new PickNumbersAdapter(this::onNumberSelected, TAG);
        // The number grid uses a fixed eight columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 8);
        rvNumbers.setLayoutManager(layoutManager);
        rvNumbers.setAdapter(numbersAdapter);
    }

    private void setupPickedNumbersGrid() {
        pickedNumbersAdapter = new PickedNumbersAdapter(this::onPickedNumberRemoved, TAG);
        // One column per slot keeps the whole strip on one row; for example, 5 regular + 1 special
        // gives 6 columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), game.regularNumbersCount + game.specialNumbersCount);
        rvPickedNumbers.setLayoutManager(layoutManager);
        rvPickedNumbers.setAdapter(pickedNumbersAdapter);
    }

    private void populateRegularNumbers() {
        // The list is built only while empty, so a recreated view reuses the existing models and
        // their selected flags.
        if (listNumbersRegular.size() == 0) {
            int firstNumber = game.getRegularNumbersRange()[0];
            int lastNumber = game.getRegularNumbersRange()[1];

            // The range is inclusive at both ends, so a range of [1, 69] yields 69 models.
            for (int i = firstNumber; i <= lastNumber; i++) {
                NumberModel model = new NumberModel();
                model.setValue(i);
                listNumbersRegular.add(model);
            }
        }
        numbersAdapter.setNumbers(listNumbersRegular, PickNumbersAdapter.TYPE_REGULAR);
    }

    private void populateSpecialNumbers() {
        // Games with no special numbers never build or show the special list.
        if (game.specialNumbersCount > 0) {
            if (listNumbersSpecial.size() == 0) {
                int firstNumber = game.getSpecialNumbersRange()[0];
                int lastNumber = game.getSpecialNumbersRange()[1];

                for (int i = firstNumber; i <= lastNumber; i++) {
                    NumberModel model = new NumberModel();
                    model.setValue(i);
                    listNumbersSpecial.add(model);
                }
            }
            // This switches the shared grid adapter over to the special list.
            numbersAdapter.setNumbers(listNumbersSpecial, PickNumbersAdapter.TYPE_SPECIAL);
        }
    }

    /**
     * Creates one blank slot per regular number, plus one for the special number when the game has
     * it. Like the grids, this is built only once.
     */
    private void initPickedNumbers() {
        if (listPickedNumbers.size() == 0) {
            for (int i = 0; i < game.regularNumbersCount; i++) {
                NumberModel model = new NumberModel();
                listPickedNumbers.add(model);
            }
            if (game.specialNumbersCount > 0) {
                listPickedNumbers.add(new NumberModel());
            }
        }
        refreshPickedNumbers();
    }

    /**
     * Quick pick: hides the cart bar, draws random numbers from the first and last values of each
     * grid list, then hands them to the staged animation, which overwrites any current picks.
     */
    private void onSwipeRefresh() {
        hideAddToCartBar();
        ArrayList<Integer> regularNumber = MidoUtils.pickFiveRandomNumbers(listNumbersRegular.get(0).getValue(),
                listNumbersRegular.get(listNumbersRegular.size() - 1).getValue(),
                true);
        // This stays 0 when the game has no special number, and animatePickedNumbers treats 0 as
        // "no special step".
        int specialNumber = 0;
        if (game.specialNumbersCount > 0) {
            specialNumber = MidoUtils.randomInt(listNumbersSpecial.get(0).getValue(),
                    listNumbersSpecial.get(listNumbersSpecial.size() - 1).getValue());
        }

        animatePickedNumbers(regularNumber, specialNumber);
        if (getActivity() instanceof OrderTicketsActivity) {
            OrderTicketsActivity ordersActivity = (OrderTicketsActivity) getActivity();
            // Gift purchases get their own analytics event for auto-picked numbers.
            if (ordersActivity.getBuyingFor().equals("BUYING_FOR_GIFT")) {
                ordersActivity.getAnalytics().logUserAutoPicksNumberForGift(ordersActivity);
            }
        }
    }

    private void onAddToCartClick(View view) {
        addToCart();
    }

    /**
     * Clears every pick and hides the bar so the user can start another ticket.
     */
    private void onBuyAnotherClick(View view) {
        resetSelection();
        hideAddToCartBar();
    }

    /**
     * Hides only when the bar is visible, so the hide animation is not replayed on a bar that is
     * already hidden.
     */
    private void hideAddToCartBar() {
        if (mLayAddToCart.getVisibility() == View.VISIBLE) {
            setAddToCartBarVisible(false);
        }
    }

    private void onGoToCartClick(View view) {
        if (getActivity() instanceof OrderTicketsActivity) {
            ((OrderTicketsActivity) getActivity()).openCartOrAdvancePlay();
        }
    }

    /**
     * The position indexes whichever list the type names. TYPE_REGULAR uses listNumbersRegular;
     * anything else uses listNumbersSpecial.
     */
    private void onNumberSelected(int position, String type) {
        if (type.equalsIgnoreCase(PickNumbersAdapter.TYPE_REGULAR)) {
            NumberModel numberModel = listNumbersRegular.get(position);
            // The cap applies only to games without a special number. In games with one, the grid
            // switches to the special list after the fifth regular pick.
            if (countSelectedPickedRegular() == 5 && game.specialNumbersCount <= 0 && !numberModel.isSelected()) {
                // disallow select 6th
                return;
            }

            // The strip is updated from the flag's current value, and only then is the flag
            // toggled to match.
            if (!numberModel.isSelected()) {
                selectRegularNumber(numberModel.getValue());
            } else {
                deselectRegularNumber(numberModel.getValue());
            }

            numberModel.setSelected(!numberModel.isSelected());
            numbersAdapter.notifyItemChanged(position);

            // Once five regular numbers are picked, the grid moves on to the special numbers
            // automatically.
            if (countSelectedPickedRegular() == 5 && game.specialNumbersCount > 0) {
                populateSpecialNumbers();
            }
        } else {
            if (game.specialNumbersCount > 0) {
                // user click to special number
                NumberModel numberModel = listNumbersSpecial.get(position);
                if (!numberModel.isSelected()) {
                    // The special slot accepts a value only when it is empty or already holds this
                    // value. For example, with 12 picked, tapping 7 is ignored until 12 is
                    // removed.
                    NumberModel numberPicked5 = listPickedNumbers.get(5);
                    if (numberPicked5.getValue() == -1 || numberPicked5.getValue() == numberModel.getValue()) {
                        selectSpecialNumber(numberModel.getValue());
                    } else {
                        // disallow
                        return;
                    }
                } else {
                    deselectSpecialNumber();
                }

                numberModel.setSelected(!numberModel.isSelected());
                // Picking the special number before all five regular numbers sends the grid back
                // to the regular list so the user can finish them. Otherwise only the tapped cell
                // is redrawn.
                if (numberModel.isSelected() && countSelectedPickedRegular() < 5) {
                    numbersAdapter.setNumbers(listNumbersRegular, PickNumbersAdapter.TYPE_REGULAR);
                } else {
                    numbersAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    /**
     * Handles a tap on a strip slot by clearing the matching grid model and then emptying the slot
     * itself. Positions below 5 are regular slots; the rest is the special slot.
     */
    private void onPickedNumberRemoved(int position) {
        int foundPosition;
        NumberModel numberModel = listPickedNumbers.get(position);

        if (position < 5) {
            // user deselect number from regular
            // need request data changed for regular list or special list
            foundPosition = -1;
            // Only a selected model with the slot's value matches, so tapping an empty slot finds
            // nothing and foundPosition stays -1.
            for (int i = 0; i < listNumbersRegular.size(); i++) {
                NumberModel regular = listNumbersRegular.get(i);
                if (regular.isSelected() && regular.getValue() == numberModel.getValue()) {
                    regular.setSelected(false);
                    foundPosition = i;
                    break;
                }
            }

            // If the grid is showing the other list, it is switched so the freed number is
            // visible; otherwise only the found cell is redrawn.
            if (numbersAdapter.getType().equals(PickNumbersAdapter.TYPE_SPECIAL)) {
                numbersAdapter.setNumbers(listNumbersRegular, PickNumbersAdapter.TYPE_REGULAR);
            } else {
                numbersAdapter.notifyItemChanged(foundPosition);
            }
        } else {
            // user de-select number from special list
            foundPosition = -1;
            for (int i = 0; i < listNumbersSpecial.size(); i++) {
                NumberModel special = listNumbersSpecial.get(i);
                if (special.isSelected() && special.getValue() == numberModel.getValue()) {
                    special.setSelected(false);
                    foundPosition = i;
                    break;
                }
            }

            // Same as the regular case: show the special list if it is hidden, otherwise redraw
            // just the freed cell.
            if (numbersAdapter.getType().equals(PickNumbersAdapter.TYPE_REGULAR)) {
                numbersAdapter.setNumbers(listNumbersSpecial, PickNumbersAdapter.TYPE_SPECIAL);
            } else {
                numbersAdapter.notifyItemChanged(foundPosition);
            }
        }

        // The slot is reset only if it held a pick. The refresh below then moves the emptied slot
        // behind the filled ones.
        if (numberModel.isSelected()) {
            numberModel.setSelected(false);
            numberModel.setValue(-1);
        }

        refreshPickedNumbers();
    }

    /**
     * Empties the first regular slot holding this value, then re-sorts the strip.
     */
    private void deselectRegularNumber(int value) {
        for (int i = 0; i < game.regularNumbersCount; i++) {
            NumberModel pickedNumber = listPickedNumbers.get(i);
            if (pickedNumber.getValue() == value) {
                pickedNumber.setValue(-1);
                pickedNumber.setSelected(false);
                break;
            }
        }

        refreshPickedNumbers();
    }

    private void deselectSpecialNumber() {
        // The size check means the special slot exists. The slot is written at index 5 directly,
        // with no value match needed.
        if (listPickedNumbers.size() > 5) {
            listPickedNumbers.get(5).setValue(-1);
            listPickedNumbers.get(5).setSelected(false);
            refreshPickedNumbers();
        }
    }

    /**
     * Fills the first empty regular slot. Because refreshPickedNumbers keeps empty slots after the
     * filled ones, this is the first slot after the sorted picks.
     */
    private void selectRegularNumber(int value) {
        for (int i = 0; i < game.regularNumbersCount; i++) {
            if (listPickedNumbers.get(i).getValue() == -1) {
                listPickedNumbers.get(i).setValue(value);
                listPickedNumbers.get(i).setSelected(true);
                break;
            }
        }

        refreshPickedNumbers();
    }

    private void selectSpecialNumber(int value) {
        if (listPickedNumbers.size() > 5) {
            // Overwrites the special slot, whether or not it is empty. onNumberSelected makes that
            // check before calling this.
            listPickedNumbers.get(5).setValue(value);
            listPickedNumbers.get(5).setSelected(true);
            refreshPickedNumbers();
        }
    }

    /**
     * Clears the strip first, so the refresh inside it hides the cart bar, and then clears both
     * grids.
     */
    private void resetSelection() {
        clearPickedNumbers();
        clearRegularSelection();
        clearSpecialSelection();

        // clearing the special selection leaves the adapter on special numbers, so show regular ones again
        numbersAdapter.setNumbers(listNumbersRegular, PickNumbersAdapter.TYPE_REGULAR);
    }

    /**
     * Rebuilds the strip order and then drives the bottom bar from how full the strip is. For
     * example, slots [23, -1, 7, -1, -1, S] become [7, 23, -1, -1, -1, S]; empty slots keep their
     * relative order.
     */
    private void refreshPickedNumbers() {
        // re-sort for picked numbers
        List<NumberModel> listSelectedNumbers = new ArrayList<>();
        List<NumberModel> listNotSelectedNumbers = new ArrayList<>();
        NumberModel specialNumberModel = null;

        if (game.specialNumbersCount > 0) {
            // The special slot is captured before the list is cleared, because it is not part of
            // the regular loop.
            specialNumberModel = listPickedNumbers.get(listPickedNumbers.size() - 1);
        }

        // first is regular numbers
        for (int i = 0; i < game.regularNumbersCount; i++) {
            NumberModel pickedNumber = listPickedNumbers.get(i);
            if (pickedNumber.isSelected()) {
                listSelectedNumbers.add(pickedNumber);
            } else {
                listNotSelectedNumbers.add(pickedNumber);
            }
        }

        // sort ascending
        Collections.sort(listSelectedNumbers, new Comparator<NumberModel>() {
            @Override
            public int compare(NumberModel o1, NumberModel o2) {
                return Integer.compare(o1.getValue(), o2.getValue());
            }
        });

        // The same list instance is cleared and refilled, so the adapter and the rest of the
        // fragment keep sharing one list.
        listPickedNumbers.clear();
        listPickedNumbers.addAll(listSelectedNumbers);
        listPickedNumbers.addAll(listNotSelectedNumbers);

        if (specialNumberModel != null) {
            listPickedNumbers.add(specialNumberModel);
        }

        pickedNumbersAdapter.setNumbers(listPickedNumbers);

        // This count includes the special slot, so it can reach regularNumbersCount +
        // specialNumbersCount.
        int countNumbers = 0;
        for (int i = 0; i < listPickedNumbers.size(); i++) {
            if (listPickedNumbers.get(i).isSelected()) {
                countNumbers += 1;
            }
        }

        // The bar appears only when every slot is filled (for example, all 6 of 5 + 1). Any gap
        // hides it again.
        if (countNumbers == (game.regularNumbersCount + game.specialNumbersCount)) {
            // false selects the Add to Cart button rather than the buy-another and go-to-cart
            // layout.
            updateBottomBar(false);
            if (getActivity() instanceof OrderTicketsActivity) {
                OrderTicketsActivity ordersActivity = (OrderTicketsActivity) getActivity();
                if (ordersActivity.getBuyingFor().equals("BUYING_FOR_GIFT")) {
                    ordersActivity.getAnalytics().logUserPicksNumberForGift(ordersActivity);
                }
            }
        } else {
            hideAddToCartBar();
        }
    }

    private void setAddToCartBarVisible(boolean visible) {
        if (visible) {
            AnimationHelper.showView(mLayAddToCart);
        } else {
            AnimationHelper.hideView(mLayAddToCart);
        }
    }

    /**
     * Counts filled slots among the first regularNumbersCount positions only, so the special slot
     * is never counted.
     */
    private int countSelectedPickedRegular() {
        int count = 0;
        for (int i = 0; i < game.regularNumbersCount; i++) {
            if (listPickedNumbers.get(i).isSelected()) {
                count += 1;
            }
        }

        return count;
    }

    // this method use for random
    private void animatePickedNumbers(List<Integer> first5Numbers, int numberSpecial) {
        // The refresh spinner is stopped at once, because the picks now arrive through the
        // animation rather than the pull gesture.
        swipeRefreshLayout.setRefreshing(false);

        for (int i = 0; i < listPickedNumbers.size(); i++) {
            if (listPickedNumbers.get(i).isSelected()) {
                listPickedNumbers.get(i).setSelected(false);
                listPickedNumbers.get(i).setValue(-1);
            }
        }
        pickedNumbersAdapter.notifyDataSetChanged();

        for (int i = 0; i < listNumbersRegular.size(); i++) {
            if (listNumbersRegular.get(i).isSelected()) {
                listNumbersRegular.get(i).setSelected(false);
            }
        }
        // The grid shows the regular list while the regular slots fill.
        numbersAdapter.setNumbers(listNumbersRegular, PickNumbersAdapter.TYPE_REGULAR);

        Animator animatorSpecial = null;
        // The special step exists only for a positive special number. It runs last, switches the
        // grid to the special list and writes slot 5.
        if (numberSpecial > 0) {
            animatorSpecial = ValueAnimator.ofObject(new ArgbEvaluator(), 0, 0xffffffff);
            animatorSpecial.addListener(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    for (int i = 0; i < listNumbersSpecial.size(); i++) {
                        if (listNumbersSpecial.get(i).isSelected()) {
                            listNumbersSpecial.get(i).setSelected(false);
                        }
                    }
                    numbersAdapter.setNumbers(listNumbersSpecial, PickNumbersAdapter.TYPE_SPECIAL);

                    NumberModel pickedNumberModel = listPickedNumbers.get(5);
                    pickedNumberModel.setSelected(true);
                    pickedNumberModel.setValue(numberSpecial);
                    pickedNumbersAdapter.notifyItemChanged(5);

                    for (int i = 0; i < listNumbersSpecial.size(); i++) {
                        if (listNumbersSpecial.get(i).getValue() == numberSpecial) {
                            listNumbersSpecial.get(i).setSelected(true);
                            numbersAdapter.notifyItemChanged(i);
                            break;
                        }
                    }

                    // This is the final step when a special number exists, so it finishes by
                    // showing the Add to Cart button.
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    updateBottomBar(false);
                }
            });
        }

        Animator animator5 = ValueAnimator.ofObject(new ArgbEvaluator(), 0, 0xffffffff);
        animator5.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                NumberModel listPickedNumber = listPickedNumbers.get(4);
                listPickedNumber.setSelected(true);
                listPickedNumber.setValue(first5Numbers.get(4));
                pickedNumbersAdapter.notifyItemChanged(4);

                for (int i = 0; i < listNumbersRegular.size(); i++) {
                    if (listNumbersRegular.get(i).getValue() == first5Numbers.get(4)) {
                        listNumbersRegular.get(i).setSelected(true);
                        numbersAdapter.notifyItemChanged(i);
                        break;
                    }
                }

                // Without a special step, the fifth regular step is the last one and must show the
                // Add to Cart button itself.
                if (numberSpecial == 0) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    updateBottomBar(false);
                }
            }
        });

        Animator animator4 = ValueAnimator.ofObject(new ArgbEvaluator(), 0, 0xffffffff);
        animator4.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                NumberModel listPickedNumber = listPickedNumbers.get(3);
                listPickedNumber.setSelected(true);
                listPickedNumber.setValue(first5Numbers.get(3));
                pickedNumbersAdapter.notifyItemChanged(3);

                for (int i = 0; i < listNumbersRegular.size(); i++) {
                    if (listNumbersRegular.get(i).getValue() == first5Numbers.get(3)) {
                        listNumbersRegular.get(i).setSelected(true);
                        numbersAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        });

        Animator animator3 = ValueAnimator.ofObject(new ArgbEvaluator(), 0, 0xffffffff);
        animator3.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                NumberModel listPickedNumber = listPickedNumbers.get(2);
                listPickedNumber.setSelected(true);
                listPickedNumber.setValue(first5Numbers.get(2));
                pickedNumbersAdapter.notifyItemChanged(2);

                for (int i = 0; i < listNumbersRegular.size(); i++) {
                    if (listNumbersRegular.get(i).getValue() == first5Numbers.get(2)) {
                        listNumbersRegular.get(i).setSelected(true);
                        numbersAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        });

        Animator animator2 = ValueAnimator.ofObject(new ArgbEvaluator(), 0, 0xffffffff);
        animator2.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                NumberModel listPickedNumber = listPickedNumbers.get(1);
                listPickedNumber.setSelected(true);
                listPickedNumber.setValue(first5Numbers.get(1));
                pickedNumbersAdapter.notifyItemChanged(1);

                for (int i = 0; i < listNumbersRegular.size(); i++) {
                    if (listNumbersRegular.get(i).getValue() == first5Numbers.get(1)) {
                        listNumbersRegular.get(i).setSelected(true);
                        numbersAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        });

        Animator animator1 = ValueAnimator.ofObject(new ArgbEvaluator(), 0, 0xffffffff);
        animator1.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                NumberModel listPickedNumber = listPickedNumbers.get(0);
                listPickedNumber.setSelected(true);
                listPickedNumber.setValue(first5Numbers.get(0));
                pickedNumbersAdapter.notifyItemChanged(0);

                for (int i = 0; i < listNumbersRegular.size(); i++) {
                    if (listNumbersRegular.get(i).getValue() == first5Numbers.get(0)) {
                        listNumbersRegular.get(i).setSelected(true);
                        numbersAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        });

        // Steps fill slots 0 to 4 in order, then the special slot.
        AnimatorSet animatorSet = new AnimatorSet();
        if (numberSpecial > 0)
            animatorSet.playSequentially(animator1, animator2, animator3, animator4, animator5, animatorSpecial);
        else
            animatorSet.playSequentially(animator1, animator2, animator3, animator4, animator5);
        // On an AnimatorSet this duration applies to each child, so five steps take about 600 ms
        // and six take about 720 ms.
        animatorSet.setDuration(120);
        animatorSet.start();
    }

    private void clearRegularSelection() {
        for (int i = 0; i < listNumbersRegular.size(); i++) {
            listNumbersRegular.get(i).setSelected(false);
        }
        // Re-sets the adapter to the regular list so every cell redraws unselected.
        numbersAdapter.setNumbers(listNumbersRegular, PickNumbersAdapter.TYPE_REGULAR);
    }

    private void clearSpecialSelection() {
        // Skipped for games without a special number, which leaves the grid on the regular list.
        if (game.specialNumbersCount > 0) {
            for (int i = 0; i < listNumbersSpecial.size(); i++) {
                listNumbersSpecial.get(i).setSelected(false);
            }
            numbersAdapter.setNumbers(listNumbersSpecial, PickNumbersAdapter.TYPE_SPECIAL);
        }
    }

    /**
     * Builds a cart entry from the full strip and stores it in several places: the pending cart in
     * shared preferences, the provider, the recent-ticket list and, for logged-in non-gift buyers,
     * advance play. Afterwards it resets the picks and switches the bar to its post-add state.
     */
    private void addToCart() {
        LoginResponse loginResponse = AndroidApp.getLoginResponse();
        if (getActivity() instanceof OrderTicketsActivity && loginResponse != null) {
            OrderTicketsActivity ordersActivity = (OrderTicketsActivity) getActivity();
            if (game != null && listPickedNumbers.size() > 0) {
                String special = "";
                String regular = "";
                // The game's active draw is used unless it is paused or already drawn. In that
                // case the next draw is used instead, and with neither available nothing is added.
                Draw activeDraw = MemCache.getInstance(ordersActivity).getActiveDraw(game.getGameId());

                if (activeDraw != null) {
                    if (activeDraw.isPause() || activeDraw.isDrawDone()) {
                        activeDraw = MemCache.getInstance(ordersActivity).getNextDraw(game.gameId, activeDraw.gameDrawId);
                    }
                }

                if (activeDraw != null) {
                    long dateTimePick = System.currentTimeMillis();
                    boolean betTicket = MegaPowerOption.isAutoBetAvailable(game);

                    TicketOrderCart orderCart = new TicketOrderCart();
                    orderCart.gameId = game.getGameId();
                    orderCart.gameName = game.gameDisplayName();
                    // The draw id is stored as a string but must be numeric here, or parseInt
                    // throws NumberFormatException.
                    orderCart.gameDrawId = Integer.parseInt(activeDraw.gameDrawId);
                    orderCart.dateTimePick = dateTimePick;
                    orderCart.betTicket = betTicket;
                    if (ordersActivity.isAutoPlay()) {
                        orderCart.subscription = new CartSubscription(null, 1, 0);
                    }

                    Ticket ticket = new Ticket();
                    ticket.numberType = "HANDPICK";
                    ticket.drawId = activeDraw.drawId;
                    ticket.betTicket = betTicket;

                    String buyingFor = ordersActivity.getBuyingFor();

                    // Only these buyingFor values set orderCart.buyingFor. Gift tickets get an
                    // empty recipient contact and a generated message; group tickets get the
                    // current group's id when one is set.
                    switch (buyingFor) {
                        case "BUYING_FOR_GIFT": {
                            orderCart.buyingFor = "GIFT";

                            Gift gift = new Gift();
                            Contact contact = new Contact();
                            gift.recipientContact = contact;

                            gift.recipientMessage = ShareUtils.getGiftMessage(activeDraw, 1);

                            ticket.gift = gift;
                            break;
                        }

                        case "BUYING_FOR_GROUP":
                        case "BUYING_FOR_GROUP_DETAIL": {
                            orderCart.buyingFor = "GROUP";

                            if (OrderTicketProvider.getInstance().getGroup() != null) {
                                ticket.groupId = OrderTicketProvider.getInstance().getGroup().groupId;
                            }
                            break;
                        }

                        case "BUYING_FOR_ME": {
                            orderCart.buyingFor = "ME";
                            break;
                        }
                    }

                    // Joins the regular slots with spaces and takes slot 5 as the special number.
                    // For example, [3, 14, 15, 42, 60, 9] gives regular "3 14 15 42 60", special
                    // "9" and numbers "3 14 15 42 60 9". The numbers follow the strip's sorted
                    // order.
                    for (int i = 0; i < listPickedNumbers.size(); i++) {
                        NumberModel model = listPickedNumbers.get(i);
                        if (i == 5) {
                            special = String.valueOf(model.getValue());
                        } else {
                            if (!TextUtils.isEmpty(regular)) {
                                regular += " ";
                            }
                            regular += String.valueOf(model.getValue());
                        }
                    }

                    // Games with no special slot leave special empty, so the ticket holds only the
                    // regular numbers.
                    if (!TextUtils.isEmpty(special)) {
                        ticket.numbers = regular + " " + special;
                    } else {
                        ticket.numbers = regular;
                    }

                    orderCart.ticket = ticket;

                    // add to order ticket pending
                    OrderTicketPending orderTicketPending = OrderTicketPending.loadPending();
                    // The entry goes both into the freshly loaded pending cart and into the
                    // provider. The pending cart is persisted a few lines below.
                    orderTicketPending.tickets.add(orderCart);
                    OrderTicketProvider.getInstance().addTicketOrderCart(orderCart);

                    // add to recent favorite tickets
                    RecentFavoriteTicket favoriteTicket = MidoSharedPreferences.getRecentFavoriteTicket(getActivity());
                    // A missing stored record or list is created here so the append below always
                    // has a target.
                    if (favoriteTicket == null) {
                        favoriteTicket = new RecentFavoriteTicket();
                    }

                    if (favoriteTicket.recentFavorites == null) {
                        favoriteTicket.recentFavorites = new ArrayList<>();
                    }

                    RecentTicket recentTicket = new RecentTicket();
                    recentTicket.isFavorited = false;

                    Favorite favorite = new Favorite();
                    favorite.favoriteName = "";
                    favorite.regularNumbers = regular;
                    favorite.specialNumbers = special;
                    favorite.gameId = game.getGameId();

                    recentTicket.favorite = favorite;

                    favoriteTicket.recentFavorites.add(recentTicket);
                    MidoSharedPreferences.setUserOrderTicketPending(getActivity(), orderTicketPending);
                    MidoSharedPreferences.setRecentFavoriteTicket(getActivity(), favoriteTicket);

                    // The count comes from the saved pending cart and is shown when
                    // updateBottomBar(true) runs.
                    mTotalTicketAddedToCart = OrderTicketProvider.calculateCartTotal(orderTicketPending.tickets);

                    // Login is checked again on the activity here. Gift tickets are kept out of
                    // advance play, but analytics still runs for them.
                    if (((OrderTicketsActivity) getActivity()).isUserLoggedIn()) {
                        // add to advance play
                        if (!"BUYING_FOR_GIFT".equals(buyingFor)) {
                            TicketAdvancePlay ticketAdvancePlay = new TicketAdvancePlay();
                            ticketAdvancePlay.ticket = ticket;
                            ticketAdvancePlay.dateTimePick = dateTimePick;

                            List<TicketAdvancePlay> ticketAdvancePlayList = new ArrayList<>();
                            ticketAdvancePlayList.add(ticketAdvancePlay);

                            OrderTicketProvider.getInstance().addAdvancePlayTickets(ticketAdvancePlayList);
                        }

                        trackAddToCart(ticket, buyingFor);
                    }
                }
            }

            // Runs whenever the outer activity and login check passed, so the picks are cleared
            // before the confirmation animation and the post-add bar.
            resetSelection();

            showAddedToCartAnimation();

            updateBottomBar(true);
        }
        // Called outside the login check. updateTotalPrice returns on its own when there is no
        // live activity.
        updateTotalPrice();
    }

    /**
     * Fades the confirmation view from its current alpha to 0 over 2 seconds. On end it restores
     * alpha 1 and hides the view, so the next run starts opaque.
     */
    private void showAddedToCartAnimation() {
        // show animation

        mAddedToCartView.animate()
                .alpha(0f)
                .setDuration(2000L).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        mAddedToCartView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        mAddedToCartView.setAlpha(1f);
                        mAddedToCartView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
    }

    /**
     * false shows the Add to Cart button for a complete pick. true shows the buy-another and
     * go-to-cart layout with the current cart count. Either way the bar is animated in if it is
     * GONE.
     */
    private void updateBottomBar(boolean isComplete) {
        if (!isComplete) {
            btAddToCart.setVisibility(View.VISIBLE);
            mLayBuyGoTo.setVisibility(View.GONE);
        } else {
            mLayBuyGoTo.setVisibility(View.VISIBLE);
            btAddToCart.setVisibility(View.GONE);
            mTextNumberTicket.setText(String.valueOf(mTotalTicketAddedToCart));
        }

        if (mLayAddToCart.getVisibility() == View.GONE) {
            setAddToCartBarVisible(true);
        }
    }

    private void hideCartBarIfEmpty() {
        // The bar is hidden only when the persisted pending cart has no tickets left.
        OrderTicketPending orderTicketPending = OrderTicketPending.loadPending();
        if (orderTicketPending.tickets.size() == 0) {
            hideAddToCartBar();
        }
    }

    /**
     * Maps buyingFor to an analytics destination. Unmatched values log an empty string. Both
     * events report a quantity of 1.
     */
    private void trackAddToCart(Ticket ticket, String buyingFor) {
        if (getActivity() instanceof OrderTicketsActivity) {
            BaseActivity baseActivity = (OrderTicketsActivity) getActivity();
            String destination = "";

            switch (buyingFor) {
                case "BUYING_FOR_ME":
                    destination = "self";
                    break;

                case "BUYING_FOR_GIFT":
                case "BUYING_FOR_GIFT_INCENTIVE":
                    destination = "gift";
                    break;

                case "BUYING_FOR_GROUP":
                case "BUYING_FOR_GROUP_DETAIL":
                    destination = "group";
                    break;
            }

            baseActivity.getAnalytics().logCartAddNumbers(getActivity(), 1, destination);

            // The price falls back to 0.0 when the game has no positive ticket price.
            double price = 0.0;

            if (game != null) {
                if (game.ticketPrice > 0) {
                    price = game.ticketPrice;
                }
            }

            baseActivity.getAnalytics().logAddToCart(getActivity(), price, ticket.numberType, 1, game.gameName, destination);
        }
    }

    private void syncCartCount() {
        // Recounts only when the provider flags it. The flag is cleared first so later resumes
        // skip the reload until it is set again.
        if (OrderTicketProvider.getInstance().isNeedReloadTotalNumberCart()) {
            OrderTicketProvider.getInstance().setNeedReloadTotalNumberCart(false);
            OrderTicketPending orderTicketPending = OrderTicketPending.loadPending();
            mTotalTicketAddedToCart = OrderTicketProvider.calculateCartTotal(orderTicketPending.tickets);
            mTextNumberTicket.setText(String.valueOf(mTotalTicketAddedToCart));
        }
    }

    private void updateTotalPrice() {
        // Exits when the fragment has no activity or the activity is finishing, because the loop
        // below needs one for MemCache.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        double totalPrice = 0.0;

        OrderTicketPending ticketPending = OrderTicketPending.loadPending();

        // Each cart costs its game's ticket price times its advance quantity, plus the bet price
        // times the same quantity when it is a bet ticket. For example, a price of 2.0, a bet of
        // 1.0 and a quantity of 3 add 6.0 + 3.0 = 9.0. Carts whose game is missing or unpriced add
        // nothing.
        for (TicketOrderCart cart : ticketPending.tickets) {
            if (cart.ticket != null) {
                int advanceQty = AdvanceType.parseAdvanceType(cart.advanceType);

                // This local shadows the game field, because each cart may belong to a different
                // game.
                Game game = MemCache.getInstance(getActivity()).getGame(cart.gameId);
                if (game != null && game.ticketPrice > 0) {
                    double ticketPrice = game.ticketPrice * advanceQty;

                    totalPrice += ticketPrice;

                    if (cart.ticket.betTicket) {
                        double betPrice = game.betPrice * advanceQty;
                        totalPrice += betPrice;
                    }
                }
            }
        }

        mTextTotalPrice.setText(MidoUtils.formatCurrencyOrZero(totalPrice));
    }

    @Override
    public void onResume() {
        super.onResume();

        // re-sync cart if need
        syncCartCount();

        if (getActivity() instanceof OrderTicketsActivity) {
            BaseActivity activity = (OrderTicketsActivity) getActivity();
            activity.getAnalytics().logTicketSelectionNumbersScreenViewed(activity);

            // After a deletion elsewhere, the bar is hidden if the cart is now empty.
            if (OrderTicketProvider.getInstance().hasTicketDeleted()) {
                hideCartBarIfEmpty();
            }
        }

        // refresh the cart total price
        updateTotalPrice();
    }

    /**
     * Empties every slot, including the special one, then refreshes, which also hides the cart
     * bar.
     */
    private void clearPickedNumbers() {
        for (int i = 0; i < listPickedNumbers.size(); i++) {
            listPickedNumbers.get(i).setValue(-1);
            listPickedNumbers.get(i).setSelected(false);
        }
        refreshPickedNumbers();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only an OrderTicketsActivity host gets the toolbar and title changes and the
        // advance-play reset.
        if (getActivity() instanceof OrderTicketsActivity) {
            ((OrderTicketsActivity) getActivity()).hideToolbarImage();
            ((OrderTicketsActivity) getActivity()).setTitleRes(R.string.pick_numbers);
            if (OrderTicketProvider.getInstance().getAdvancePlayTickets() != null) {
                OrderTicketProvider.getInstance().addAdvancePlayTickets(null); //clear data
            }
        }
    }
}
