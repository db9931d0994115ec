/* Stand-in for RxTool (not served by any registry): only the members this app calls. */
package com.tamsiree.rxui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows the page of the extra "goUrl", titled by the extra "title". */
public class ActivityWebView extends ActivityBase {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String title = getIntent().getStringExtra("title");
        if (title != null) setTitle(title);
        String url = getIntent().getStringExtra("goUrl");
        if (url != null) webView.loadUrl(url);
    }

    public WebView getWebView() {
        return webView;
    }
}
