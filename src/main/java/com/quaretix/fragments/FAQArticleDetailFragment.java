/*
 * Shows one FAQ article, passed as a serializable argument, in a WebView and then asks whether it
 * was helpful. onCreateView calls bindArticle, which builds an HTML page from the title and
 * description and collapses a top spacer. Unless the stored vote record already marks the article
 * helpful, it also schedules the helpful prompt to slide in after one second. Tapping either thumb
 * collapses the prompt and writes the vote into a record kept in shared preferences;
 * mIsDestroyView lets the delayed task skip work once the view is gone.
 */
package com.quaretix.fragments;

import android.animation.Animator;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.quaretix.AndroidApp;
import com.quaretix.R;
import com.quaretix.databinding.FragmentFaqArticleDetailBinding;
import com.quaretix.model.FAQArticleHelpful;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.AnimFactory;
import com.quaretix.utils.Utils;
import com.quaretix.views.help.FAQArticle;

import app.util.AnimatorEndListener;

public class FAQArticleDetailFragment extends BaseBindingFragment<FragmentFaqArticleDetailBinding> implements View.OnClickListener {
    /**
     * Set only by bindArticle when the article and its description are non-null; the vote handlers
     * read its id and need it set.
     */
    private FAQArticle mFAQArticle;
    /**
     * Set in onDestroyView and never cleared, so a delayed prompt that fires afterwards is
     * skipped.
     */
    private boolean mIsDestroyView;

    private void hideHelpfulLayout() {
        if(getActivity() != null && !getActivity().isFinishing()) {
            // The prompt collapses from 40dp to 0 over 500 ms, and becomes GONE only when the
            // animation ends.
            int startHeight = Utils.dpToPx(getActivity(), 40);
            AnimatorEndListener animationEndListener = new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mBinding.layHelpful.setVisibility(View.GONE);
                }
            };

            AnimFactory.animateHeight( 500, mBinding.layHelpful, startHeight, 0, animationEndListener);
        }
    }

    private void showHelpfulLayout() {
        if(getActivity() != null && !getActivity().isFinishing()) {
            // Both thumb icons are re-tinted to the neutral grey before the prompt expands from 0
            // to 40dp over 500 ms.
            int color = ContextCompat.getColor(getActivity(), R.color.grey6);
            mBinding.imgThumbUp.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            mBinding.imgThumbDown.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            mBinding.layHelpful.setVisibility(View.VISIBLE);
            int endHeight = Utils.dpToPx(getActivity(), 40);
            AnimFactory.animateHeight(500, mBinding.layHelpful, 0, endHeight);
        }
    }

    private void bindArticle(FAQArticle article) {
        // An article without a description is ignored entirely: mFAQArticle stays unset and no
        // prompt is scheduled.
        if(article != null && article.description != null) {
            mFAQArticle = article;
            String title = "<h2>" + article.title + "</h2>";
            String description = article.description;
            // replaceAll takes a regex, but these patterns contain no special characters. Each
            // protocol-relative src or value attribute simply gets "http:" inserted before its
            // double slash, so it can load from a page that has no base URL.
            description = description.replaceAll("src=\"//", "src=\"http://").replaceAll("value=\"//", "value=\"http://");
            // The page links a stylesheet from the app's raw resources and a script from its
            // assets, and calls correctIframe from the body onload.
            String html = "<!DOCTYPE html>" +
                    "  <html><head><link rel=\"stylesheet\" type=\"text/css\" " +
                    "href=\"file:///android_res/raw/normalize.css\"/>" +
                    "<script src='file:///android_asset/mobihelp_hacks.js'></script>"+
                    "</head><body " +
                    "onload='correctIframe()'>" + title + description + "</body></html>";

            mBinding.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            // 120dp in pixels, e.g. 240 px at density 2; the top spacer shrinks from that to 0
            // over 250 ms.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
            AnimFactory.animateHeight(250, mBinding.spaceTop, height, 0, new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animator) {
                }
            });

            FAQArticleHelpful faqArticleHelpful = MidoSharedPreferences.getFaqArticleHelpful(AndroidApp.getInstance());
            // Shown when no record is stored or when isArticleHelpful returns false for this
            // article id.
            boolean show = faqArticleHelpful == null || !faqArticleHelpful.isArticleHelpful(mFAQArticle.id);
            if (show) {
                postDelayed( 1000, new Runnable() {
                    @Override
                    public void run() {
                        // One second later the activity may be finishing or the view destroyed, so
                        // mBinding is not touched in those cases.
                        if(getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        if(mIsDestroyView) {
                            return;
                        }

                        showHelpfulLayout();
                    }
                });
            }
        }
    }

    private void submitNotHelpful() {
        hideHelpfulLayout();
        saveHelpfulVote(mFAQArticle.id, false);
    }

    private void submitHelpful() {
        hideHelpfulLayout();
        saveHelpfulVote(mFAQArticle.id, true);
    }

    /**
     * Read-modify-write: loads the stored record or starts a new one, sets this article's vote,
     * and stores the whole record back. Nothing is saved when the activity is gone or finishing.
     */
    private void saveHelpfulVote(long articleId, boolean isHelpful) {
        if(getActivity() != null && !getActivity().isFinishing()){
            FAQArticleHelpful faqArticleHelpful = MidoSharedPreferences.getFaqArticleHelpful(getActivity());
            if(faqArticleHelpful == null) {
                faqArticleHelpful = new FAQArticleHelpful();
            }
            faqArticleHelpful.setArticleHelpful(articleId, isHelpful);
            MidoSharedPreferences.setFaqArticleHelpful(getActivity(), faqArticleHelpful);
        }
    }

    public void onClick(View view) {
        if(view == mBinding.layThumbUp) {
            submitHelpful();
        } else if(view == mBinding.layThumbDown) {
            submitNotHelpful();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates a new binding on every call, so the article is rebound each time the view is
        // recreated.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        applyTheme(TAG);
        Bundle args = getArguments();
        if(args != null) {
            bindArticle((FAQArticle) args.getSerializable("FAQ_ARTICLE"));
        }

        mBinding.layThumbUp.setOnClickListener(this);
        mBinding.layThumbDown.setOnClickListener(this);
        return mBinding.getRoot();
    }

    public void onDestroyView() {
        mIsDestroyView = true;
        super.onDestroyView();
    }

    public int getLayoutId() {
        return R.layout.fragment_faq_article_detail;
    }
}
