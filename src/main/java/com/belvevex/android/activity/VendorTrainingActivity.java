/*
 * Shows the partner training page in a transparent WebView with a close button. Most of the
 * WebView client deals with an HTTP proxy. An auth challenge from the configured proxy host is
 * answered with stored credentials or, when none are stored, with credentials obtained through
 * DefaultProxyErrorHandler. Challenges from any other host are cancelled. proxyCredsErrorCounter
 * counts challenges since the last finished page, and a 407 response clears the stored
 * credentials.
 */
package com.belvevex.android.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvevex.android.R;
import com.belvevex.android.v2.rest.proxy.ProxyCredentials;
import com.belvevex.android.v2.rest.proxy.ProxyCredentialsStorage;
import com.belvevex.android.v2.rest.proxy.errorhandler.DefaultProxyErrorHandler;
import com.belvevex.android.v2.rest.proxy.errorhandler.ProxyErrorHandler;

/**
 * @description Vendor Training 
 *
 */
public class VendorTrainingActivity extends BaseActivity {

	public static String TAG = "VendorTrainingActivity";



	private ImageView closeBtn;

	private WebView webView;

	private TextView titleLabel;

	/**
	 * Counts proxy challenges since the last page finished loading; onPageFinished resets it to 0.
	 */
	private Integer proxyCredsErrorCounter = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_vendor_training);
		closeBtn = (ImageView)findViewById(R.id.faq_close_btn);
		webView = (WebView)findViewById(R.id.faq_webview);
		titleLabel = (TextView)findViewById(R.id.faq_title_label);

		webView.setBackgroundColor(0); //transparent
		webView.loadUrl(getString(R.string.partner_training_url));
		titleLabel.setText(getString(R.string.vendor_menu_training));
		
		setActions();

		
	}

	@Override
	protected View getMainView() {
		return findViewById(R.id.parent_layout);
	}

	private void setActions(){
		closeBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
				
			}
		});

		webView.setWebViewClient(new WebViewClient(){

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loads the URL in this same WebView instead of handing it to another app.
				view.loadUrl(url);
				return false;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				proxyCredsErrorCounter = 0;
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
			}

			@Override
			public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
				super.onReceivedHttpError(view, request, errorResponse);

				// A 407 means the proxy refused the credentials, so the stored ones are dropped.
				if (errorResponse.getStatusCode() == 407) {
					ProxyCredentialsStorage.getInstance().clearCredentials();
				}

			}





			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				super.onReceivedSslError(view, handler, error);

			}

			@Override
			public void onReceivedHttpAuthRequest(final WebView view, final HttpAuthHandler handler, final String host, final String realm) {
				// The stored user and password are the proxy's, so a challenge from any other host is refused.
				if (!host.equals(System.getProperty("http.proxyHost"))) {
					handler.cancel();
					return;
				}
				// Example: with no page finishing in between, the first and second challenges
				// reuse the stored credentials, while the third raises the count to 3, resets it
				// and clears storage.
				proxyCredsErrorCounter++;

				// Stored credentials failed repeatedly, ask for new ones
				if (proxyCredsErrorCounter > 2) {
					proxyCredsErrorCounter = 0;
					ProxyCredentialsStorage.getInstance().clearCredentials();
				}

				// With nothing stored, the user is asked through DefaultProxyErrorHandler.
				// Credentials it returns are saved before proceeding, and an error cancels the
				// challenge.
				ProxyCredentials credentials = ProxyCredentialsStorage.getInstance().loadCredentials();
				if (credentials != null) {
					handler.proceed(credentials.getUsername(), credentials.getPassword());
				} else {
					DefaultProxyErrorHandler.getInstance().handle(new ProxyErrorHandler.Callback() {
						@Override
						public void onResult(ProxyErrorHandler.Result result) {
							if (result.getError() == null) {
								ProxyCredentialsStorage.getInstance().storeCredentials(result.getProxyData().getProxyUser(), result.getProxyData().getProxyPass());
								handler.proceed(result.getProxyData().getProxyUser(), result.getProxyData().getProxyPass());
							} else {
								handler.cancel();
							}
						}
					});
				}
			}



		});

	}


	@Override
	public void onResume() {
		// No extra work on resume beyond the base class.
		super.onResume();

	}


}
