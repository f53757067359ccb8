/*
 * Displays a single text passed in at creation. newInstance stores it in the arguments under
 * CONTENT, and onCreateView sets it on tvContent.
 */
package com.quaretix.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.quaretix.R;
import com.quaretix.databinding.FragmentAdminOfferTextBinding;

public class AdminOfferTextFragment extends BaseBindingFragment<FragmentAdminOfferTextBinding> {
    public static final String TAG = AdminOfferTextFragment.class.getSimpleName();

    public static AdminOfferTextFragment newInstance(String content) {
        Bundle bundle = new Bundle();
        bundle.putString("CONTENT", content);
        AdminOfferTextFragment fragment = new AdminOfferTextFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);

        applyTheme(TAG);

        if (getArguments() != null) {
            String content = getArguments().getString("CONTENT");
            // Missing arguments or empty content leave tvContent with the text the layout defines.
            if (!TextUtils.isEmpty(content)) {
                mBinding.tvContent.setText(content);
            }
        }

        return mBinding.getRoot();
    }

    public int getLayoutResId() {
        return R.layout.fragment_admin_offer_text;
    }
}
