/*
 * Hosts a WebView whose page loads go through HybridWebViewClient, loads the link in the intent's
 * data, lets back walk the page history, and releases the page's plugins when destroyed.
 */
package com.pribevan.web;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/** The app's web page: shows the link that the router opens. */
public class WebActivity extends AppCompatActivity {
    WebView webView;
    private final HybridWebViewClient client = new HybridWebViewClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(client);
        setContentView(webView);
        // Without intent data the view stays empty.
        if (getIntent().getData() != null) webView.loadUrl(getIntent().getDataString());
    }

    @Override
    protected void onDestroy() {
        // The plugins are released before super.onDestroy, while the view still exists.
        client.onDestroy(webView);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
