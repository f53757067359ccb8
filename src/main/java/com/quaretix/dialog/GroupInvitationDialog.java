/*
 * Shows a group invitation dialog that cannot be cancelled. It has a message, the inviter's avatar
 * and two buttons. bindInvitation works out who the inviter is, finds an avatar URL and shows
 * initials at once. It then starts a bitmap load whose result replaces the initials through
 * setAvatarBitmap. The button path matches the other dialogs: onClick calls dispatchAction, which
 * animates out, dismisses and then reports 1 for secondary or 2 for primary to the callback.
 */
package com.quaretix.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import app.util.AnimatorEndListener;

import com.quaretix.R;
import com.quaretix.api.data.Group;
import com.quaretix.api.data.GroupMember;
import com.quaretix.api.data.Link;
import com.quaretix.api.data.User;
import com.quaretix.constant.ButtonThemePosition;
import com.quaretix.databinding.DialogGroupInvitationBinding;
import com.quaretix.model.setting.PopupTheme;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.GlideProvider;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.utils.StringUtils;

public class GroupInvitationDialog extends BaseBindingBlurDialog<DialogGroupInvitationBinding> implements View.OnClickListener {
    public interface ButtonActionCallback {
        void onButtonAction(int action);
    }

    private ButtonActionCallback mButtonActionCallback;

    /**
     * Private, so instances come only from create. The button row is moved from layContainer to
     * layBackground only when a theme exists and its position check passes.
     */
    private GroupInvitationDialog(Activity activity) {
        super(activity, R.style.TransparentPopup);
        setCancelable(false);
        setAnimationDuration(500L);
        setAlphaAnimationEnabled(false);
        mBinding.btSecondary.setOnClickListener(this);
        mBinding.btPrimary.setOnClickListener(this);

        PopupTheme popupTheme = ThemeProvider.INSTANCE.getPopupTheme(2);
        // Move the button row onto the background when the theme asks for it
        if (popupTheme != null && ButtonThemePosition.INSTANCE.isNotCenterBorder(popupTheme.getButtonPosition())) {
            mBinding.layContainer.removeView(mBinding.layButton);
            mBinding.layBackground.addView(mBinding.layButton);
        }
    }

    private void onPrimaryClicked() {
        dispatchAction(2);
    }

    private void onSecondaryClicked() {
        dispatchAction(1);
    }

    /**
     * A null bitmap is ignored, so the initials-only avatar set in bindInvitation stays in place.
     */
    private void setAvatarBitmap(String abbreviationName, Bitmap bitmap) {
        if (bitmap != null) {
            mBinding.viewAvatar.setAvatar(abbreviationName, true, bitmap);
        }
    }

    public static GroupInvitationDialog create(Activity activity) {
        return new GroupInvitationDialog(activity);
    }

    /**
     * The callback fires only after the exit animation and dismiss have both run.
     */
    private void dispatchAction(final int buttonAction) {
        animateOut(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
                if (mButtonActionCallback != null) {
                    mButtonActionCallback.onButtonAction(buttonAction);
                }
            }
        });
    }

    /**
     * The inviter is found in this order: group.inviterAccount, then the member whose user id
     * matches group.me.inviterId, then group.monarch. For example, with no inviterAccount and an
     * inviterId "u7" that matches no member, the monarch is used. group and group.me must be
     * non-null, and the chain must end on a non-null member.
     */
    public void bindInvitation(Group group, String message) {
        mBinding.tvMessage.setText(message);
        GroupMember inviter = group.inviterAccount;
        if (inviter == null) {
            String inviterId = group.me.inviterId;
            inviter = inviterId != null ? group.getMemberByUserId(inviterId) : null;
            if (inviter == null) {
                inviter = group.monarch;
            }
        }
        String urlAvatar = inviter.urlAvatar;
        // When the member has no avatar URL, the cached User with the same id supplies one from
        // its links. If that user is not cached, the URL stays empty and no load starts.
        if (TextUtils.isEmpty(urlAvatar)) {
            User user = MemCache.getInstance(getContext()).getUser(inviter.userId);
            if (user != null) {
                urlAvatar = Link.getLinkImage(user.links);
            }
        }
        String initials = StringUtils.getInitials(inviter.getName());
        // Initials are set first with no bitmap so the avatar shows something right away. A loaded
        // bitmap later replaces them, keeping the same initials.
        mBinding.viewAvatar.setAvatar(initials, true, null);
        if (!TextUtils.isEmpty(urlAvatar)) {
            GlideProvider.loadBitmapUrl(urlAvatar, bitmap -> setAvatarBitmap(initials, bitmap));
        }
    }

    public void setButtonActionCallback(ButtonActionCallback buttonActionCallback) {
        mButtonActionCallback = buttonActionCallback;
    }

    @Override
    protected String getDialogTag() {
        return GroupInvitationDialog.class.getSimpleName();
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.btSecondary) {
            onSecondaryClicked();
        } else if (v == mBinding.btPrimary) {
            onPrimaryClicked();
        }
    }

    @Override
    public View getContainerView() {
        return mBinding.layContainer;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_group_invitation;
    }
}
