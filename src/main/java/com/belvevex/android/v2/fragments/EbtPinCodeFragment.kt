package com.belvevex.android.v2.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.belvevex.android.databinding.FragmentEbtPincodeBinding

/**
 * Shows the EBT provider's PIN page. The page ends by redirecting to the success or cancel
 * redirect URL given when the session was made; the outcome goes back to the opening screen as
 * the fragment result "Ebt pin code success" or "Ebt pin code error", and this screen closes.
 */
class EbtPinCodeFragment : Fragment() {

    private var _binding: FragmentEbtPincodeBinding? = null
    private val binding: FragmentEbtPincodeBinding
        get() = _binding!!

    /**
     * Set once a result was sent, so a second redirect does not send another one.
     */
    private var isResultSent = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEbtPincodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pinCodeView.settings.javaScriptEnabled = true
        binding.pinCodeView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                onUrl(request.url.toString())

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = onUrl(url)
        }
        binding.pinCodeView.loadUrl(requireArguments().getString(URL, ""))
    }

    /**
     * True when the url is one of the redirect URLs, which ends this screen instead of loading.
     */
    private fun onUrl(url: String): Boolean {
        return when {
            url.contains(STATUS_SUCCEEDED) -> {
                sendResult(PIN_CODE_SUCCESS)
                true
            }
            url.contains(STATUS_CANCELED) -> {
                sendResult(PIN_CODE_ERROR)
                true
            }
            else -> false
        }
    }

    private fun sendResult(requestKey: String) {
        if (isResultSent) return
        isResultSent = true
        setFragmentResult(
            requestKey,
            bundleOf(IS_PURCHASE to requireArguments().getBoolean(IS_PURCHASE, false))
        )
        parentFragmentManager.popBackStack()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    companion object {
        const val PIN_CODE_SUCCESS = "Ebt pin code success"
        const val PIN_CODE_ERROR = "Ebt pin code error"
        const val IS_PURCHASE = "Pin checking during purchase process"

        private const val URL = "URL"
        private const val STATUS_SUCCEEDED = "status=SUCCEEDED"
        private const val STATUS_CANCELED = "status=CANCELED"

        fun newInstance(url: String, isPurchase: Boolean = false) = EbtPinCodeFragment().apply {
            arguments = Bundle().apply {
                putString(URL, url)
                putBoolean(IS_PURCHASE, isPurchase)
            }
        }
    }
}
