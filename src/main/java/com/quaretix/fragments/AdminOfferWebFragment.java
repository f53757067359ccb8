/*
 * Shows either a web page or an inline HTML string in a JavaScript-enabled WebView, depending on
 * the arguments packed by newInstance. onCreateView installs a WebViewClient that intercepts two
 * custom URL hosts and a WebChromeClient that hides the loading bar once progress first reaches
 * 100. It then loads the content and, in leaderboard mode, adds a touch listener. That listener
 * checks the WebView hit-test result, and when the touched link or image URL ends in a back-arrow
 * file name it sends a back press to the hosting AdminOfferActivity.
 */
package com.quaretix.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.quaretix.AdminOfferActivity;
import com.quaretix.HomeActivity;
import com.quaretix.R;
import com.quaretix.databinding.FragmentAdminOfferWebBinding;
import com.quaretix.utils.ALog;

public class AdminOfferWebFragment extends BaseBindingFragment<FragmentAdminOfferWebBinding> {
    public final static String TAG = AdminOfferWebFragment.class.getSimpleName();

    /**
     * Read from the arguments in onCreateView before setupLeaderboardTouch runs; only true turns
     * on back-arrow touch handling.
     */
    private boolean mIsLeaderBoard;
    /**
     * Latches at the first progress of 100, so later progress callbacks, such as a navigation to
     * another page, leave the loading bar alone.
     */
    private boolean mLoadCompleted;

    private void setupLeaderboardTouch() {
        // Must run after mIsLeaderBoard is read; otherwise no listener is attached and back-arrow
        // touches reach the page unhandled.
        if (mIsLeaderBoard) {
            mBinding.webView.setOnTouchListener((v, event) ->
                    onWebViewTouch(v, event)
            );
        }
    }

    private boolean onWebViewTouch(View v, MotionEvent event) {
        WebView webView = (WebView)v;
        WebView.HitTestResult result = webView.getHitTestResult();
        // For link and image hit types this holds the touched URL; for other touches it is null or
        // empty and the check below is skipped.
        String data = result.getExtra();
        int type = result.getType();
        if (!TextUtils.isEmpty(data)) {
            try {
                Uri uri = Uri.parse(data);
                String path = uri.getLastPathSegment();
                if (isBackArrowUrl(path)) {
                    navigateBackInActivity();
                    // Returning true consumes the touch even when the host is not
                    // AdminOfferActivity and nothing navigates.
                    return true;
                }
            } catch (Exception e) {
                // A parse failure is only printed, and the touch then falls through to the
                // WebView.
                e.printStackTrace();
            }
        }
        ALog.infoObject(TAG, "getExtra = " + data + "\t\t Type=" + type);
        // False lets the WebView handle the touch as usual, for example scrolling or following a
        // link.
        return false;
    }

    /**
     * onCreateView reads these three keys back; isHtmlContent selects loadDataWithBaseURL over
     * loadUrl.
     */
    public static AdminOfferWebFragment newInstance(boolean isHtmlContent, String content, boolean isLeaderBoard) {
        Bundle args = new Bundle();
        args.putBoolean("HTML_TYPE", isHtmlContent);
        args.putString("CONTENT", content);
        args.putBoolean("IS_LEADER_BOARD", isLeaderBoard);
        AdminOfferWebFragment fragment = new AdminOfferWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void navigateBackInActivity() {
        // Other host activities ignore the back-arrow touch.
        if (getActivity() instanceof AdminOfferActivity) {
            getActivity().onBackPressed();
        }

    }

    private boolean isBackArrowUrl(String path) {
        if (path != null) {
            // Exact, case-sensitive match against two file names; any other name, or a null path,
            // returns false.
            return (path.equals("back-arrow.png") || path.equals("back-arrow.svg"));
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        mBinding.webView.getSettings().setJavaScriptEnabled(true);
        mBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ALog.infoObject(TAG, "shouldOverrideUrlLoading::url: " + url);
                Uri uri = Uri.parse(url);
                String host = uri.getHost();
                // A "go-back-to-app" host opens HomeActivity with the full URI as intent data, and
                // returning true stops the WebView from loading it.
                if (host != null && host.equals("go-back-to-app")) {
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    intent.setData(uri);
                    startActivity(intent);
                    return true;
                }
                if (host != null && host.equals("profile")) {
                    // A "profile" host is swallowed: the load is cancelled and nothing else
                    // happens.
                    return true;
                }
                // Every other URL is left to the default handling, so the WebView loads it itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        mBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mLoadCompleted) return;
                if (newProgress == 100) {
                    mLoadCompleted = true;
                    mBinding.pbLoading.setVisibility(View.GONE);
                }
            }
        });
        // Without arguments nothing loads and no touch listener is set.
        if (getArguments() != null) {
            mIsLeaderBoard = getArguments().getBoolean("IS_LEADER_BOARD", false);
            String content = getArguments().getString("CONTENT");
            // Null or empty content leaves the page blank, but the leaderboard touch handling is
            // still set up.
            if (content != null && !content.isEmpty()) {
                boolean isHtml = getArguments().getBoolean("HTML_TYPE", false);
                if (!isHtml) {
                    mBinding.webView.loadUrl(content);
                } else {
                    // Loads the string as UTF-8 HTML with no base URL, so relative links in it
                    // have nothing to resolve against.
                    mBinding.webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8",null);
                }
            }
            setupLeaderboardTouch();
        }

        return mBinding.getRoot();
    }

    public int getLayoutId() {
        return R.layout.fragment_admin_offer_web;
    }
}
