/*
 * Runs a keyword search over FAQ articles and shows the matches in a list. A search starts from
 * the search icon, from the keyboard's done or search action, or from a keyword passed in the
 * arguments when the view is first built. In each case performSearch clears the list, shows the
 * spinner and calls ServiceHelper, whose callback passes the result to showArticles. The icon and
 * editor paths share the mIsSearching flag and skip a new search while one is running. Keyboard
 * height reports are accepted only while the fragment is resumed; they open or close a spacer
 * under the search box and toggle its selected and bold state. Tapping a result asks the hosting
 * FAQActivity to show that article.
 */
package com.quaretix.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quaretix.FAQActivity;
import com.quaretix.R;
import com.quaretix.adapter.FAQArticleAdapter;
import com.quaretix.databinding.FragmentFaqSearchBinding;
import com.quaretix.retrofit.ServiceHelper;
import com.quaretix.utils.AnimFactory;
import com.quaretix.utils.Utils;
import com.quaretix.views.help.FAQArticle;

import app.api.ResultCallback;
import callback.FAQItemCallback;
import app.util.AnimatorEndListener;

import java.util.ArrayList;
import java.util.List;

public class FAQSearchFragment extends BaseBindingFragment<FragmentFaqSearchBinding> implements View.OnClickListener, FAQItemCallback {

    /**
     * Keyword read from the "KEY_SEARCH_TEXT" argument; it is an empty string when that key is
     * absent.
     */
    private String mSearchText;

    /**
     * Set from the start of performSearch until its callback runs. submitSearch and the editor
     * action start no new search while it is true.
     */
    private boolean mIsSearching;

    /**
     * Created on the first result and reused afterwards, so later results only replace its items.
     */
    private FAQArticleAdapter mAdapter;

    /**
     * Set in onResume and cleared in onPause; onKeyboardHeightChanged ignores reports while it is
     * false.
     */
    private boolean mIsForeground;

    /**
     * Set while the scroll-back animation for a closing keyboard runs, so repeated zero-height
     * reports do not start a second animation.
     */
    private boolean mKeyboardHideIsHandling;

    /**
     * Hides the spinner, then fills the adapter or creates it. A null list is treated as empty,
     * which shows the empty layout and clears the count line. Otherwise the count line uses the
     * singular string for one article and the plural string for more: three articles give the
     * plural text with "3".
     */
    private void showArticles(List<FAQArticle> articles) {
        if(mBinding.pbLoading.getVisibility() == View.VISIBLE) {
            mBinding.pbLoading.setVisibility(View.GONE);
        }
        if(articles == null) {
            articles = new ArrayList<>();
        }
        if(mAdapter == null) {
            mAdapter = new FAQArticleAdapter(articles, this, TAG);
            mBinding.recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setItems(articles);
        }
        if(articles.size() == 0) {
            mBinding.recyclerView.setVisibility(View.GONE);
            mBinding.layEmpty.setVisibility(View.VISIBLE);
            mBinding.tvBottom.setText("");
        } else {
            String text = getString(articles.size() == 1 ? R.string.faq_article_found : R.string.faq_articles_found,
                    String.valueOf(articles.size()));
            mBinding.tvBottom.setText(text);
            mBinding.recyclerView.setVisibility(View.VISIBLE);
            mBinding.layEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early when the activity is gone or finishing, because hiding the keyboard needs it.
     * Acts only if the field currently has focus.
     */
    private void clearSearchFocus() {
        if(getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if(mBinding.edSearch.hasFocus()) {
            mBinding.edSearch.clearFocus();
            mBinding.laySearch.setSelected(false);
            Utils.hideKeyboard(getActivity(), mBinding.edSearch);
        }
    }

    /**
     * Puts the list, empty view and count text into a loading state before the request, so old
     * results are not shown while the spinner runs.
     */
    private void performSearch(String keyword) {
        mIsSearching = true;
        if(mAdapter != null) {
            mAdapter.clearItems();
        }
        if(mBinding.layEmpty.getVisibility() == View.VISIBLE) {
            mBinding.layEmpty.setVisibility(View.GONE);
        }
        if(mBinding.pbLoading.getVisibility() == View.GONE) {
            mBinding.pbLoading.setVisibility(View.VISIBLE);
        }

        mBinding.tvBottom.setText("");

        ServiceHelper.searchFaqArticles(keyword, new ResultCallback<List<FAQArticle>>() {
            @Override
            public void onCallback(List<FAQArticle> articles) {
                // The flag is cleared first, so a new search can run whatever the result. A null
                // result shows the empty state.
                mIsSearching = false;
                showArticles(articles);
            }
        });
    }

    private void submitSearch() {
        if(getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if(mIsSearching) {
            return;
        }

        // The keyword is read before focus is cleared. An empty field is still sent as a search.
        String keyword = mBinding.edSearch.getText().toString();
        clearSearchFocus();
        performSearch(keyword);
    }

    @Override
    public void onItemClick(View view, int position) {
        if(getActivity() instanceof FAQActivity) {
            if(mAdapter == null) {
                return;
            }
            // position is the adapter position that the row click callback reports.
            FAQArticle article = mAdapter.getItem(position);
            ((FAQActivity) getActivity()).showArticleDetail(article);
        }
    }

    public void onKeyboardHeightChanged(int keyboardHeight) {
        if(!mIsForeground) {
            return;
        }

        if(keyboardHeight > 0) {
            // getHeight is 0 while the spacer is hidden or not yet laid out, which forces the
            // animation.
            int oldHeight = mBinding.layKeyboard.getHeight();
            // animate only when the height is unknown or has changed
            if(oldHeight == 0 || keyboardHeight != oldHeight) {
                // Animates the spacer's height over 100 ms, from its current height to the
                // keyboard height.
                AnimFactory.animateHeight(100, mBinding.layKeyboard, oldHeight, keyboardHeight, new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
            }
        }

        // A zero or negative height means the keyboard closed. The spacer is hidden only after the
        // scroll view has returned to the top over 350 ms. The early return keeps the show branch
        // below from running.
        if(keyboardHeight <= 0) {
            if(mBinding.layKeyboard.getVisibility() == View.VISIBLE) {
                if(mKeyboardHideIsHandling) {
                    return;
                }

                mKeyboardHideIsHandling = true;

                // scroll the scroll view back to top
                ObjectAnimator objectAnimator = ObjectAnimator.ofInt(mBinding.scrollView, "scrollY", mBinding.scrollView.getScrollY(), 0);
                objectAnimator.setDuration(350);
                objectAnimator.addListener(new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mBinding.layKeyboard.setVisibility(View.GONE);
                        mKeyboardHideIsHandling = false;
                        // Clear search selection and focus
                        mBinding.laySearch.setSelected(false);
                        mBinding.edSearch.clearFocus();

                        // The bold face set while typing stays if text remains; it is reset to
                        // normal only when the field is empty.
                        String inputText = mBinding.edSearch.getText().toString();
                        if(TextUtils.isEmpty(inputText)) {
                            mBinding.edSearch.setTypeface(Typeface.DEFAULT);
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {

                    }
                });

                objectAnimator.start();
            }
            return;
        }

        // Only the first positive report after the spacer was hidden switches the box to its
        // selected, bold and focused state. Later reports only resize the spacer.
        if(mBinding.layKeyboard.getVisibility() == View.GONE) {
            mBinding.layKeyboard.setVisibility(View.VISIBLE);
            mBinding.laySearch.setSelected(true);
            mBinding.edSearch.setTypeface(Typeface.DEFAULT_BOLD);
            mBinding.edSearch.requestFocus();
        }
    }

    public int getLayoutId() {
        return R.layout.fragment_faq_search;
    }

    @Override
    public void onClick(View view) {
        if(view == mBinding.imgSearch) {
            submitSearch();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding outlives the view, so a recreated view reuses the same layout, and the
        // search from the arguments below runs only the first time.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            applyTheme(TAG);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            };
            mBinding.recyclerView.setLayoutManager(layoutManager);
            mBinding.recyclerView.setNestedScrollingEnabled(false);
            mBinding.imgSearch.setOnClickListener(this);

            mBinding.edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The done and search actions start a search directly, without clearing focus
                    // or hiding the keyboard as the icon path does. Returning true consumes the
                    // action.
                    if((actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) && !mIsSearching) {
                        String keyword = mBinding.edSearch.getText().toString();
                        performSearch(keyword);

                        return true;
                    }
                    return false;
                }
            });

            if(getArguments() != null) {
                mSearchText = getArguments().getString("KEY_SEARCH_TEXT", "");

                // perform search
                performSearch(mSearchText);

                mBinding.edSearch.setText(mSearchText);
                mBinding.edSearch.requestFocus();
                mBinding.edSearch.setTypeface(Typeface.DEFAULT_BOLD);
                // input indicator
                mBinding.laySearch.setSelected(true);
            }

        }
        return mBinding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsForeground = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsForeground = true;
    }
}
