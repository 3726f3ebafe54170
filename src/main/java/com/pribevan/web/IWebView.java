package com.pribevan.web;

import com.pribevan.view.webview.BaseWebView;

/** A page that shows a web view, so that back can go back in its history first. */
public interface IWebView {
    /**
     * The back key walks this view's history before the page closes.
     */
    BaseWebView getWebView();
}
