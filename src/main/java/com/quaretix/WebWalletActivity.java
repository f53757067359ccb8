/*
 * Hosts the web wallet in a full-screen WebView with a hidden status bar. The page URL comes
 * either from the extra set by startWebWallet or from a web-order deep link whose /walletDomain
 * path is mapped onto the configured wallet URL. A WebViewClient passes payment-app,
 * go-back-to-app, autofund and mailto links to native handlers. A WebChromeClient reveals the page
 * and starts the theme's status-bar color animations the first time loading reaches 100 percent.
 * File requests from the page are answered by capturing the screen and routing the bitmap through
 * ImageProcessActivity. Later deep links arrive through onNewIntent and are loaded in onResume.
 */
package com.quaretix;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.braintreepayments.api.PopupBridgeClient;
import com.quaretix.databinding.ActivityWebWalletBinding;
import com.quaretix.eventbus.MenuSettingEvent;
import com.quaretix.model.setting.WalletTheme;
import com.quaretix.provider.AndroidBug5497Workaround;
import com.quaretix.provider.BitmapProvider;
import com.quaretix.provider.EventBusProvider;
import com.quaretix.utils.ALog;
import com.quaretix.utils.ColorUtils;
import com.quaretix.utils.DeepLinkUtils;
import com.quaretix.utils.LogglyUtils;
import com.quaretix.utils.WebWalletUtils;

import app.util.AnimatorEndListener;

import java.util.List;

public class WebWalletActivity extends BaseBindingActivity<ActivityWebWalletBinding> {
    private static final String TAG = WebWalletActivity.class.getSimpleName();
    /**
     * Pending answer to the page's file request, set by openFileChooser and invoked then cleared
     * in onActivityResult when request 1001 returns.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    private PopupBridgeClient mPopupBridgeClient;
    /**
     * Set by the first progress callback that reaches 100, so the loading view is swapped out and
     * the theme animation runs once per activity, not on every later page load.
     */
    private boolean mLoadCompleted;
    private WalletTheme mWalletTheme;

    /**
     * The URL travels in the WEB_WALLET_URL extra that onCreate reads first. When that extra is
     * empty, onCreate falls back to the intent's deep link instead.
     */
    public static void startWebWallet(Activity activity, String webWalletUrl) {
        Intent intent = new Intent(activity, WebWalletActivity.class);
        intent.putExtra("WEB_WALLET_URL", webWalletUrl);
        activity.startActivityForResult(intent, 1900);
    }

    private void animateStatusBarColor(int colorFrom, int colorTo) {
        // Status bar colors cannot be set before Lollipop, so the whole animation is skipped on
        // older versions.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;

        final Window window = getWindow();
        if(window == null) return;

        // ArgbEvaluator blends the alpha, red, green and blue channels separately, so the
        // intermediate values are real colors rather than the arithmetic midpoint of two packed
        // ints.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.addUpdateListener(animator -> updateStatusBarColor(window, animator));

        // The window must draw the system bar background itself for setStatusBarColor to take
        // effect. The start color is set at once so the bar does not show a stale color before the
        // first animation frame.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(colorFrom);

        colorAnimation.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }
        });
        colorAnimation.setDuration(500);
        colorAnimation.start();
    }

    private void applyWalletTheme(WalletTheme walletTheme) {
        // Nothing happens unless the theme has active settings and a loading page section; the nav
        // header step is reached only through this method.
        if(walletTheme.getSettings() == null || !walletTheme.getSettings().isActive() || walletTheme.getLoadingPage() == null) {
            return;
        }

        // First animation: from the app's wallet color to the loading page background, with
        // #323132 if the theme's value cannot be parsed. After 4000 ms a second animation runs
        // from that color to the nav header color.
        int colorTo = ColorUtils.parseColorWithFallback(walletTheme.getLoadingPage().getPageBgColor(), "#323132");
        animateStatusBarColor(ContextCompat.getColor(this.getActivity(), R.color.webwalletColor), colorTo);
        postDelayedTask(4000L, () -> applyThemeStatusBarColor(walletTheme, colorTo));
    }

    private String resolveWalletDomainUrl() {
        Uri uri = getIntent().getData();
        // Returns null for anything that is not a web-order link, and in that case the intent data
        // is left in place.
        if(!DeepLinkUtils.isWebOrderLink(uri)) return null;

        String url = null;
        String path = uri.getPath();
        if(path != null && path.contains("/walletDomain")) {
            String customPathUrl = path.replace("/walletDomain", "");
            String webWalletUrl = WebWalletUtils.getWebWalletUrl(this.getActivity());
            if(webWalletUrl.contains("/load")) {
                String regularUrl = webWalletUrl.replace("/load", "");
                url = regularUrl + customPathUrl;
            } else {
                url = webWalletUrl + customPathUrl;
            }
            String query = uri.getQuery();
            if(query != null && !query.isEmpty()) {
                url = url + "?" + query;
            }
            // Discards the result unless it keeps the scheme and authority of the configured
            // wallet URL.
            if(!hasSameOrigin(url, webWalletUrl)) {
                url = null;
            }
        }

        // clear data
        getIntent().setData(null);
        return url;
    }

    private static boolean hasSameOrigin(String url, String baseUrl) {
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(baseUrl);
        return base.getAuthority() != null
                && TextUtils.equals(target.getScheme(), base.getScheme())
                && TextUtils.equals(target.getAuthority(), base.getAuthority());
    }

    /**
     * Queries the explicit compose component of the com.venmo package and requires exactly one
     * resolved activity from that package.
     */
    private boolean isVenmoInstalled() {
        Context context = this.getActivity();
        Intent intent = new Intent()
                .setComponent(new ComponentName("com.venmo", "com.venmo.ComposeActivity"));
        List<ResolveInfo> activities = context.getApplicationContext()
                .getPackageManager()
                .queryIntentActivities(intent, 0);
        return activities.size() == 1 && "com.venmo".equals(activities.get(0).activityInfo.packageName);
    }

    /**
     * Opens the link in the payment app when it is present, otherwise opens its store page.
     * Failures from either start are printed and sent to the remote log instead of crashing the
     * WebView callback.
     */
    private void handleVenmoPayment(Uri uri) {
        boolean isVenmoInstalled = isVenmoInstalled();
        ALog.infoObject(TAG, "handleVenmoCase::isVenmoInstalled: " + isVenmoInstalled);
        if(isVenmoInstalled) {
            try {
                Intent venmoIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(venmoIntent);
            } catch (Exception ex) {
                ex.printStackTrace();

                String message = "Venmo:Error with Venmo Payment URL: " + ex.getMessage();
                LogglyUtils.sendLog(message, "exception", TAG);
            }
        } else {
            try {
                Uri venmoStoreUri = Uri.parse("https://play.google.com/store/apps/details?id=com.venmo");
                Intent venmoStoreIntent = new Intent(Intent.ACTION_VIEW, venmoStoreUri);
                startActivity(venmoStoreIntent);
            } catch (Exception ex) {
                ex.printStackTrace();

                String message = "Venmo:Error with Venmo Google Play Store URL: " + ex.getMessage();
                LogglyUtils.sendLog(message, "exception", TAG);
            }
        }
    }

    /**
     * The original URI is passed on as data. Selected fragment entries are also copied into
     * extras: a fragment such as Intent;S.orderStatus=paid;S.order=42;end gives orderStatus=paid
     * and order=42.
     */
    private void handleGoBackToApp(Uri uri) {
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        intent.setData(uri);
        String fragment = uri.getFragment();
        if(fragment != null && !fragment.isEmpty()) {
            String[] params = fragment.split(";");
            for(String param : params) {
                if(param.startsWith("S.orderStatus=")) {
                    String[] orderParams = param.split("=");
                    // Requiring exactly two parts skips an entry with an empty value, such as
                    // S.order=, because split drops trailing empty strings. It also skips a value
                    // that itself contains '='.
                    if(orderParams.length == 2) {
                        intent.putExtra("orderStatus", orderParams[1]);
                    }
                }
                if(param.startsWith("S.order=")) {
                    String[] orderParams = param.split("=");
                    if(orderParams.length == 2) {
                        intent.putExtra("order", orderParams[1]);
                    }
                }
            }
        }

        startActivity(intent);
    }

    private void handleAutoFundDeepLink(Uri uri) {
        String path = uri.getPath();
        // Only /backGameWheel returns to HomeActivity and posts a close event asking it to open
        // the game wheel. Any other autofund path just finishes this screen.
        if(path != null && path.equals("/backGameWheel")) {
            Intent intent = new Intent(getActivity(), HomeActivity.class);
            startActivity(intent);

            MenuSettingEvent e = new MenuSettingEvent(MenuSettingEvent.getCLOSE());
            e.setNavigateToGameWheel(true);
            e.setCloseFrom(TAG + "::handleDeepLinkAutoFund");
            EventBusProvider.INSTANCE.post(e);
        } else {
            finish();
        }
    }

    private void loadDeepLinkUrl() {
        String deepLinkUrl = resolveWalletDomainUrl();
        // Nothing is reloaded when resolveWalletDomainUrl yields null or an empty string, so an
        // ordinary resume keeps the current page.
        if(!TextUtils.isEmpty(deepLinkUrl)) {
            mBinding.webView.loadUrl(deepLinkUrl);
        }
    }

    @Override
    protected void attachBaseContext(Context context) {
        // keep the font scale fixed at 1.0
        try {
            // Both branches force fontScale to 1.0, so any system text size other than 1.0 is
            // overridden. The override is applied before the base context is attached. On an
            // exception the default configuration is kept.
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            if (configuration.fontScale < 1.0f) {
                configuration.fontScale = 1.0f;
                applyOverrideConfiguration(configuration);
            } else if (configuration.fontScale > 1.0f) {
                configuration.fontScale = 1.0f;
                applyOverrideConfiguration(configuration);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.attachBaseContext(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_web_wallet;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1001 is the request code used by launchImageProcess. The callback receives null when the
        // picker returns no data or an empty data string, so the page's request is always
        // answered.
        if (requestCode == 1001) {
            if (mFilePathCallback != null) {
                Uri[] results = null;
                if(data != null) {
                    String dataString = data.getDataString();
                    if (dataString != null && !dataString.isEmpty()) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }

                mFilePathCallback.onReceiveValue(results);
                // Cleared so that a later result cannot reach a callback the page has already
                // received.
                mFilePathCallback = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Set when the activity was opened from a deep link without a URL extra, so leaving starts
        // HomeActivity before finishing. Otherwise back steps through WebView history first.
        if(mNeedStartHomeScreen) {
            Intent intent = new Intent(this.getActivity(), HomeActivity.class);
            startActivity(intent);
            super.onBackPressed();
        } else {
            if(mBinding.webView.canGoBack()) {
                mBinding.webView.goBack();
                return;
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the status bar with the same settings on both API branches. From R onward the
        // controller comes from ViewCompat; earlier versions use WindowCompat on the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsControllerCompat insetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
            if(insetsController != null) {
                insetsController.setSystemBarsBehavior(1);
                insetsController.setAppearanceLightStatusBars(true);
                insetsController.hide(WindowInsetsCompat.Type.statusBars());
            }
        } else {
            if(getWindow() != null) {
                View view = getWindow().getDecorView();
                WindowInsetsControllerCompat windowCompat = WindowCompat.getInsetsController(getWindow(), view);
                if(windowCompat != null) {
                    windowCompat.setSystemBarsBehavior(1);
                    windowCompat.setAppearanceLightStatusBars(true);
                    windowCompat.hide(WindowInsetsCompat.Type.statusBars());
                }
            }
        }

        // Lets the content extend into display cutout areas along the short screen edges, matching
        // the hidden status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.webwalletColor));
        }
        mWalletTheme = WalletTheme.loadTheme();
        // Without a login response the screen leaves immediately. At that point
        // mNeedStartHomeScreen is still false, so onBackPressed only finishes the activity.
        if(AndroidApp.getLoginResponse() == null) {
            onBackPressed();
            return;
        }

        AndroidBug5497Workaround.assistActivityWithSpace(this, 0);

        String url = getIntent().getStringExtra("WEB_WALLET_URL");
        // With no URL extra, the deep link is the only source. An unusable link closes the screen,
        // and a usable one marks that back must reopen HomeActivity.
        if(url == null || url.isEmpty()) {
            url = resolveWalletDomainUrl();
            if(TextUtils.isEmpty(url)) {
                onBackPressed();
                return;
            }
            mNeedStartHomeScreen = true;
        }

        mBinding.webView.getSettings().setJavaScriptEnabled(true);
        mBinding.webView.getSettings().setDomStorageEnabled(true);
        mBinding.webView.getSettings().setAllowFileAccess(true);
        mBinding.webView.getSettings().setAllowContentAccess(true);
        mBinding.webView.setBackgroundColor(ContextCompat.getColor(this.getActivity(), R.color.webwalletColor));
        mBinding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        mBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);

                // Later navigations also report 100, but the guard keeps the reveal and theme
                // animation to the first completed load.
                if(mLoadCompleted) return;

                if(newProgress == 100) {
                    mLoadCompleted = true;
                    mBinding.webView.setVisibility(View.VISIBLE);
                    mBinding.layLoading.setVisibility(View.GONE);
                    applyWalletTheme(mWalletTheme);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true takes ownership of filePathCallback. openFileChooser stores it
                // until onActivityResult answers it.
                WebWalletActivity.this.openFileChooser(filePathCallback);
                return true;
            }
        });

        mBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
                ALog.infoObject(TAG, "shouldOverrideUrlLoading::url: " + urlString);
                Uri uri = Uri.parse(urlString);
                String host = uri.getHost();
                String scheme = uri.getScheme();

                if (host != null && host.equals("venmo.com")) {
                    handleVenmoPayment(uri);
                    return true;
                }
                if (host != null && host.equals("go-back-to-app")) {
                    handleGoBackToApp(uri);
                    return true;
                }

                if(scheme != null && scheme.equals("quaretix") &&
                        host != null && host.equals("webAutofund")) {
                    handleAutoFundDeepLink(uri);
                    return true;
                }

                // Sent to an email app through ACTION_SENDTO. If no app can handle it, the error
                // is printed and the link is still consumed.
                if(urlString.startsWith("mailto:")) {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, uri);
                    try {
                        startActivity(emailIntent);
                    } catch (ActivityNotFoundException ex) {
                        ex.printStackTrace();
                    }
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, urlString);
            }
        });

        // The popup bridge is bound to this WebView. Errors and opened URLs are only logged. Its
        // results are delivered from onResume.
        mPopupBridgeClient = new PopupBridgeClient(this.getActivity(), mBinding.webView, "midopaypal");
        mPopupBridgeClient.setErrorListener(WebWalletActivity::logPopupError);
        mPopupBridgeClient.setNavigationListener(WebWalletActivity::logPopupNavigation);

        // load url here
        mBinding.webView.loadUrl(url);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets the following onResume read the new deep link through
        // getIntent in resolveWalletDomainUrl.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, before loadDeepLinkUrl, so a popup result is delivered to the page
        // before any new deep link replaces the page.
        mPopupBridgeClient.deliverPopupBridgeResult(this);
        loadDeepLinkUrl();
    }

    private static void updateStatusBarColor(Window window, ValueAnimator animator) {
        window.setStatusBarColor((int) animator.getAnimatedValue());
    }

    /**
     * Second step of the theme animation. It starts from the loading page color passed by
     * applyWalletTheme and moves to the nav header background, with #FFFFFF as the fallback.
     * Without a nav header section the bar keeps the loading color.
     */
    private void applyThemeStatusBarColor(WalletTheme walletTheme, int colorFrom) {
        if(walletTheme.getNavHeader() != null) {
            int colorTo = ColorUtils.parseColorWithFallback(walletTheme.getNavHeader().getBgColor(), "#FFFFFF");
            animateStatusBarColor(colorFrom, colorTo);
        }
    }

    private static void logPopupError(Exception e) {
        if (e != null) {
            ALog.infoObject(TAG, "error: " + e.getMessage());
        }
    }

    private static void logPopupNavigation(String url) {
        ALog.infoObject(TAG, "onUrlOpened::url: " + url);
    }

    private void launchImageProcess(Bitmap bitmap) {
        // The bitmap is handed to BitmapProvider instead of being put in the intent. The result
        // comes back through onActivityResult with request code 1001.
        BitmapProvider.setBitmap(bitmap);

        Intent intent = new Intent(this.getActivity(), ImageProcessActivity.class);
        intent.putExtra("clear_image", false);
        intent.putExtra("need_crop_image", false);
        intent.putExtra("include_file_docs", true);
        startActivityForResult(intent, 1001);
    }

    private void openFileChooser(ValueCallback<Uri[]> filePathCallback) {
        mFilePathCallback = filePathCallback;
        // Stores the callback before the screen capture starts, so onActivityResult can answer it
        // when ImageProcessActivity returns.
        captureScreen(this::launchImageProcess);
    }

    /**
     * Read by onBackPressed to decide whether leaving must start HomeActivity. It is set only in
     * onCreate when the URL came from a deep link.
     */
    private boolean mNeedStartHomeScreen;
}
