/*
 * Hosts the consent page in a WebView that stays hidden until asked, serves it from the app's own
 * assets, and passes page events on to ConsentManagementViewModel. The page calls methods on the
 * object registered as androidListener, and each call goes to one view model callback; console
 * errors go to onReceivedError. bindJavaScriptInterfaceToViewModel must run before any page is
 * loaded, because the chrome client reads the lateinit view model and the interface reaches the
 * page only on a later load. show, hide and showInHiddenMode only change what is loaded and
 * whether it is visible.
 */
package com.belvevex.android.presentation.ui.shared.consentmanagement

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.webkit.WebViewAssetLoader
import androidx.webkit.WebViewClientCompat
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.util.Locale

private const val JAVA_SCRIPT_INTERFACE_NAME = "androidListener"

/**
 * WebView hosting the consent management experience
 */
class ConsentManagementWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    /**
     * Set only by bindJavaScriptInterfaceToViewModel; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var consentViewModel: ConsentManagementViewModel

    init {
        // Starts GONE so nothing appears until show is called; hidden-mode loads keep it that way.
        visibility = View.GONE
        with(settings) {
            javaScriptEnabled = true
        }

        // Maps /assets/ and /res/ on the loader's default appassets.androidplatform.net host to
        // app assets and resources, which is how the view model's ketch_consent_index.html URL
        // resolves locally.
        val assetLoader = WebViewAssetLoader.Builder()
                .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(context))
                .addPathHandler("/res/", WebViewAssetLoader.ResourcesPathHandler(context))
                .build()

        webViewClient = LocalContentWebViewClient(assetLoader)

        webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                // Only ERROR-level messages are reported; returning true marks every message as
                // handled.
                if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    consentViewModel.onReceivedError(consoleMessage.message())
                }
                return true
            }
        }
    }

    fun bindJavaScriptInterfaceToViewModel(consentViewModel: ConsentManagementViewModel) {
        this.consentViewModel = consentViewModel
        // Objects added this way become visible to page script only after the next page load, so
        // this call has to come before show or showInHiddenMode.
        addJavascriptInterface(PreferenceCenterJavascriptInterface(consentViewModel), JAVA_SCRIPT_INTERFACE_NAME)
    }

    fun show(url: String) {
        clearHistory()
        // show drops cached content so the page is fetched again, while showInHiddenMode keeps the
        // cache.
        clearCache(true)
        loadUrl(url)
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    fun showInHiddenMode(url: String) {
        clearHistory()
        loadUrl(url)
        // The page loads and runs its scripts, so it can still report the jurisdiction, but the
        // view stays GONE.
        visibility = View.GONE
    }

    private class LocalContentWebViewClient(private val assetLoader: WebViewAssetLoader) : WebViewClientCompat() {

        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            // Returns null for URLs no handler matches, letting the WebView load them normally.
            return assetLoader.shouldInterceptRequest(request.url)
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // Every navigation the page starts is handed to an outside activity through
            // ACTION_VIEW, and returning true stops the WebView from loading it itself.
            val url = request.url.toString()
            view.context?.run {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            return true
        }
    }

    private class PreferenceCenterJavascriptInterface(
        private val consentManagementViewModel: ConsentManagementViewModel
    ) {
        companion object {
            private const val CLOSE = "close"
            private const val SET_CONSENT = "setconsent"
        }

        @JavascriptInterface
        fun onUrlChange(url: String) {
            consentManagementViewModel.onUrlUpdated(url)
        }

        @JavascriptInterface
        fun rightInvoked(right: String) {
            // The right argument is ignored, so any right the page invokes sets the deletion
            // state.
            consentManagementViewModel.onSubmitDataDeletionRequest()
        }

        @JavascriptInterface
        fun hideExperience(status: String?) {
            // Locale.ROOT keeps the match independent of device language, so "CLOSE" becomes
            // "close"; a null status matches neither constant.
            val statusLowercased: String? = status?.lowercase(Locale.ROOT)
            if (statusLowercased.equals(CLOSE)) {
                consentManagementViewModel.onExit()
            }
            if (statusLowercased.equals(SET_CONSENT)) {
                consentManagementViewModel.onSubmit()
            }
        }

        @JavascriptInterface
        fun usprivacy_updated(ccpaString: String?) {
            consentManagementViewModel.onCCPAUpdate(ccpaString)
        }

        @JavascriptInterface
        fun tcf_updated(tcfString: String?) {
            consentManagementViewModel.onTCFUpdate(tcfString)
        }

        @JavascriptInterface
        fun jurisdiction(jurisdiction: String?) {
            consentManagementViewModel.onJurisdictionChanged(jurisdiction)
        }

        @JavascriptInterface
        fun regionInfo(regionInfo: String?) {
            consentManagementViewModel.onRegionInfoChanged(regionInfo)
        }

        @JavascriptInterface
        fun consent(consentJson: String?) {
            try {
                //Get the JSON from the string...
                val gson: Gson = Gson()
                // Only the purposes map goes on; vendors are parsed but not used.
                val consent: Consent = gson.fromJson(consentJson, Consent::class.java)
                consentManagementViewModel.onSavePreferences(consent.purposes)
            } catch (e: JsonParseException) {
                // Malformed JSON gets a fixed message, and any other failure passes its own
                // message on.
                consentManagementViewModel.onReceivedError("Failed to parse the Gson from the WebView")
            } catch (e: Exception) {
                consentManagementViewModel.onReceivedError(e.localizedMessage)
            }
        }

    }
}
