/*
 * Keeps one shared stack of in-app toast views inside the activity's iapContainer scroll view.
 * Each new item gets an invisible view appended to mRoot. scheduleToShowNotification then staggers
 * the reveals so each of the first three starts at least 1000 ms after the one above, and
 * re-attaches mRoot to the container. startFadeOut marks an item as fading (status 2), animates
 * it, and collapses it; removeToastItem then removes it and reveals the next hidden view or, once
 * mapStatus is empty, tears everything down. The static mapStatus outlives each instance: clearAll
 * keeps unfinished items at status 0 and drops the singleton, so the next getInstance rebuilds
 * their views for the new screen.
 */
package com.quaretix.notification;

import android.animation.Animator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.quaretix.R;
import com.quaretix.debug.MidoDebugDialog;
import com.quaretix.debug.MidoDebugInAppNotificationHistory;
import com.quaretix.utils.ALog;

import java.util.LinkedHashMap;
import java.util.Map;

public final class IANView2 extends BaseIANView {
    /**
     * Singleton created on demand by getInstance and reset to null only by clearAll, so an
     * instance built for one activity keeps being returned to later callers until clearAll runs.
     */
    private static IANView2 instance = null;
    /**
     * Set when getInstance creates an instance, from the activity's simple class name; getLogTag
     * returns it.
     */
    private static String TAG;
    /**
     * Container params for mRoot: full width, height wrapping the stacked toasts.
     */
    private final FrameLayout.LayoutParams mLayoutParams =
            new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

    public IANView2(Activity context) {
        this.init(context);
    }

    /**
     * The context is used only when no instance exists; otherwise it is ignored and the existing
     * instance is returned with its original activity.
     */
    public static IANView2 getInstance(Activity context) {
        if(instance == null) {
            TAG = "IANotify2-" + context.getClass().getSimpleName();
            String info = "Create new IAP for " + context.getClass().getSimpleName()
                + " with " + mapStatus.size()
                + " ToastItem ************************************** ";
            ALog.infoObject(TAG, info);

            instance = new IANView2(context);
        }

        return instance;
    }

    /**
     * Emptiness is judged by mapStatus, not by child views; while any entry remains, everything
     * stays attached.
     */
    private void hideIfQueueEmpty() {
        if(isQueueEmpty()) {
            clearAll();
        }
    }

    /**
     * Picks the reveal time from how many children mRoot has after the new view was appended,
     * using mArrVisibleTimestamp as the planned reveal time of slots 0 to 2. Example: the second
     * view arrives 300 ms after the first was shown, so vs = 300, slot 1 is planned at slot0 +
     * 1000 and waitForVisible gets 700 ms; had vs been 1500, it would be revealed at once. With
     * four or more children nothing is scheduled here, and the view waits for showNextInQueue.
     */
    private void scheduleToShowNotification(final View view, final ToastItem toastItem) {
        final int cs = mRoot.getChildCount();
        // The only child is shown at once and its fade-out wait begins.
        if(cs == 1) {
            mArrVisibleTimestamp[0] = System.currentTimeMillis();
            logDebug("scheduleToShowNotification:set view@0 with visibleTimestamp=" + mArrVisibleTimestamp[0]);

            view.setVisibility(View.VISIBLE);
            waitForFadeOut(toastItem, "scheduleToShowNotification:view@0");
        } else if(cs == 2) {
            long vs = System.currentTimeMillis() - mArrVisibleTimestamp[0];
            logDebug("... scheduleToShowNotification: view2: " + vs + "ms");
            if(vs > 1000) {
                mArrVisibleTimestamp[1] = System.currentTimeMillis();
                startVisible(toastItem, vs);
            }
            else {
                mArrVisibleTimestamp[1] = mArrVisibleTimestamp[0] + 1000;
                logDebug("scheduleToShowNotification: waitForVisible1(" + toastItem + ")");
                waitForVisible(toastItem, 1000 - vs);
            }
        }
        else if(cs == 3) {
            long vs = System.currentTimeMillis() - mArrVisibleTimestamp[1];
            logDebug("... scheduleToShowNotification: view3: " + vs + "ms");
            if(vs > 1000) {
                mArrVisibleTimestamp[2] = System.currentTimeMillis();
                startVisible(toastItem, vs);
            }
            else {
                mArrVisibleTimestamp[2] = mArrVisibleTimestamp[1] + 1000;
                logDebug("scheduleToShowNotification: waitForVisible2(" + toastItem + ")");
                waitForVisible(toastItem, 1000 - vs);
            }
        }

        // Runs for every child count, re-attaching mRoot to the activity's container.
        dismissAll();
    }

    /**
     * Removes the item's view and its mapStatus entry, then moves the planned reveal times up one
     * slot so slot 0 holds the next view's time and slot 2 is free. removedFromMap only feeds the
     * log and is true when the item was fading out (status 2).
     */
    @Override
    protected void removeItem(ToastItem toastItem, boolean autoDismiss)
    {
        View view = findViewForItem(toastItem, "RevItem");
        if(view == null) {
            logDebug("Oh, removeItem: not found view of item=" + toastItem);
            return;
        }
        mRoot.removeView(view);

        //shift visibleTimestamp
        mArrVisibleTimestamp[0] = mArrVisibleTimestamp[1];
        mArrVisibleTimestamp[1] = mArrVisibleTimestamp[2];
        mArrVisibleTimestamp[2] = 0;

        Integer value = mapStatus.remove(toastItem);
        boolean removedFromMap = value == 2;

        hideIfQueueEmpty();

        logError("removeItem is DONE: now have "
                + getViewCount() + " ToastView and " + mapStatus.size() + " ToastItem "
                + "(removeFromMap=" + removedFromMap+")");

        for (Map.Entry<ToastItem, Integer> entry : mapStatus.entrySet()) {
            ToastItem item = entry.getKey();
            logDebug("... ... Rmv: " + item.toString());
        }
    }

    /**
     * Makes mRoot visible and attaches it as the child of the activity's iapContainer ScrollView.
     * The current parent is emptied first because addView throws when a view already has a parent
     * and a ScrollView takes only one direct child; this removes every child of that parent, not
     * just mRoot. Without an iapContainer, mRoot stays detached and only a warning is logged.
     */
    @Override
    protected void dismissAll() {
        logDebug("show Toast...");
        mRoot.setVisibility(View.VISIBLE);
        if(mRoot.getParent() != null)
            ((ViewGroup)mRoot.getParent()).removeAllViews();

        ScrollView scrollView = mContext.findViewById(R.id.iapContainer);

        if(scrollView != null) {
            scrollView.addView(mRoot, mLayoutParams);

            logDebug("show is DONE: mRoot size=("
                    + mRoot.getWidth() + ","+ mRoot.getHeight() + "), with "
                    + mRoot.getChildCount() + " childView");
        }
        else {
            logWarning("Oh... there is no view(iapContainer) in this Activity");
        }
    }

    /**
     * Reveals the view tagged with the item unless three or more children are already visible; in
     * that case it returns and the item stays hidden until showNextInQueue tries again. delayed is
     * only logged, and no wait happens here. If no child carries the item, nothing happens.
     */
    @Override
    protected void startVisible(final ToastItem toastItem, long delayed) {
        logDebug("... showPendingNotification(" + toastItem + "), wait=" + delayed +"ms");

        int cs = mRoot.getChildCount();
        int vs = countVisibleViews();
        if(vs >= 3) {
            logError("... but this ToastView is more than 3 (=" + cs + ". Wait for one View disappear first...");
            return;
        }

        for (int i = 0; i < cs; i++) {
            View view = mRoot.getChildAt(i);
            Object obj = view.getTag();
            if (obj != null && toastItem.equals((ToastItem) obj)) {
                view.setVisibility(View.VISIBLE);

                waitForFadeOut(toastItem, "showPendingNotification:view" + i);
                return;
            }
        }
    }

    /**
     * Marks the item as fading (status 2) and animates its view's alpha to 0 for auto-dismiss
     * items or to 1 otherwise, so a non-dismissing toast stays opaque but still reaches
     * onFadeOutDone. A cancelled animation only logs, leaving the item at status 2 without being
     * removed.
     */
    @Override
    protected void startFadeOut(final ToastItem toastItem) {
        logDebug("startListViewFadeOutAnimation() > " + toastItem);

        for (Map.Entry<ToastItem, Integer> entry : BaseIANView.mapStatus.entrySet()) {
            ToastItem item = entry.getKey();
            logDebug("... ... FdOA: " + item.toString());
        }

        // The index is the item's position in mapStatus insertion order and is then used as a
        // child index, which relies on mapStatus and mRoot's children being in the same order.
        int pos = findItemPosition(toastItem, "StartFadeOut");
        if(pos == -1) {
            logDebug("StartFadeOut: but pos=-1 > " + toastItem);
            return;
        }

        final View view = findViewAt(pos, "StartFadeOut");
        if(view == null) {
            logDebug("StartFadeOut: but no view at pos=" + pos + " > " + toastItem);
            return;
        }

        mapStatus.put(toastItem, 2); // status 2: fading out

        logDebug("... Start AnimFadeOut (AlphaAnimation) > " + toastItem + ", view=" + view.hashCode());

        fadeView(view, toastItem.autoDismiss ? 0.0f : 1f, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                logDebug("... Anim FadeOut is DONE, view=" + view.hashCode());
                onFadeOutDone(toastItem);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                logDebug("... Anim FadeOut is CANCEL :((((((, view=" + view.hashCode());
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Collapses the view and then removes the item; if the item is gone from mapStatus or has no
     * view, the collapse is skipped and it is removed at once so the queue still advances.
     */
    protected void onFadeOutDone(ToastItem toastItem) {
        int pos = findItemPosition(toastItem, "DoneFadeOut");
        if(pos == -1) {
            logDebug("FadeOutDone: No item at pos=" + pos + " > " + toastItem);

            removeToastItem(toastItem);
            return;
        }
        // The view is found by tag, not by the position just computed; pos only confirms the item
        // is still in mapStatus.
        final View view = findViewForItem(toastItem, "DoneFadeOut");
        if(view == null) {
            logDebug("FadeOutDone: No View at pos=" + pos + " > " + toastItem);

            removeToastItem(toastItem);
            return;
        }

        logDebug("RemoveAnim: Get Started: " + toastItem + ", view=" + view.hashCode());
        collapseView(view, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                logDebug("RemoveAnim: Done , view=" + view.hashCode());
                removeToastItem(toastItem);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    protected int getViewCount() {
        return mRoot.getChildCount();
    }

    /**
     * Linear scan of mapStatus in insertion order, comparing with equals; returns -1 when absent.
     * Example: with items A, B and C inserted in that order, C gives 2.
     */
    protected int findItemPosition(ToastItem toastItem, String debug) {
        int pos = 0;
        for(Map.Entry<ToastItem,Integer> entry : BaseIANView.mapStatus.entrySet()){
            ToastItem item = entry.getKey();
            if(toastItem.equals(item)) {
                return pos;
            }
            pos++;
        }
        return -1;
    }

    /**
     * View.findViewWithTag compares tags with equals, so an equal but distinct ToastItem finds the
     * same view; returns null when nothing matches.
     */
    protected View findViewForItem(ToastItem toastItem, String debug) {
        return mRoot.findViewWithTag(toastItem);
    }

    /**
     * getChildAt returns null for an out-of-range index, which startFadeOut checks.
     */
    protected View findViewAt(int pos, String debug) {
        return mRoot.getChildAt(pos);
    }

    /**
     * Counts only VISIBLE children; the INVISIBLE ones waiting in the queue are not counted.
     */
    protected int countVisibleViews() {
        int n = 0;
        int cs = mRoot.getChildCount();
        for(int i=0; i<cs; i++) {
            View v = mRoot.getChildAt(i);
            if(v.getVisibility() == View.VISIBLE) {
                n++;
            }
        }
        return n;
    }

    /**
     * Inflates a fresh root with no parent, drops any children the layout declared, then rebuilds
     * views for items a previous instance left in mapStatus.
     */
    protected void init(Activity context) {
        this.mContext = context;
        mRoot = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.toast_activity2, null);
        mRoot.removeAllViews();

        rebuildView();
    }

    protected boolean isQueueEmpty() {
        return mapStatus.size() == 0;
    }

    protected void rebuildView() { //re-add the pending Toast items to the new view
        // Removes every callback and message queued on mHandler before the views are rebuilt.
        mHandler.removeCallbacksAndMessages(null);

        // Iterating a copy keeps the loop apart from mapStatus, which is emptied so each item is
        // re-added in its original order.
        Map<ToastItem,Integer> copy = new LinkedHashMap<>(mapStatus);
        mapStatus.clear();
        for (Map.Entry<ToastItem, Integer> entry : copy.entrySet()) {
            ToastItem item = entry.getKey();
            addItem(item);
        }

        logDebug("rebuildView() DONE, has " + getViewCount() + " items, "
            + mRoot.getChildCount() + " childView");
    }

    /**
     * Finishes an item: an auto-dismiss item loses its entry and its view, while any other item
     * keeps both. The next hidden view is then revealed, or, if none is waiting, everything is
     * cleared once mapStatus is empty. An auto-dismiss item with no view returns early without
     * revealing the next one.
     */
    public void removeToastItem(ToastItem toastItem) {
        logDebug("removeToastItem::item.autoDismiss: " + toastItem.autoDismiss + ", item.content: " + toastItem.content);

        if(toastItem.autoDismiss) {

            mapStatus.remove(toastItem);

            View view = findViewForItem(toastItem, "RevToast");
            if (view == null) {
                logDebug("Oh, removeToastItem: not found view of item=" + toastItem);
                return;
            }

            mRoot.removeView(view);
        }

        if (!showNextInQueue()) {
            hideIfQueueEmpty();
        }

        logDebug("RemoveItem Done: (" + toastItem + "). Now has "
                + getViewCount() + " ToastItem  and " + mRoot.getChildCount() + " view");
    }

    /**
     * Reveals the first hidden child that carries an item and returns true, even when startVisible
     * declines because three views are already visible; returns false when every child is visible
     * or untagged. With up to three children the staggered timing of scheduleToShowNotification
     * applies; beyond that startVisible is called directly, and its 1000 is only logged.
     */
    protected boolean showNextInQueue() {
        int cs = mRoot.getChildCount();
        for (int i = 0; i < cs; i++) {
            ViewGroup view = (ViewGroup) mRoot.getChildAt(i);
            if (view.getVisibility() != View.VISIBLE) {
                logDebug("showNextNotificationInQueue(" + i + ") has valid next View and ToastItem");
                Object tag = view.getTag();
                if(tag != null) {
                    if(cs > 3) {
                        startVisible((ToastItem) tag, 1000);
                    }
                    else {
                        scheduleToShowNotification(view, (ToastItem) tag);
                    }

                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Rejects the item if isItemShown reports it or a child view is already tagged with an equal
     * item, so the same toast is not added twice. Otherwise the new view is appended hidden, and
     * scheduleToShowNotification decides when it appears.
     */
    @Override
    protected void addItem(ToastItem toastItem) {
        if (isItemShown(toastItem)) {
            logError("Ohh, it seems this item is being prepared to show > " + toastItem);
            return;
        }

        //check if exist View (but it's not prepared in the mapStatus
        for(int i=0; i<mRoot.getChildCount(); i++) {
            View v1 = mRoot.getChildAt(i);
            Object obj = v1.getTag();
            if(obj != null) {
                if (toastItem.equals(obj)) {
                    logError("Ohh, it seems this item is being shown in View > " + toastItem);
                    return;
                }
            }
        }

        // With long-press debugging enabled, title and content are recorded in the debug
        // notification history.
        if (MidoDebugDialog.isLongPressDebugEnabled(mContext)) {
            MidoDebugInAppNotificationHistory.addNotification(toastItem.title + "\n" + toastItem.content);
        }

        View vw = createView(mContext, toastItem);
        // Starts INVISIBLE, so it takes layout space but is not drawn until revealed;
        // showNextInQueue looks for exactly these non-VISIBLE children.
        vw.setVisibility(View.INVISIBLE);
        mRoot.addView(vw);

        logError("Add new Notification (" + toastItem + "). Now has "
                + getViewCount() + " ToastView and " + mapStatus.size() + " ToastItem");

        scheduleToShowNotification(vw, toastItem);
    }

    /**
     * Same checks and flow as addItem, but the view is built with buttons, the countdown and the
     * callback.
     */
    @Override
    protected void addItemWithButtons(ToastItem toastItem, int countdown, IANotification.NotificationCallback callback) {
        if (isItemShown(toastItem)) {
            logError("Ohh, it seems this item is being prepared to show > " + toastItem);
            return;
        }

        //check if exist View (but it's not prepared in the mapStatus
        for(int i=0; i<mRoot.getChildCount(); i++) {
            View v1 = mRoot.getChildAt(i);
            Object obj = v1.getTag();
            if(obj != null) {
                if (((ToastItem) obj).equals(toastItem)) {
                    logError("Ohh, it seems this item is being shown in View > " + toastItem);
                    return;
                }
            }
        }

        if (MidoDebugDialog.isLongPressDebugEnabled(mContext)) {
            MidoDebugInAppNotificationHistory.addNotification(toastItem.title + "\n" + toastItem.content);
        }

        View vw = createViewWithButtons(mContext, toastItem, countdown, callback);
        vw.setVisibility(View.INVISIBLE);
        mRoot.addView(vw);

        logError("Add new Notification (" + toastItem + "). Now has "
                + getViewCount() + " ToastView and " + mapStatus.size() + " ToastItem");

        scheduleToShowNotification(vw, toastItem);
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    /**
     * Tears down the shared view while carrying unfinished items over to the next instance.
     * Running animations on every child are cancelled, items fading out (status 2) are dropped and
     * every other tagged item is put back at status 0. Items in mapStatus without a child view are
     * dropped, while a tagged view missing from mapStatus is kept. Finally mRoot is emptied and
     * detached, the reveal times are reset and the singleton is cleared.
     */
    @Override
    protected void clearAll() {
        int cs = getViewCount();
        logDebug("hide Toast by remove mRoot from Activity rootView");
        logDebug("... mRoot=" + cs + " childView, " + mapStatus.size() + " ToastItem");

        for (Map.Entry<ToastItem, Integer> entry : mapStatus.entrySet()) {
            ToastItem item = entry.getKey();
            String info = item.toString() + " @status=" + entry.getValue();
            logDebug("... ... Hd: " + info);
        }

        // The snapshot supplies the old statuses while mapStatus is refilled from the child views.
        Map<ToastItem,Integer> copyMapStatus = new LinkedHashMap<>(mapStatus);
        mapStatus.clear();

        for(int i=0; i<cs; i++) {
            View view = mRoot.getChildAt(i);
            if(view != null) {
                // Stops any property animation still running on the view before the views are
                // removed.
                view.animate().cancel();

                Object obj = view.getTag();
                if (obj != null) {
                    ToastItem item = (ToastItem) obj;

                    Integer status = copyMapStatus.get(item);
                    if (status != null && status == 2) // fading out
                    {
                        logDebug("ToastItem is about to disappear. Don't keep it. @status=" + status + " @item="+item);
                    }
                    else {
                        //keep this ToastItem when recreate View (for next screen)
                        logDebug("Keep this ToastItem for next screen: " + item + ", @status=" + status);
                        // Reset to status 0 so the next instance's rebuildView re-adds the item.
                        mapStatus.put(item, 0);
                    }
                }
                else {
                    logDebug("ToastView-" + i + " doesn't have ToastItem in tag");
                }
            }
        }

        mRoot.removeAllViews();
        ViewGroup vg = (ViewGroup) mRoot.getParent();
        if(vg != null)
            vg.removeView(mRoot);

        mArrVisibleTimestamp = new long[3];
        // With the singleton cleared, the next getInstance builds a new view whose rebuildView
        // re-adds the items kept above.
        instance = null;

        logError("Set instance = NuLL. Now has "
                + cs + " ToastView and " + mapStatus.size() + " ToastItem exist!");
    }
}
