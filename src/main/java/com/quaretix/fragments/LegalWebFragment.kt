/*
 * Shows a legal web page in a WebView, with the URL supplied by LegalWebViewModel. onCreateView
 * binds the view model, subscribes uiObserver to its uiVMObserver and configures the WebView.
 * onViewCreated then reads ITEM_TYPE from the arguments and asks the view model to load that link;
 * the resulting event map comes back through uiObserver to loadLegalLink here, which loads the
 * page. Every request the page makes is fetched again through OkHttp by fetchResponse, which adds
 * a permissive CORS header, and the progress bar follows page start and finish.
 */
package com.quaretix.fragments

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.MimeTypeMap
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.quaretix.databinding.FragmentLegalWebBinding
import com.quaretix.model.Event
import com.quaretix.utils.ALog
import com.quaretix.utils.WebViewLinkUtils
import com.quaretix.viewmodel.setting.LegalWebViewModel
import okhttp3.OkHttpClient
import okhttp3.Request

class LegalWebFragment : BaseSettingFragment<FragmentLegalWebBinding>() {
	/**
	 * create a WebResource with "Access-Control-Allow-Origin" fix
	 */
	private fun fetchResponse(link: String): WebResourceResponse? {
		// Any exception from the call or the response handling is printed and ends in a null
		// result, so the WebView loads the resource itself.
		try {
			// A new client is built for every intercepted request.
			val client = OkHttpClient()
			// Trimming drops leading and trailing whitespace and control characters (anything at
			// or below a space).
			val request = Request.Builder()
				.url(link.trim { it <= ' ' })
				.build()
			// The call runs synchronously on the thread that invoked shouldInterceptRequest.
			val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
			if (response.body() != null) {
				// A mime type from the URL extension wins over the header: "x/font.woff2" gives
				// "application/font-woff2" whatever the server says, while a path without a known
				// extension uses the header, where "text/html; charset=utf-8" becomes "text/html"
				// because parameters are dropped.
				val mimeType = getMimeType(link) ?: response.body()!!.contentType()?.let { "${it.type()}/${it.subtype()}" }
				// The header value, or "utf-8" when the header is absent, is passed as the
				// encoding argument.
				val encoding = response.header("content-encoding", "utf-8")
				// The body is not read here; its stream is handed to the WebView.
				val inputStream = response.body()!!.byteStream()
				val wvr = WebResourceResponse(mimeType, encoding, inputStream)
				// Response headers can only be set from API 21, so older devices get the response
				// without the extra header.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					val headers: MutableMap<String, String> = HashMap()
					headers["Access-Control-Allow-Origin"] = "*"
					wvr.responseHeaders = headers
				}
				return wvr
			}

		} catch (ex: Exception) {
			ex.printStackTrace()
		}

		// Reached when the body is null or an exception was caught.
		return null
	}

	/**
	 * get mime type for url
	 */
	private fun getMimeType(url: String): String? {
		val extension = MimeTypeMap.getFileExtensionFromUrl(url)
		extension ?: return null

		// Font, SVG and script types come from this fixed table before the platform table is
		// consulted; only the second element of each pair is returned.
		val mimeType = when(extension) {
			"eot" -> "eot" to "application/vnd.ms-fontobject"
			"svg" -> "svg" to "image/svg+xml"
			"woff" -> "woff" to "application/font-woff"
			"woff2" -> "woff2" to "application/font-woff2"
			"ttf" -> "ttf" to "application/x-font-ttf"
			"js" -> "js" to "text/javascript"
			else -> null
		}

		if (mimeType != null) {
			return mimeType.second
		}

		// The platform lookup may also return null, which leaves the choice to the response's
		// Content-Type.
		return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
	}

	/**
	 * Console messages get the default handling unchanged.
	 */
	class LegalWebChromeClient : WebChromeClient() {
		override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
			return super.onConsoleMessage(consoleMessage)
		}
	}

	/**
	 * When the event yields no content it is logged and skipped, so no page is loaded for it.
	 */
	private val uiObserver = Observer<Event<Map<String, Any>>> { event ->
		// get the data map
		val dataMap = event.getContentIfNotHandled()
		ALog.infoObject(TAG, "uiObserver::dataMap: $dataMap")
		dataMap ?: return@Observer

		// load web link
		loadLegalLink(dataMap)
	}

	/**
	 * load legal web link
	 */
	private fun loadLegalLink(dataMap: Map<String, Any?>) {
		// Nothing loads when the key is missing or its value is null or empty.
		if (dataMap.containsKey("LEGAL_WEB_LINK")) {
			val link = dataMap["LEGAL_WEB_LINK"] as String?
			if (!link.isNullOrEmpty()) {
				mBinding.webView.loadUrl(link)
			}
		}
	}

	/**
	 * observe ui data
	 */
	private fun observeUiData() {
		// Observation is bound to the view lifecycle; a null view model skips it.
		getViewModel()?.uiVMObserver?.observe(viewLifecycleOwner, uiObserver)
	}

	/**
	 * setup web view
	 */
	private fun setupWebView() {
		// textZoom 100 keeps page text at its own size whatever the system font scale.
		mBinding.webView.settings.javaScriptEnabled = true
		mBinding.webView.settings.textZoom = 100
		mBinding.webView.webViewClient = object: WebViewClient() {
			override fun onPageFinished(view: WebView, url: String) {
				mBinding.pbLoading.visibility = View.GONE
			}

			override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
				mBinding.pbLoading.visibility = View.VISIBLE
			}

			// Every request goes through fetchResponse; its null result lets the WebView load the
			// request normally.
			override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
				val requestUrl = request.url.toString()
				return fetchResponse(requestUrl)
			}

			// Returning true stops the WebView from loading the URL; false lets it navigate. The
			// choice comes from isAllowedLink.
			override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
				return WebViewLinkUtils.isAllowedLink(url)
			}
		}
		mBinding.webView.webChromeClient = LegalWebChromeClient()
	}

	/**
	 * unobserve ui data
	 */
	private fun unobserveUiData() {
		getViewModel()?.uiVMObserver?.removeObserver(uiObserver)
	}

	private fun getViewModel() = mBinding.viewModel

	/**
	 * mBinding and its view model must be set before observeUiData and setupWebView, since both
	 * read them.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		mBinding = FragmentLegalWebBinding.inflate(inflater, container, false)
		mBinding.viewModel = ViewModelProvider(this).get(LegalWebViewModel::class.java)
		mBinding.lifecycleOwner = viewLifecycleOwner

		applyTheme("settings_screen")
		observeUiData()
		setupWebView()

		return mBinding.root
	}

	override fun onDestroyView() {
		unobserveUiData()
		super.onDestroyView()
	}

	/**
	 * Without arguments the item type falls back to 51.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// get the item type
		val itemType = arguments?.get("ITEM_TYPE") as Int? ?: 51

		// load link
		getViewModel()?.loadLegalLink(itemType)
	}

	companion object {
		/**
		 * The item type goes in the arguments bundle, so it survives fragment recreation.
		 */
		fun newInstance(itemType: Int) : LegalWebFragment {
			val fragment = LegalWebFragment()
			fragment.arguments = bundleOf("ITEM_TYPE" to itemType)
			return fragment
		}
	}
}
