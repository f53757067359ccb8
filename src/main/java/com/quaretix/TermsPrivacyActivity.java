/*
 * Shows a web page whose URL and title come from the launching intent, in a WebView with a loading
 * bar and two close buttons. When the screen is created, the page's resource requests are routed
 * through the client below. Each resource is fetched with OkHttp and handed back to the WebView
 * with a MIME type guessed from its extension. If a fetch fails or has no body, null is returned
 * and the WebView loads that resource itself.
 */
package com.quaretix;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.quaretix.databinding.ActivityTermsPrivacyBinding;
import com.quaretix.utils.WebViewLinkUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TermsPrivacyActivity extends BaseBindingActivity<ActivityTermsPrivacyBinding>
    implements View.OnClickListener {

  @Override
  public int getLayoutResId() {
    return R.layout.activity_terms_privacy;
  }

  @Override
  public void onBackPressed() {
    finish();
  }

  @Override
  public void onClick(View view) {
    if (view == mBinding.imageButtonBack || view == mBinding.imgClose) {
      onBackPressed();
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    // With no intent there is no URL or title, so the screen closes before any view is set up or
    // any listener is attached.
    if (intent == null) {
      finish();
      return;
    }

    String url = intent.getStringExtra("url");
    String title = intent.getStringExtra("title");
    mBinding.textTitle.setText(title);

    mBinding.webView.getSettings().setJavaScriptEnabled(true);
    // A zoom of 100 keeps the page text at its own size whatever the system font scale is.
    mBinding.webView.getSettings().setTextZoom(100);
    mBinding.webView.getSettings().setAllowFileAccessFromFileURLs(false);
    mBinding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

    mBinding.webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
      }
    });

    mBinding.webView.setWebViewClient(new WebViewClient() {
      @Nullable
      private String getMimeType(String uri) {
        String result = null;
        // The type comes only from the URL's extension; the response's own content type header is
        // not read. For example, ".../font.woff2" gives "application/font-woff2", while "png"
        // falls through to the platform MimeTypeMap. A null extension leaves the result null.
        String ext = MimeTypeMap.getFileExtensionFromUrl(uri);
        if (ext != null) {
          switch (ext) {
            case "woff":
              result = "application/font-woff";
              break;
            case "woff2":
              result = "application/font-woff2";
              break;
            case "ttf":
              result = "application/x-font-ttf";
              break;
            case "svg":
              result = "image/svg+xml";
              break;
            case "eot":
              result = "application/vnd.ms-fontobject";
              break;
            case "js":
              result = "text/javascript";
              break;
            default:
              result = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
              break;
          }
        }
        return result;
      }

      @Nullable
      private WebResourceResponse fetchResponse(String url) {
        try {
          // A new client is built for each intercepted request, and the call runs synchronously on
          // the thread that asked for the resource.
          OkHttpClient client = new OkHttpClient();
          Request request = new Request.Builder().url(url).build();
          Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
          if (response.body() != null) {
            // The value of the content-encoding header is passed as the character encoding, with
            // "utf-8" when the header is absent.
            WebResourceResponse webResourceResponse = new WebResourceResponse(
                getMimeType(url),
                response.header("content-encoding", "utf-8"),
                response.body().byteStream()
            );

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
              // allow cross-origin access to the fetched resource
              Map<String, String> responseHeaders = new HashMap<>();
              responseHeaders.put("Access-Control-Allow-Origin", "*");
              webResourceResponse.setResponseHeaders(responseHeaders);
            }
            return webResourceResponse;
          }
        }
        catch (Exception e) {
          e.printStackTrace();
        }
        // Reached when the body is null or the fetch threw; null tells the WebView to load the
        // resource normally.
        return null;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // hide the progress bar
        if (mBinding.pbLoading.getVisibility() == View.VISIBLE) {
          mBinding.pbLoading.setVisibility(View.GONE);
        }
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // show the progress bar
        mBinding.pbLoading.setVisibility(View.VISIBLE);
      }

      // Every resource request from the page, not only the main document, goes through this
      // method.
      @Nullable
      @Override
      public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // intercept the resource request and fetch it through OkHttp
        return fetchResponse(request.getUrl().toString());
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading the link; returning false lets it load in
        // place.
        return WebViewLinkUtils.isAllowedLink(url);
      }
    });

    // A missing or empty URL leaves the WebView blank, but the title and buttons still work.
    if (url != null && !url.isEmpty()) {
      mBinding.webView.loadUrl(url);
    }

    mBinding.imageButtonBack.setOnClickListener(this);
    mBinding.imgClose.setOnClickListener(this);
  }
}
