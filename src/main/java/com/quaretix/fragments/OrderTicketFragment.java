/*
 * Shows the two ways to choose ticket numbers and a cart summary inside OrderTicketsActivity. Each
 * choice logs an analytics event, sets the title and opens the matching picking fragment with its
 * tag and current-fragment name; the cart view opens the cart. The cart summary is read from the
 * stored pending order when the view is created. On resume it is read again only when
 * OrderTicketProvider reports a deleted ticket, a flag that OrderCartDetailFragment sets on
 * removal.
 */
package com.quaretix.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.easyandroidanimations.library.ScaleInAnimation;
import com.quaretix.OrderTicketsActivity;
import com.quaretix.R;
import com.quaretix.databinding.FragmentOrderTicketBinding;
import com.quaretix.model.OrderTicketPending;
import com.quaretix.provider.OrderTicketProvider;

public class OrderTicketFragment extends BaseBindingFragment<FragmentOrderTicketBinding> {

    private void updateCartView() {
        OrderTicketPending pending = OrderTicketPending.loadPending();
        // An empty pending order hides the cart view with INVISIBLE, so it keeps its space in the
        // layout.
        if(pending.tickets.size() == 0) {
            mBinding.viewCart.setVisibility(View.INVISIBLE);
        } else {
            mBinding.viewCart.updateCart(pending.tickets);
            mBinding.viewCart.setVisibility(View.VISIBLE);
        }
    }

    private void setupListeners() {
        mBinding.layLetMePick.setOnClickListener(view -> onLetMePickClick(view));
        mBinding.layRecFav.setOnClickListener(view -> onRecFavClick(view));
        mBinding.viewCart.setGoToCartClickListener(() -> onGoToCartClick());
        // The title is set only when the host is an OrderTicketsActivity; other hosts get
        // listeners but no title.
        if(getActivity() instanceof OrderTicketsActivity) {
            ((OrderTicketsActivity) getActivity()).setTitleRes(R.string.order_tickets);
        }
    }

    private void onLetMePickClick(View view) {
        if(getActivity() instanceof OrderTicketsActivity) {
            OrderTicketsActivity activity = (OrderTicketsActivity) getActivity();

            activity.getAnalytics().logTicketSelectionNumbersScreenViewed(getActivity());

            activity.setTitleRes(R.string.pick_numbers);
            // The fragment tag and the current-fragment name are separate strings passed to the
            // activity.
            activity.openFragment(new PickNumberFragment(), "PICK_NUMBER_TAG");
            activity.setCurrentFragment("PICK_NUMBER_FRAGMENT");
        }
    }

    private void onRecFavClick(View view) {
        if(getActivity() instanceof OrderTicketsActivity) {
            OrderTicketsActivity activity = (OrderTicketsActivity) getActivity();

            activity.getAnalytics().logUserSelectAutopick(getActivity());

            activity.setTitleRes(R.string.auto_pick);
            activity.openFragment(new AutoPickNumberFragment(), "AUTO_PICK_TAG");
            activity.setCurrentFragment("AUTO_PICK_NUMBER_FRAGMENT");
        }
    }

    private void onGoToCartClick() {
        if(getActivity() instanceof OrderTicketsActivity) {
            OrderTicketsActivity activity = (OrderTicketsActivity) getActivity();

            activity.openCart();
        }
    }

    public int getLayoutId() {
        return R.layout.fragment_order_ticket;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        applyTheme(TAG);

        // apply animation when fragment display
        new ScaleInAnimation(mBinding.layLetMePick).setDuration(800L).animate();
        new ScaleInAnimation(mBinding.layRecFav).setDuration(800L).animate();

        setupListeners();

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The listeners are dropped before the view is destroyed, so the views no longer hold
        // lambdas that refer to this fragment.
        mBinding.viewCart.setGoToCartClickListener(null);
        mBinding.layLetMePick.setOnClickListener(null);
        mBinding.layRecFav.setOnClickListener(null);

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getActivity() != null && OrderTicketProvider.getInstance().hasTicketDeleted()) {
            // The flag is cleared before the refresh, so a later resume does not refresh again
            // unless another delete sets it.
            OrderTicketProvider.getInstance().setHasTicketDeleted(false);
            // ticket deleted in cart page
            updateCartView();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        updateCartView();
    }
}
