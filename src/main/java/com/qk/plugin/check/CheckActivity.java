package com.qk.plugin.check;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the pay page that the pre-pay check returned, with wxReferer sent as the Referer header.
 */
public final class CheckActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// Keeps the page's own redirects inside this web view.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		// These headers go with this first load only.
		Map<String, String> headers = new HashMap<String, String>();
		// wxReferer carries the check reply's sfzfh5Api, which PluginTest expects as the Referer.
		headers.put("Referer", getIntent().getStringExtra("wxReferer"));
		webView.loadUrl(getIntent().getStringExtra("url"), headers);
	}
}
