/*
 * Holds typed references to 22 views of one layout, among them a DatePagerStrip, a
 * DotIndicatorView, an AppBarLayout, a NestedScrollView and two ViewPagers. A subclass locates the
 * views and passes them to the protected constructor. The constructor stores each one in a public
 * final field after handing the root to ViewDataBinding. Nothing here binds data; callers read the
 * fields directly.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.quaretix.views.DatePagerStrip;
import com.quaretix.views.DotIndicatorView;
import com.quaretix.views.MidoTextView;

public abstract class ActivityGroupDetailsBinding extends ViewDataBinding {
    /**
     * Fields are declared in the same order as the constructor's parameters, and both lists must
     * change together.
     */
    public final DatePagerStrip datePagerStrip;
    public final DotIndicatorView dotIndicatorView;
    public final FrameLayout frameDatePagerStrip;
    public final ImageView imageViewGroupLogo;
    public final ImageView imageViewMonarchIcon;
    public final ImageView imgNext;
    public final ImageView imgPrevious;
    public final AppBarLayout layAppbar;
    public final RelativeLayout layContainerDraw;
    public final FrameLayout layIndicator;
    public final LinearLayout layoutChat;
    public final LinearLayout layoutContainer;
    public final LinearLayout layoutMembers;
    public final LinearLayout layoutShareGroup;
    /**
     * Two separate ProgressBar fields; pbLoading and pbLoadingDraw are distinct views, so showing
     * one does not affect the other.
     */
    public final ProgressBar pbLoading;
    public final ProgressBar pbLoadingDraw;
    public final FrameLayout rootLayout;
    public final NestedScrollView scrollContainer;
    public final MidoTextView tvChatUnreadCount;
    /**
     * Declared as a plain View, so only View methods are available on it without a cast.
     */
    public final View viewGradient;
    /**
     * Two separate ViewPager fields; each refers to its own view, and they share no adapter or
     * state in this class.
     */
    public final ViewPager viewPagerCalendar;
    public final ViewPager viewPagerDraw;

    /**
     * Takes the 22 views in field order. Several runs share a type, such as the four ImageView,
     * four LinearLayout and two ViewPager parameters, so a swap inside a run still compiles but
     * attaches a field to the wrong view.
     */
    protected ActivityGroupDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DatePagerStrip datePagerStrip, DotIndicatorView dotIndicatorView,
            FrameLayout frameDatePagerStrip, ImageView imageViewGroupLogo,
            ImageView imageViewMonarchIcon, ImageView imgNext, ImageView imgPrevious,
            AppBarLayout layAppbar, RelativeLayout layContainerDraw, FrameLayout layIndicator,
            LinearLayout layoutChat, LinearLayout layoutContainer, LinearLayout layoutMembers,
            LinearLayout layoutShareGroup, ProgressBar pbLoading, ProgressBar pbLoadingDraw,
            FrameLayout rootLayout, NestedScrollView scrollContainer,
            MidoTextView tvChatUnreadCount, View viewGradient, ViewPager viewPagerCalendar,
            ViewPager viewPagerDraw) {
        // The base class receives the component, root and observed-field count first, before any
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.datePagerStrip = datePagerStrip;
        this.dotIndicatorView = dotIndicatorView;
        this.frameDatePagerStrip = frameDatePagerStrip;
        this.imageViewGroupLogo = imageViewGroupLogo;
        this.imageViewMonarchIcon = imageViewMonarchIcon;
        this.imgNext = imgNext;
        this.imgPrevious = imgPrevious;
        this.layAppbar = layAppbar;
        this.layContainerDraw = layContainerDraw;
        this.layIndicator = layIndicator;
        this.layoutChat = layoutChat;
        this.layoutContainer = layoutContainer;
        this.layoutMembers = layoutMembers;
        this.layoutShareGroup = layoutShareGroup;
        this.pbLoading = pbLoading;
        this.pbLoadingDraw = pbLoadingDraw;
        this.rootLayout = rootLayout;
        this.scrollContainer = scrollContainer;
        this.tvChatUnreadCount = tvChatUnreadCount;
        this.viewGradient = viewGradient;
        this.viewPagerCalendar = viewPagerCalendar;
        this.viewPagerDraw = viewPagerDraw;
    }
}
