/*
 * Sets up the SDK web view with JavaScript and DOM storage on, and forwards its events. Page
 * start, finish, main-frame errors and progress go to the load listener. Links opened by the page
 * go to the operation listener, which decides whether to take them over. loadHtml wraps an HTML
 * body in a page that links the given style sheet and script plus those set with setUrlJsAndCss.
 * Both listeners may be null, and each callback checks its listener when it fires, so they can be
 * set or replaced at any time.
 */
package com.pribevan.view.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

/**
 * The app's web view: tells its load listener how a page loads and asks its operation listener
 * about the links opened inside the page.
 */
public class BaseWebView extends WebView implements IBaseWebView {
    private OnWebViewLoadListener loadListener;
    private OnWebOperationListener operationListener;
    /**
     * loadHtml leaves out null or empty values.
     */
    private String extraJs, extraCss;

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                if (loadListener != null) loadListener.onLoadUrlStart(BaseWebView.this, url);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                if (loadListener != null) loadListener.onLoadUrlFinish(BaseWebView.this, url);
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, android.webkit.WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures reach the listener; a failing image or other resource
                // inside the page does not.
                if (loadListener != null && request.isForMainFrame()) {
                    loadListener.onLoadUrlErrorCode(BaseWebView.this, error.getErrorCode());
                }
            }

            @Override
            public void onReceivedHttpError(android.webkit.WebView view, android.webkit.WebResourceRequest request, WebResourceResponse response) {
                if (loadListener != null && request.isForMainFrame()) {
                    // An HTTP status such as 404 goes to the same callback as network error codes,
                    // so the listener gets both as one int.
                    loadListener.onLoadUrlErrorCode(BaseWebView.this, response.getStatusCode());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
                // false lets the view load the link itself.
                if (operationListener == null) {
                    return false;
                }
                // Adapts the platform request to the SDK request type the operation listener
                // takes, passing on only its URL and main-frame flag.
                WebResourceRequest x5Request = new WebResourceRequest() {
                    @Override
                    public Uri getUrl() {
                        return request.getUrl();
                    }

                    @Override
                    public boolean isForMainFrame() {
                        return request.isForMainFrame();
                    }
                };
                // A true result means the listener has handled the link, and the view does not
                // load it.
                return operationListener.shouldOverrideUrlLoading(BaseWebView.this, x5Request, request.getUrl().toString());
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                // newProgress runs from 0 to 100.
                if (loadListener != null) loadListener.onLoadUrlProgress(BaseWebView.this, newProgress);
            }
        });
    }

    /** Extra script and style sheet that loadHtml adds to every page. */
    public void setUrlJsAndCss(String js, String css) {
        // Kept until replaced; only later loadHtml calls use them.
        extraJs = js;
        extraCss = css;
    }

    public void setTextSize(int size) {
        // Sets the default font size, used for text whose size the page does not set.
        getSettings().setDefaultFontSize(size);
    }

    /** Shows body as a page with the given and the extra script and style sheet. */
    public void loadHtml(String body, String jsUrl, String cssUrl) {
        StringBuilder html = new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">");
        // The given sheet is linked before the extra one, so where both set the same rule with
        // equal specificity, the extra one wins.
        for (String css : new String[]{cssUrl, extraCss}) {
            if (css != null && !css.isEmpty()) html.append("<link rel=\"stylesheet\" href=\"").append(css).append("\">");
        }
        // A null body gives an empty page instead of the text "null" that StringBuilder would
        // append.
        html.append("</head><body>").append(body == null ? "" : body);
        // Scripts go at the end of the body, so the body markup exists when they run.
        for (String js : new String[]{jsUrl, extraJs}) {
            if (js != null && !js.isEmpty()) html.append("<script src=\"").append(js).append("\"></script>");
        }
        loadDataWithBaseURL(null, html.append("</body></html>").toString(), "text/html", "utf-8", null);
    }

    public void setOnWebViewLoadListener(OnWebViewLoadListener listener) {
        loadListener = listener;
    }

    public void setOnWebOperationListener(OnWebOperationListener listener) {
        operationListener = listener;
    }

    /** The results and permission answers for the page's own asks (file picker, location); it makes none here. */
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
