/*
 * Bridge object exposed to a WebView's JavaScript. When page script calls getNewsJson with the
 * name of one of its own functions, the bridge builds a JSON payload and calls that function back
 * in the same web view. The payload holds the news detail bean plus the app's theme colour, logo,
 * name and English name. setNewsBeanAndWebView must supply the bean and web view first; until both
 * are non-null the call does nothing. After the page function has run, the optional callback is
 * notified.
 */
package com.pribevan.dialog;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.pribevan.utils.LogUtils;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsDetailBean;

public class CardWebLinkJavaScript {

    /**
     * News item serialised under "detail"; getNewsJson is a no-op while this is null.
     */
    NewsDetailBean newsDetailBean;
    /**
     * Web view that receives the callback script; it must be the one the page calls from for the
     * reply to reach it.
     */
    BaseWebView baseWebView;
    /**
     * Optional listener told once the page function has been evaluated; may be null.
     */
    CardWebLinkJavaScriptCallBack cardWebLinkJavaScriptCallBack;

    /**
     * Runs on the WebView's JavaScript bridge thread rather than the UI thread, so the evaluation
     * step below is posted to the main looper.
     */
    @JavascriptInterface
    public void getNewsJson(String callBackMethodName) {
        if (newsDetailBean != null && baseWebView != null) {
            JSONObject jsonObject = new JSONObject();
            LogUtils.log("-----------getNewsJson--1111----->");
            jsonObject.put("detail", newsDetailBean);
            jsonObject.put("themeColor", XSBCoreApplication.getInstance().getString(R.string.themeColor_String));
            String appLogoUrl = "";
            // A runtime tag on the application takes precedence over the string resource, so a
            // logo set at run time replaces the built-in URL.
            Object appLogoTag = XSBCoreApplication.getInstance().getTag(R.id.app_appLogo, false);
            if (appLogoTag != null) {
                appLogoUrl = appLogoTag.toString();
            } else {
                appLogoUrl = XSBCoreApplication.getInstance().getString(R.string.app_logo_url);
            }
            jsonObject.put("appLogo", appLogoUrl);

            jsonObject.put("appLogoName", XSBCoreApplication.getInstance().getString(R.string.app_name));
            String appNameEn = "";
            // Same precedence as the logo: a runtime tag wins, otherwise the string resource is
            // used.
            Object appEnNameTag = XSBCoreApplication.getInstance().getTag(R.id.app_en_name, false);
            if (appEnNameTag != null) {
                appNameEn = appEnNameTag.toString();
            } else {
                appNameEn = XSBCoreApplication.getInstance().getString(R.string.app_en_name);
            }
            jsonObject.put("appLogoText", appNameEn);
            jsonObject.put("shareFromClient", XSBCoreApplication.getInstance().getString(R.string.app_name));

            // The JSON becomes the single argument of the named function, e.g. name "onNews" gives
            // "javascript:onNews({...})".
            String javascriptString = "javascript:" + callBackMethodName + "(" + jsonObject.toJSONString() + ")";
            LogUtils.log("-----------getNewsJson---javascript------>" + javascriptString);
            // WebView.evaluateJavascript must be called on the main thread, hence the post.
            new Handler(Looper.getMainLooper()).post(() -> {
                baseWebView.evaluateJavascript(javascriptString, value -> {
                    LogUtils.log("-----------evaluateJavascript--------->");
                    if (cardWebLinkJavaScriptCallBack != null) {
                        cardWebLinkJavaScriptCallBack.onEvaluateJavascript();
                    }
                });
            });
        }
    }

    /**
     * Stores all three references and returns this so the instance can be built and handed to the
     * web view in one expression.
     */
    public CardWebLinkJavaScript setNewsBeanAndWebView(NewsDetailBean newsDetailBean
            , BaseWebView baseWebView, CardWebLinkJavaScriptCallBack callBack) {
        this.newsDetailBean = newsDetailBean;
        this.baseWebView = baseWebView;
        this.cardWebLinkJavaScriptCallBack = callBack;
        return this;
    }

    public interface CardWebLinkJavaScriptCallBack {
        void onEvaluateJavascript();
    }

}
