/*
 * Base for in-app notification popups: it inflates the toast_item layout for an item and wires its
 * taps to result callbacks and removal. It also moves each item through delayed messages on a
 * Handler. waitForVisible posts state 0 after a delay chosen by the caller, and the handler then
 * calls the subclass's startVisible. waitForFadeOut posts state 2 after six seconds, and the
 * handler then calls startFadeOut. The static mapStatus records items in either waiting state and
 * is shared by all instances, so isItemShown sees items queued by any subclass. Subclasses supply
 * the adding, removing and fading through the abstract methods.
 */
package com.quaretix.notification;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.quaretix.R;
import com.quaretix.constant.ButtonThemePosition;
import com.quaretix.databinding.ToastItemBinding;
import com.quaretix.model.setting.PopupTheme;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.utils.ALog;

import app.util.ThanksBroadcasts;

import java.util.LinkedHashMap;
import java.util.Map;

import callbacks.ToastListener;

public abstract class BaseIANView {
    /*
    ==============================================CONSTANTS AND VARIABLES=======================
     */
    private static final int FADEOUT_DELAY = 6 * 1000;
    protected Activity             mContext;
    protected LinearLayout         mRoot;
    protected long[]               mArrVisibleTimestamp = new long[3];
    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * creates this object, and that thread must have one. Each message carries its state under
     * "fadeOutType" and its item under "ToastItem" in the Bundle.
     */
    protected final Handler        mHandler             = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The codes match stateName: 0 shows the item, 1 restarts the fade-out wait and 2
            // begins the fade. Code 3 and unknown codes fall through and do nothing.
            int       iMessage = msg.getData().getInt("fadeOutType");
            ToastItem item     = msg.getData().getParcelable("ToastItem");
            logDebug( "handleMessage() iMessage=" + stateName(iMessage) + ", item=" + item);

            // A message without a parcelled item is dropped before any state is acted on.
            if (item == null) return;

            if (iMessage == 0) {
                startVisible(item, 0L);
            } else if (iMessage == 1) {
                waitForFadeOut(item, "Handler:MSG_WAITING_FADEOUT");
            } else if (iMessage == 2) {
                startFadeOut(item);
            }
        }
    };
    // 보여지고 있는 item들을 기록
    protected static LinkedHashMap<ToastItem, Integer> mapStatus            = new LinkedHashMap<>();
    protected final  ToastListener                     listener             = new ToastListener() {};
    /*
    =============================================================IMPLEMENTS===============================================
     */

    protected void logDebug(String message) {
        Log.d(getLogTag(), message);
    }

    protected void logError(String message) {
        Log.e(getLogTag(), message);
    }

    protected void logWarning(String message) {
        Log.w(getLogTag(), message);
    }

    protected void fadeView(final View view, float alpha, Animator.AnimatorListener listener) {
        // Animates alpha over one second. view.animate() returns the view's single animator, so
        // this listener replaces any listener set on it earlier.
        view.animate().alpha(alpha).setDuration(1000L).setListener(listener);
    }

    protected void collapseView(final View view, Animation.AnimationListener showListener) {
        // The height is captured once, before the animation, so every frame shrinks from the same
        // start. A view not yet measured reports 0 and has nothing to shrink.
        final int initialHeight = view.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation transformation) {
                // The last frame hides the view with GONE instead of setting height 0. Earlier
                // frames shrink it linearly: with an initial height of 200 px and interpolatedTime
                // 0.25, the height becomes 200 - 50 = 150.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                // Declares that this animation changes the view's bounds, which the per-frame
                // height change does.
                return true;
            }
        };

        a.setAnimationListener(showListener);

        a.setDuration(300L);
        view.startAnimation(a);
    }

    /*
     * 화면에 보여지고 있는 client를 remove한다.
     */
    protected void waitForFadeOut(ToastItem item, String reason) {
        logDebug(reason + ": waitForFadeOut: " + item);
        // Marks the item as waiting to fade out (state 1), but the queued message carries state 2.
        // So when the six seconds pass, the handler goes straight to startFadeOut.
        mapStatus.put(item, 1);
        ToastItem toastItem = item;
        Message msg  = new Message();
        Bundle  data = new Bundle();
        data.putInt("fadeOutType", 2);
        data.putParcelable("ToastItem", toastItem);
        msg.setData(data);

        mHandler.sendMessageDelayed(msg, FADEOUT_DELAY);
    }

    /*
     * 화면에 보여질 client를 추가한다.
     */
    protected void waitForVisible(ToastItem item, long waitingMillis) {
        logDebug("waitForVisible(" + waitingMillis + "ms, " + item);
        // Records state 0 first, so isItemShown already reports the item during the wait. After
        // waitingMillis the handler calls startVisible(item, 0).
        mapStatus.put(item, 0);
        ToastItem toastItem = item;
        Message msg  = new Message();
        Bundle  data = new Bundle();
        data.putInt("fadeOutType", 0);
        data.putParcelable("ToastItem", toastItem);
        msg.setData(data);

        mHandler.sendMessageDelayed(msg, waitingMillis);
    }

    /*
     * 화면에 보여질 client의 view를 생성한다.
     */
    protected View createView(Context context, final ToastItem item) {
        LayoutInflater     inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the caller must attach the returned view. The view's tag
        // holds the item so the view can be mapped back to it.
        ToastItemBinding   binding  = DataBindingUtil.inflate(inflater, R.layout.toast_item, null, false);
        final View         view     = binding.getRoot();
        BaseIANView helper   = this;
        view.setTag(item);
        ThemeProvider themeProvider = ThemeProvider.INSTANCE;
        // Applies the popup_screen theme to the whole view tree before the texts and icons are
        // set.
        themeProvider.applyScreenNameRecursively("popup_screen", (ViewGroup) view);

        // item title
        binding.tvTitle.setText(item.title);

        // A null or empty title hides the title row instead of leaving a blank line.
        if (TextUtils.isEmpty(item.title)) {
            binding.tvTitle.setVisibility(View.GONE);
        }

        // item content
        binding.tvDescription.setText(item.content);

        // item icon
        if (item.resIconLarge > 0) {
            // A positive resource id is drawn as a circular image. Otherwise the avatar is built
            // from the item's name and icon URL.
            binding.imageView.postCircularImage(item.resIconLarge);
        } else {
            // user avatar
            binding.imageView.loadAvatar(item.avatarName, item.urlIconLarge);
        }

        if (item.resIconSmall > 0) {
            binding.imageSmallView.setVisibility(View.VISIBLE);
            binding.imageSmallView.setImageResource(item.resIconSmall);

            // change width
            float     width  = 50;
            DisplayMetrics display = context.getResources().getDisplayMetrics();
            // Converts 50 dp to pixels for the current density (for example 100 px at density 2.0)
            // and widens the image box when a small icon is shown.
            int       px     = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, display);
            binding.layoutImage.getLayoutParams().width = px;
        }

        // The close icon takes the title's current text color, which is read after the theme has
        // been applied.
        binding.imgClose.setColorFilter(binding.tvTitle.getCurrentTextColor());
        // INVISIBLE rather than GONE keeps the close area's space in the layout when it is hidden.
        binding.layClose.setVisibility(item.showIconClose ? View.VISIBLE : View.INVISIBLE);
        // Close and the secondary button only remove the item, with cleanItem true. The primary
        // button first sends the start-thanks broadcast and then removes the item the same way.
        binding.layClose.setOnClickListener(view1 -> helper.onCloseClicked(item, view1));

        // secondary button
        binding.btSecondary.setOnClickListener(view12 -> helper.onSecondaryClicked(item, view12));

        // primary button
        binding.btPrimary.setOnClickListener(view13 -> helper.onPrimaryDefaultClicked(item, view13));
        applyButtonTheme(binding);
        ALog.debugObject("IANotify", "Create view=" + view.hashCode() + " with tag=" + item.getOrGenerateId() + " from item=" + item);
        return view;
    }

    /**
     * Uses the same layout as createView, but taps report to the callback. Image, title and
     * description report 1 and remove with cleanItem false. The positive button reports 0 and the
     * negative -1, and both remove with cleanItem true. The close icon removes the item without a
     * callback. viewMode goes straight to setVisibility of the button row, so it must be a View
     * visibility constant.
     */
    protected View createViewWithButtons(Context context, ToastItem item, int viewMode, IANotification.NotificationCallback callback) {
        final ToastItem  finalItem = item;
        LayoutInflater binding = LayoutInflater.from(context);
        final ToastItemBinding binding1   = DataBindingUtil.inflate(binding, R.layout.toast_item, null, false);
        final View             view       = binding1.getRoot();
        BaseIANView      helper     = this;
        view.setTag(item);
        ThemeProvider.INSTANCE.applyScreenNameRecursively("popup_screen", (ViewGroup) view);
        // item title
        binding1.tvTitle.setText(item.title);

        if (TextUtils.isEmpty(item.title)) {
            binding1.tvTitle.setVisibility(View.GONE);
        }

        binding1.tvDescription.setText(item.content);

        int resId = item.resIconLarge;
        if (resId > 0) {
            // With a resource icon, showIconNormal picks a plain image over the circular one, and
            // only one of the two stays visible. The avatar path leaves both visibilities as they
            // are.
            if (item.showIconNormal) {
                binding1.imageViewNormal.setImageResource(resId);
                binding1.imageViewNormal.setVisibility(View.VISIBLE);
                binding1.imageView.setVisibility(View.GONE);
            } else {
                binding1.imageView.postCircularImage(resId);
                binding1.imageView.setVisibility(View.VISIBLE);
                binding1.imageViewNormal.setVisibility(View.GONE);
            }
        } else {
            // user avatar
            binding1.imageView.loadAvatar(item.avatarName, item.urlIconLarge);
        }

        binding1.imgClose.setColorFilter(binding1.tvTitle.getCurrentTextColor());
        binding1.layClose.setVisibility(item.showIconClose ? View.VISIBLE : View.INVISIBLE);

        if (item.resIconSmall > 0) {
            binding1.imageSmallView.setVisibility(View.VISIBLE);
            binding1.imageSmallView.setImageResource(item.resIconSmall);

            // change width
            final float     width  = 50;
            DisplayMetrics display = context.getResources().getDisplayMetrics();
            final int       px     = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, display);
            binding1.layoutImage.getLayoutParams().width = px;
        }

        binding1.layButton.setVisibility(viewMode);
        binding1.layoutImage.setOnClickListener(view12 -> helper.onImageClicked(callback, finalItem, view12));

        // item title
        binding1.tvTitle.setOnClickListener(view1 -> helper.onTitleClicked(callback, finalItem, view1));

        // item content
        binding1.tvDescription.setOnClickListener(view13 -> helper.onDescriptionClicked(callback, finalItem, view13));

        // close
        binding1.layClose.setOnClickListener(view14 -> helper.onCloseIconClicked(finalItem, view14));

        // button
        if (!TextUtils.isEmpty(item.textButtonNegative)) {
            // Button labels are replaced only when the item supplies text; otherwise the layout's
            // own labels stay.
            binding1.btSecondary.setText(item.textButtonNegative);
        }

        if (!TextUtils.isEmpty(item.textButtonPositive)) {
            binding1.btPrimary.setText(item.textButtonPositive);
        }

        binding1.btSecondary.setOnClickListener(view15 -> helper.onNegativeClicked(callback, finalItem, view15));
        binding1.btPrimary.setOnClickListener(view16 -> helper.onPositiveClicked(callback, finalItem, view16));

        // The item can hide only the negative button. The positive button's visibility is left to
        // the layout and to viewMode on the row.
        if (!item.showButtonNegative) {
            binding1.btSecondary.setVisibility(View.GONE);
        }
        applyButtonTheme(binding1);
        ALog.debugObject("IANotify", "Create view=" + view.hashCode() + " with tag=" + item.getOrGenerateId() + " from item=" + item);
        return view;
    }

    protected boolean isItemShown(ToastItem item) {
        // A linear scan with equals over every recorded item, whatever its state, so an item still
        // waiting to appear counts as shown.
        for (Map.Entry<ToastItem, Integer> entry : mapStatus.entrySet()) {
            ToastItem toastItem = entry.getKey();
            if (toastItem != null && toastItem.equals(item)) {
                return true;
            }
        }
        return false;
    }
    /*
    ====================================================ABSTRACT=============
     */

    protected abstract void addItem(ToastItem item);

    protected abstract void addItemWithButtons(ToastItem item, int actionButtons, IANotification.NotificationCallback callback);

    protected abstract void removeItem(ToastItem item, boolean cleanItem);

    protected abstract void clearAll();

    protected abstract void dismissAll();

    protected abstract void startFadeOut(ToastItem item);

    protected abstract void startVisible(ToastItem item, long b);

    protected abstract String getLogTag();
    /*
    ==================================HANDLER==============================
     */

    protected static String stateName(int iMessage) {
        // These names are used only in log text. The handler acts on codes 0 to 2 and ignores 3.
        if (iMessage == 0) return "WAITING_VISIBLE";
        if (iMessage == 1) return "WAITING_FADEOUT";
        if (iMessage == 2) return "START_FADEOUT";
        if (iMessage == 3) return "DONE_FADEOUT";
        return "INVALID";
    }

    private void onCloseClicked(ToastItem item, View view) {
        ALog.errorObject("IANotify", "btnClose: removeItem=" + item);
        removeItem(item, true);
    }

    private void onSecondaryClicked(ToastItem item, View view) {
        removeItem(item, true);
    }

    private void onPrimaryDefaultClicked(ToastItem item, View view) {
        ThanksBroadcasts.sendStartThanks();
        removeItem(item, true);
    }

    /**
     * Image, title and description taps all report result 1 and remove with cleanItem false,
     * unlike the button paths, which pass true.
     */
    private void onImageClicked(IANotification.NotificationCallback callback, ToastItem item, View view) {
        if (callback != null) {
            callback.onResult(1, item);
        }

        removeItem(item, false);
    }

    private void onTitleClicked(IANotification.NotificationCallback callback, ToastItem item, View view) {
        if (callback != null) {
            callback.onResult(1, item);
        }

        removeItem(item, false);
    }

    private void onDescriptionClicked(IANotification.NotificationCallback callback, ToastItem item, View view) {
        if (callback != null) {
            callback.onResult(1, item);
        }

        removeItem(item, false);
    }

    private void onCloseIconClicked(ToastItem item, View view) {
        ALog.errorObject("IANotify", "btnClose: removeItem=" + item);
        removeItem(item, true);
    }

    private void onNegativeClicked(IANotification.NotificationCallback callback, ToastItem item, View view) {
        if (callback != null) {
            // The negative button reports -1 and the positive 0. In both cases the callback runs
            // before the item is removed.
            callback.onResult(-1, item);
        }

        removeItem(item, true);
    }

    private void onPositiveClicked(IANotification.NotificationCallback callback, ToastItem item, View view) {
        if (callback != null) {
            callback.onResult(0, item);
        }

        removeItem(item, true);
    }

    private void applyButtonTheme(ToastItemBinding binding) {
        //position
        ThemeProvider themeProvider = ThemeProvider.INSTANCE;
        // Popup theme 3 decides the button position. With no such theme the layout stays as
        // inflated.
        PopupTheme    theme         = themeProvider.getPopupTheme(3);

        if (theme == null) {
            return;
        }

        ButtonThemePosition position    = ButtonThemePosition.INSTANCE;

        if (position.isNotCenterBorder(theme.getButtonPosition())) {
            // A view can have only one parent, so the button row is detached from layContainer
            // before it is added to layBackground, where it goes after the existing children.
            binding.layContainer.removeView(binding.layButton);
            binding.layBackground.addView(binding.layButton);
        }
    }
}
