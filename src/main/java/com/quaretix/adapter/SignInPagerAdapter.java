/*
 * Feeds a ViewPager with sign-in pages; each page is inflated from the layout its SignInView names
 * and added straight into the pager. An optional SignInFragmentCallback is told when each page
 * view is added and removed, so the caller can set up and tear down page contents.
 */
package com.quaretix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.quaretix.model.SignInView;

import java.util.List;

import app.signin.SignInFragmentCallback;

public class SignInPagerAdapter extends PagerAdapter {
    private List<SignInView> viewList;
    private Context context;
    private SignInFragmentCallback viewActionListener;

    public SignInPagerAdapter(Context context, List<SignInView> viewList) {
        this.context = context;
        this.viewList = viewList;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so pages are matched by
        // identity.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View viewToRemove = (View) object;
        container.removeView(viewToRemove);
        // The position must still point to the same page, so viewList must not shrink while pages
        // are attached.
        SignInView signInView = viewList.get(position);

        //Notify this view is going to be recycled
        if (viewActionListener != null) {
            viewActionListener.onPageViewRemoved(viewToRemove, signInView);
        }
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        SignInView signInView = viewList.get(position);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ViewGroup newView = (ViewGroup) layoutInflater.inflate(signInView.getLayoutId(), container, false);
        container.addView(newView);

        //Notify this view is being created
        if (viewActionListener != null) {
            viewActionListener.onPageViewAdded(newView, signInView);
        }

        return newView;
    }

    /**
     * Pages created before this call are not reported as added.
     */
    public void setViewActionListener(SignInFragmentCallback viewActionListener) {
        this.viewActionListener = viewActionListener;
    }
}
