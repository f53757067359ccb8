/*
 * Shows a chat avatar either as an image or as a name text, swapping the two with INVISIBLE so the
 * hidden one keeps its space. loadAvatar picks between them: with no URL it shows the name.
 * Otherwise it sets a placeholder while GlideProvider loads the URL, then shows the image on
 * success or falls back to the name on failure.
 */
package com.quaretix.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.quaretix.R;
import com.quaretix.databinding.ViewAvatarChatBinding;
import com.quaretix.provider.GlideProvider;

import app.api.ResultCallback;

public class ChatAvatarView extends BaseBindingView<ViewAvatarChatBinding> {
    public ChatAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatAvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_avatar_chat;
    }

    public void showAvatarImage(int resource) {
        mBinding.imgAvatarName.setVisibility(View.INVISIBLE);
        mBinding.imgAvatar.setVisibility(VISIBLE);
        mBinding.imgAvatar.setImageResource(resource);
    }

    public void showAvatarName(String avatarName) {
        mBinding.imgAvatarName.setText(avatarName);
        mBinding.imgAvatarName.setVisibility(VISIBLE);
        mBinding.imgAvatar.setVisibility(View.INVISIBLE);
    }

    public void loadAvatar(Context mContext, String name, String url) {
        if(TextUtils.isEmpty(url)) {
            showAvatarName(name);
            return;
        }
        mBinding.imgAvatarName.setVisibility(View.INVISIBLE);
        // The loading drawable is set before the request, so the image view has content until the
        // callback arrives.
        mBinding.imgAvatar.setImageResource(R.drawable.img_loading);
        GlideProvider.loadUrlWithCallback(mContext, url, mBinding.imgAvatar, new ResultCallback<Boolean>() {
            @Override
            public void onCallback(Boolean response) {
                // The Boolean from GlideProvider decides the outcome: true keeps the loaded image,
                // false swaps in the name.
                if(response) {
                    mBinding.imgAvatar.setVisibility(VISIBLE);
                }
                else {
                    showAvatarName(name);
                }
            }
        });
    }
}
