/*
 * Hosts a single WebView that loads the "url" extra with JavaScript enabled. Without that extra,
 * the view stays blank.
 */
package com.telrilio.filetransfer.ui.acitivity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrilio.filetransfer.R;

import webview.WebViewBinding;

import app.util.AppUtils;

public final class WebViewActivity extends AppCompatActivity
{
	public WebViewBinding binding;

	@Override public final void onCreate (final Bundle savedInstanceState)
	{
		super.onCreate (savedInstanceState);
		final View view = getLayoutInflater ().inflate (R.layout.activity_webview, null, false);
		final WebView webView = (WebView) AppUtils.findChildViewById (view, R.id.webview);
		// A layout without the web view fails at once with the missing view's resource name.
		if (webView == null)
		{
			final String resourceName = view.getResources ().getResourceName (R.id.webview);
			throw new NullPointerException ("Missing required view with ID: ".concat (resourceName));
		}
		final ConstraintLayout layout = (ConstraintLayout) view;
		binding = new WebViewBinding (27, layout, webView);
		setContentView (layout);
		final Bundle extras = getIntent ().getExtras ();
		String url;
		// Setting a plain WebViewClient makes followed links load inside this view instead of
		// being handed to another app.
		if (extras != null && (url = extras.getString ("url")) != null)
		{
			((WebView) binding.webView).getSettings ().setJavaScriptEnabled (true);
			((WebView) binding.webView).setWebViewClient (new WebViewClient ());
			((WebView) binding.webView).loadUrl (url);
		}
	}

	public static final int DEFAULT_INDEX = 0;
}
