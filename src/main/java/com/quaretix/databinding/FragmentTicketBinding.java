/*
 * Gives typed access to the views of the fragment_ticket layout and to its TicketViewModel
 * variable. The inflate overloads pass the layout id to inflateInternal, which returns the
 * generated binding. That subclass resolves the views for the protected constructor and implements
 * setViewModel. The empty view is typed as a plain View, so callers can only use View methods on
 * it.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.viewmodel.ticket.TicketViewModel;
import com.quaretix.views.MidoAutoResizeTextView;
import com.quaretix.views.MidoSwipeRefreshLayout;

public abstract class FragmentTicketBinding extends ViewDataBinding {
    public final FrameLayout layButtonReferral;
    public final FrameLayout layContainer;
    public final ProgressBar pbLoading;
    public final RecyclerView recyclerView;
    public final MidoSwipeRefreshLayout swipeRefreshLayout;
    public final MidoAutoResizeTextView tvReferral;
    public final View viewEmpty;
    /**
     * Set by the subclass's setViewModel and read by its bindings and click handler when they run;
     * null until a model is set.
     */
    protected TicketViewModel mViewModel;
    protected FragmentTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    FrameLayout layButtonReferral, FrameLayout layContainer,
                                    ProgressBar pbLoading, RecyclerView recyclerView,
                                    MidoSwipeRefreshLayout swipeRefreshLayout,
                                    MidoAutoResizeTextView tvReferral, View viewEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layButtonReferral = layButtonReferral;
        this.layContainer = layContainer;
        this.pbLoading = pbLoading;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvReferral = tvReferral;
        this.viewEmpty = viewEmpty;
    }

    public static FragmentTicketBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Uses whatever default binding component DataBindingUtil currently holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTicketBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentTicketBinding>inflateInternal(inflater, R.layout.fragment_ticket, root, attachToRoot, component);
    }

    /**
     * Implementations must store the model and schedule a rebind so that loading, referral and
     * empty-view visibility follow it.
     */
    public abstract void setViewModel(TicketViewModel viewModel);

    public TicketViewModel getViewModel() {
        return mViewModel;
    }
}
