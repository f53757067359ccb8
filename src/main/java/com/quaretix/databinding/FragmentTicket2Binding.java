/*
 * Gives typed access to the seven views of the fragment_ticket_2 layout and to its
 * Ticket2ViewModel variable. The inflate overloads pass the layout id to inflateInternal, which
 * returns the generated binding. That subclass supplies the views to the protected constructor and
 * implements setViewModel, which stores the model in mViewModel and schedules a rebind.
 * getViewModel returns whatever was last set, or null before any set.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.viewmodel.ticket.Ticket2ViewModel;
import com.quaretix.views.MidoAutoResizeTextView;
import com.quaretix.views.MidoSwipeRefreshLayout;

public abstract class FragmentTicket2Binding extends ViewDataBinding {
    public final FrameLayout layButtonReferral;
    public final FrameLayout layContainer;
    public final ProgressBar pbLoading;
    public final RecyclerView recyclerView;
    public final MidoSwipeRefreshLayout swipeRefreshLayout;
    public final MidoAutoResizeTextView tvReferral;
    public final ConstraintLayout viewEmpty;
    /**
     * Set by the subclass's setViewModel; the bindings and click handlers read it at the moment
     * they run.
     */
    protected Ticket2ViewModel mViewModel;
    protected FragmentTicket2Binding(Object _bindingComponent, View _root, int _localFieldCount,
                                     FrameLayout layButtonReferral, FrameLayout layContainer,
                                     ProgressBar pbLoading, RecyclerView recyclerView,
                                     MidoSwipeRefreshLayout swipeRefreshLayout,
                                     MidoAutoResizeTextView tvReferral, ConstraintLayout viewEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layButtonReferral = layButtonReferral;
        this.layContainer = layContainer;
        this.pbLoading = pbLoading;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvReferral = tvReferral;
        this.viewEmpty = viewEmpty;
    }

    public static FragmentTicket2Binding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Uses whatever default binding component DataBindingUtil currently holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTicket2Binding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentTicket2Binding>inflateInternal(inflater, R.layout.fragment_ticket_2, root, attachToRoot, component);
    }

    /**
     * Implementations must store the model and request a rebind so that the visibility bindings
     * pick up its LiveData.
     */
    public abstract void setViewModel(Ticket2ViewModel viewModel);

    public Ticket2ViewModel getViewModel() {
        return mViewModel;
    }
}
