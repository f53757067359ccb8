/*
 * Shows the FAQ home screen: a search box and the folders of the last FAQ category returned by the
 * server, with taps and searches forwarded to the host FAQActivity. Loading is chained:
 * loadCategories picks the final category and loadFolders fetches its folders into an adapter
 * created on first use. mIsNeedBindingData limits this to once per instance, since the binding
 * survives view recreation. onKeyboardVisibilityChanged, while resumed, grows a spacer to the
 * given keyboard height and highlights the search box. A zero height scrolls back to the top, then
 * hides the spacer and resets the box. A NEED_ANIMATION argument slides the content from 64dp to
 * 120dp.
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
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.api.ResultCallback;
import app.util.AnimatorEndListener;

import com.quaretix.FAQActivity;
import com.quaretix.R;
import com.quaretix.adapter.FAQFolderAdapter;
import com.quaretix.databinding.FragmentFaqFolderBinding;
import com.quaretix.retrofit.ServiceHelper;
import com.quaretix.utils.ALog;
import com.quaretix.utils.AnimFactory;
import com.quaretix.utils.Utils;
import com.quaretix.views.help.FAQCategory;
import com.quaretix.views.help.FAQFolder;

import java.util.List;

import callback.FAQItemCallback;

public class FAQFolderFragment extends BaseBindingFragment<FragmentFaqFolderBinding> implements FAQItemCallback, View.OnClickListener {
    /**
     * Created by the first non-empty folder result and reused afterwards.
     */
    private FAQFolderAdapter mFAQFolderAdapter;
    /**
     * Cleared on the first onViewCreated with an FAQActivity host, so categories load once per
     * instance.
     */
    private boolean mIsNeedBindingData = true;
    /**
     * Mirrors the resumed state; keyboard changes are ignored while false.
     */
    private boolean mIsForeground;
    /**
     * True while the scroll-back for a hidden keyboard runs, so repeated zero-height calls do not
     * start overlapping animations.
     */
    private boolean mKeyboardHideIsHandling;

    /**
     * Moves the top margin linearly over 350 ms. Example at density 2: from 128 px to 240 px, at
     * interpolatedTime 0.5 the margin is 128 + 112 * 0.5 = 184 px. The same params object is
     * changed each frame and set back on the view to trigger layout.
     */
    private void animateTopMargin(int fromMargin, int toMargin, View view) {
        ALog.infoObject(TAG, "animationTopMarginButton::topMargin: " + toMargin);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        Animation trastion = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                params.topMargin = fromMargin + (int) ((toMargin - fromMargin)*interpolatedTime);
                ALog.infoObject(TAG, "animationTopMargin::params.topMargin: " + params.topMargin);
                view.setLayoutParams(params);
            }
        };

        trastion.setDuration(350);

        view.startAnimation(trastion);
    }

    private void loadCategories() {
        ServiceHelper.getFaqCategories(new ResultCallback<List<FAQCategory>>() {
            @Override
            public void onCallback(List<FAQCategory> categories) {
                // With three categories, the one at index 2 supplies the id. The spinner stays up
                // until loadFolders answers; with no categories it is hidden here instead.
                if(categories != null && categories.size() != 0) {
                    FAQCategory lastCategories = categories.get(categories.size() - 1);
                    loadFolders(lastCategories.id);
                } else {
                    mBinding.pbLoading.setVisibility(View.GONE);
                }
            }
        });
    }

    private void updateFolderList(List<FAQFolder> folders) {
        if(mFAQFolderAdapter == null) {
            mFAQFolderAdapter = new FAQFolderAdapter(folders, this, TAG);
            mBinding.recyclerView.setAdapter(mFAQFolderAdapter);
        } else {
            mFAQFolderAdapter.setItems(folders);
        }
    }

    private void submitSearch(String text) {
        // Height 0 takes the keyboard-hidden path, scrolling to the top and hiding the spacer,
        // before the text goes to the host's showSearch.
        onKeyboardVisibilityChanged(0);
        if(getActivity() instanceof FAQActivity) {
            ((FAQActivity)getActivity()).showSearch(text);
        }
    }

    private void loadFolders(long category) {
        ServiceHelper.getFaqFolders(category, new ResultCallback<List<FAQFolder>>() {
            @Override
            public void onCallback(List<FAQFolder> folders) {
                // A null or empty folder list leaves whatever the adapter already holds.
                mBinding.pbLoading.setVisibility(View.GONE);
                if(folders != null && folders.size() > 0) {
                    updateFolderList(folders);
                }
            }
        });
    }

    private void clearSearchFocus() {
        // Does nothing unless the search field has focus and the activity is still alive.
        if(getActivity() != null && !getActivity().isFinishing() && mBinding.edSearch.hasFocus()) {
            mBinding.edSearch.clearFocus();
            mBinding.laySearch.setSelected(false);
            Utils.hideKeyboard(getActivity(), mBinding.edSearch);
        }
    }

    private void performSearch() {
        String input = mBinding.edSearch.getText().toString();
        // Empty input is ignored; otherwise the text is captured, then the field is emptied and
        // the keyboard hidden before submitting.
        if(!TextUtils.isEmpty(input)) {
            mBinding.edSearch.setText("");
            clearSearchFocus();
            submitSearch(input);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if(getActivity() instanceof FAQActivity) {
            if(mFAQFolderAdapter != null) {
                FAQFolder folder = mFAQFolderAdapter.getItem(position);
                ((FAQActivity) getActivity()).showArticles(folder);
            }
        }
    }

    public void onClick(View view) {
        if(view == mBinding.imgSearch) {
            performSearch();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding and its listeners are set up once; later view recreations reuse them.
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
            mBinding.recyclerView.setNestedScrollingEnabled(false);

            mBinding.imgSearch.setOnClickListener(this);
            mBinding.edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    ALog.infoObject(TAG, "onEditorAction::actionId: " + actionId);
                    // Both Search and Done submit non-empty text. The action is consumed even when
                    // the text is empty; other action ids are left to default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                        String input = mBinding.edSearch.getText().toString();
                        if(!TextUtils.isEmpty(input)) {
                            // Here the text is submitted before the field is cleared and
                            // un-highlighted.
                            submitSearch(input);
                            mBinding.edSearch.setText("");
                            mBinding.edSearch.clearFocus();
                            mBinding.edSearch.setTypeface(Typeface.DEFAULT);
                            mBinding.laySearch.setSelected(false);
                        }
                        return true;
                    }
                    return false;
                }
            });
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getActivity() instanceof FAQActivity) {
            if(mIsNeedBindingData) {
                mIsNeedBindingData = false;
                loadCategories();
            }

            Bundle args = getArguments();
            if(args != null) {
                boolean needAnimateFromLogo = getArguments().getBoolean("NEED_ANIMATION", false);
                if(needAnimateFromLogo) {
                    int fromMargin = Utils.dpToPx(getResources(), 64);
                    int toMargin = Utils.dpToPx(getResources(), 120);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBinding.layContent.getLayoutParams();
                    // The start margin is written before first layout, and the slide to 120dp
                    // begins 100 ms later through the view's post queue.
                    params.topMargin = fromMargin;
                    mBinding.layContent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animateTopMargin(fromMargin, toMargin, mBinding.layContent);
                        }
                    }, 100);
                }
            }
        }
    }

    public void onKeyboardVisibilityChanged(final int keyboardHeight) {
        ALog.infoObject(TAG, "onKeyboardVisibility::keyboardHeight " + keyboardHeight);
        if(!mIsForeground) return;
        // Example: spacer at 0 px and keyboard 800 px grows the spacer from 0 to 800 over 100 ms.
        // A repeat call with 800 is skipped; a call with 750 animates 800 to 750.
        if(keyboardHeight > 0) {
            int startHeight = mBinding.layKeyboard.getHeight();
            if(startHeight == 0 || keyboardHeight != startHeight) {
                AnimatorEndListener endListener = new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                };

                AnimFactory.animateHeight( 100, mBinding.layKeyboard, startHeight, keyboardHeight, endListener);
            }
        }

        // Zero or a negative value counts as hidden; the hide work runs only if the spacer is
        // visible and no hide is already in progress.
        if(keyboardHeight <= 0) {
            if(mBinding.layKeyboard.getVisibility() == View.VISIBLE) {
                if(!mKeyboardHideIsHandling) {
                    mKeyboardHideIsHandling = true;
                    ObjectAnimator searchAnimator = ObjectAnimator.ofInt(mBinding.scrollView, "scrollY", mBinding.scrollView.getScrollY(), 0);
                    searchAnimator.setDuration(350);
                    searchAnimator.addListener(new AnimatorEndListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The spacer is hidden and the box reset only after the scroll reaches
                            // 0; the bold typeface stays when text remains.
                            mBinding.layKeyboard.setVisibility(View.GONE);
                            mKeyboardHideIsHandling = false;
                            mBinding.laySearch.setSelected(false);
                            mBinding.edSearch.clearFocus();
                            if (TextUtils.isEmpty(mBinding.edSearch.getText().toString())) {
                                mBinding.edSearch.setTypeface(Typeface.DEFAULT);
                            }
                        }
                    });

                    searchAnimator.start();
                }
            }
        } else {
            // Visibility, selection, bold text and focus are applied once per show, while the
            // spacer is still GONE.
            if(mBinding.layKeyboard.getVisibility() == View.GONE) {
                mBinding.layKeyboard.setVisibility(View.VISIBLE);
                mBinding.laySearch.setSelected(true);
                mBinding.edSearch.setTypeface(Typeface.DEFAULT_BOLD);
                mBinding.edSearch.requestFocus();
            }
        }
    }

    public int getLayoutId() {
        return R.layout.fragment_faq_folder;
    }
}
