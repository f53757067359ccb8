/*
 * Holds typed references to the group settings screen's widgets as public final fields, so callers
 * can reach them without findViewById. A subclass locates each view once after inflation and
 * passes all of them to the protected constructor. The constructor forwards the binding component,
 * the root and the local field count to ViewDataBinding, then stores each view. The fields never
 * change after construction.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityGroupSettingBinding extends ViewDataBinding {
    /**
     * The subclass fills this from slot 20, the view with R.id.img_blur.
     */
    public final android.widget.ImageView imgBlur;
    public final android.widget.ImageView imgChoseGames;
    public final android.widget.ImageView imgLeave;
    public final android.widget.ImageView imgPlus;
    public final android.widget.LinearLayout layChoseGames;
    /**
     * The root of the screen: the subclass passes bindings[0] here.
     */
    public final android.widget.RelativeLayout layContainer;
    public final android.widget.LinearLayout layInvite;
    public final android.widget.LinearLayout layLeave;
    /**
     * Distinct from layContainer: this is the LinearLayout in slot 1 that hosts the included
     * toolbar.
     */
    public final android.widget.LinearLayout layoutContainer;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swRefresh;
    public final com.quaretix.views.MidoTextView tvActive;
    public final com.quaretix.views.MidoTextView tvChoseGames;
    public final com.quaretix.views.MidoTextView tvDrawsPlayed;
    public final com.quaretix.views.MidoTextView tvInviteMember;
    public final com.quaretix.views.MidoTextView tvJoinDate;
    public final com.quaretix.views.MidoTextView tvLeaveGroup;
    public final com.quaretix.views.MidoTextView tvTicketsInGroup;
    public final android.view.View view;
    public final android.view.View view2;

    /**
     * Arguments are positional, so the subclass must pass them in exactly this order. A swap
     * between two parameters of the same type, such as two of the four ImageViews or two of the
     * seven MidoTextViews, would still compile but would point fields at the wrong widgets.
     */
    protected ActivityGroupSettingBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            android.widget.ImageView imgBlur,
            android.widget.ImageView imgChoseGames,
            android.widget.ImageView imgLeave,
            android.widget.ImageView imgPlus,
            android.widget.LinearLayout layChoseGames,
            android.widget.RelativeLayout layContainer,
            android.widget.LinearLayout layInvite,
            android.widget.LinearLayout layLeave,
            android.widget.LinearLayout layoutContainer,
            androidx.recyclerview.widget.RecyclerView recyclerView,
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swRefresh,
            com.quaretix.views.MidoTextView tvActive,
            com.quaretix.views.MidoTextView tvChoseGames,
            com.quaretix.views.MidoTextView tvDrawsPlayed,
            com.quaretix.views.MidoTextView tvInviteMember,
            com.quaretix.views.MidoTextView tvJoinDate,
            com.quaretix.views.MidoTextView tvLeaveGroup,
            com.quaretix.views.MidoTextView tvTicketsInGroup,
            android.view.View view,
            android.view.View view2
    ) {
        // localFieldCount sets how many observed fields the superclass tracks; the subclass passes
        // 0.
        super(bindingComponent, root, localFieldCount);
        this.imgBlur = imgBlur;
        this.imgChoseGames = imgChoseGames;
        this.imgLeave = imgLeave;
        this.imgPlus = imgPlus;
        this.layChoseGames = layChoseGames;
        this.layContainer = layContainer;
        this.layInvite = layInvite;
        this.layLeave = layLeave;
        this.layoutContainer = layoutContainer;
        this.recyclerView = recyclerView;
        this.swRefresh = swRefresh;
        this.tvActive = tvActive;
        this.tvChoseGames = tvChoseGames;
        this.tvDrawsPlayed = tvDrawsPlayed;
        this.tvInviteMember = tvInviteMember;
        this.tvJoinDate = tvJoinDate;
        this.tvLeaveGroup = tvLeaveGroup;
        this.tvTicketsInGroup = tvTicketsInGroup;
        this.view = view;
        this.view2 = view2;
    }
}
