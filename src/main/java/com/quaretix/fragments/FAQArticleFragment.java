/*
 * Lists the FAQ articles of the folder reported by the host FAQActivity, and opens an article's
 * detail through that activity when a row is tapped. The binding is kept across view recreation.
 * onViewCreated fetches only when the folder id is positive and differs from the last one loaded,
 * so returning to the same folder reuses the rows already shown. Each server result hides the
 * spinner and goes to an adapter created on first use and refilled afterwards.
 */
package com.quaretix.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.api.ResultCallback;

import com.quaretix.FAQActivity;
import com.quaretix.R;
import com.quaretix.adapter.FAQArticleAdapter;
import com.quaretix.databinding.FragmentFaqArticleBinding;
import com.quaretix.retrofit.ServiceHelper;
import com.quaretix.views.help.FAQArticle;
import com.quaretix.views.help.FAQFolder;

import java.util.List;

import callback.FAQItemCallback;

public class FAQArticleFragment extends BaseBindingFragment<FragmentFaqArticleBinding> implements FAQItemCallback {
    private FAQArticleAdapter mFAQArticleAdapter;
    /**
     * Id of the folder last requested; 0 until the first load.
     */
    private long mFolderId;

    private void updateArticleList(List<FAQArticle> articles) {
        if(mFAQArticleAdapter == null) {
            mFAQArticleAdapter = new FAQArticleAdapter(articles, this, TAG);
            mBinding.recyclerView.setAdapter(mFAQArticleAdapter);
        } else {
            mFAQArticleAdapter.setItems(articles);
        }
    }

    private void loadArticles(Long folderId) {
        mBinding.pbLoading.setVisibility(View.VISIBLE);
        // Old rows are cleared before the request, so they are not shown under the spinner while
        // the new folder loads.
        if(mFAQArticleAdapter != null && mFAQArticleAdapter.getItemCount() > 0){
            mFAQArticleAdapter.clearItems();
        }

        ServiceHelper.getFaqArticles(folderId, new ResultCallback<List<FAQArticle>>() {
            @Override
            public void onCallback(List<FAQArticle> articles) {
                mBinding.pbLoading.setVisibility(View.GONE);
                // A null or empty result leaves the list empty, because any old rows were already
                // cleared.
                if(articles != null && articles.size() > 0) {
                    updateArticleList(articles);
                }
            }
        });
    }

    /**
     * Nothing happens when the host is not FAQActivity or no list has loaded yet.
     */
    public void onItemClick(View view, int position) {
        if(getActivity() instanceof FAQActivity) {
            if(mFAQArticleAdapter != null) {
                FAQArticle article = mFAQArticleAdapter.getItem(position);
                ((FAQActivity)getActivity()).showArticleDetail(article);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the existing binding when the view is recreated, keeping the adapter and its
        // rows.
        if(mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            applyTheme(TAG);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            };

            mBinding.recyclerView.setLayoutManager(layoutManager);
        }

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getActivity() instanceof FAQActivity) {
            FAQFolder folder =  ((FAQActivity)getActivity()).getFolder();
            if(folder != null) {
                long folderId = folder.id;
                // Example: with folder 7 loaded, returning with folder 7 skips the request while
                // folder 9 reloads; an id of 0 or below never loads.
                if(folderId > 0 && mFolderId != folderId) {
                    mFolderId = folderId;
                    loadArticles(folderId);
                }
            }
        }
    }

    public int getLayoutId() {
        return R.layout.fragment_faq_article;
    }
}
