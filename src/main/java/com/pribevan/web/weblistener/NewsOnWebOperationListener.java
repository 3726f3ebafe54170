package com.pribevan.web.weblistener;

import androidx.fragment.app.Fragment;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.view.webview.OnWebOperationListener;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

/** Opens the links tapped in a page through the app's router instead of inside the page. */
public class NewsOnWebOperationListener extends OnWebOperationListener {
    private final Fragment fragment;

    private NewsOnWebOperationListener(Fragment fragment) {
        this.fragment = fragment;
    }

    /** inPage: the page is part of a native screen, so every link leaves it. */
    public static OnWebOperationListener get(Fragment fragment, boolean inPage) {
        // Only pages inside a native screen send their links to the router. Other pages get the
        // plain listener.
        return inPage ? new NewsOnWebOperationListener(fragment) : new OnWebOperationListener();
    }

    @Override
    public boolean shouldOverrideUrlLoading(IBaseWebView webView, WebResourceRequest request, String url) {
        // A fragment that is not attached has no context, so the link is left to the web view.
        if (fragment.getContext() == null) return false;
        JumpUtils.activityJump(fragment.getContext(), url);
        // Returning true keeps the page from loading the link itself.
        return true;
    }
}
