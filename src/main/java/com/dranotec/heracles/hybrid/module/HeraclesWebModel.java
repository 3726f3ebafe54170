package com.dranotec.heracles.hybrid.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.dranotec.heracles.hybrid.HeraclesProcessManager;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.HashMap;
import java.util.Map;

// Registered as the uni-app module "heracles-web" in assets/dcloud_uniplugins.json.
@SuppressWarnings({"unused"})
public class HeraclesWebModel extends UniModule {


    private final Map<String, WebView> webViewQueue = new HashMap<>();

    public static int dp2px(float dpValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings(@NonNull WebView webView) {
        WebSettings webSettings = webView.getSettings();
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDefaultTextEncodingName("utf-8");
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setAllowFileAccess(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setMixedContentMode(0);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setSupportMultipleWindows(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        WebView.setWebContentsDebuggingEnabled(false);
        webView.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    @UniJSMethod(uiThread = true)
    public void create(JSONObject options) {
        Activity mActivity = HeraclesProcessManager.getInstance().getTopActivity();
        if (null == mActivity) return;

        String viewId = options.getString("viewId");
        String pageUrl = options.getString("url");

        Integer viewWidth = options.getInteger("width");
        Integer viewHeight = options.getInteger("height");

        if (TextUtils.isEmpty(viewId) || TextUtils.isEmpty(pageUrl)) return;
        if (viewWidth == null || viewWidth < 1 || viewHeight == null || viewHeight < 1) return;
        if (webViewQueue.containsKey(viewId)) return;

        ViewGroup mParent = mActivity.findViewById(android.R.id.content);
        WebView mWeb = new WebView(mParent.getContext());

        initSettings(mWeb);
        mWeb.loadUrl(pageUrl);

        webViewQueue.put(viewId, mWeb);

        update(options);

        mParent.addView(mWeb, mWeb.getLayoutParams());
    }


    @UniJSMethod(uiThread = true)
    public void destroy(JSONObject options) {
        Activity mActivity = HeraclesProcessManager.getInstance().getTopActivity();
        if (null == mActivity) return;

        String viewId = options.getString("viewId");
        if (TextUtils.isEmpty(viewId)) return;

        WebView mWeb = webViewQueue.remove(viewId);
        if (null == mWeb) return;

        ViewGroup mParent = mActivity.findViewById(android.R.id.content);
        mParent.removeView(mWeb);

        mWeb.destroy();
    }


    @UniJSMethod(uiThread = true)
    public void interact(JSONObject options) {
        Activity topActivity = HeraclesProcessManager.getInstance().getTopActivity();
        if (null == topActivity) return;

        String viewId = options.getString("viewId");
        String script = options.getString("script");
        if (TextUtils.isEmpty(viewId) || TextUtils.isEmpty(script)) return;

        WebView webView = webViewQueue.get(viewId);
        if (null == webView) return;

        webView.evaluateJavascript(script, s -> {
        });

    }


    @UniJSMethod(uiThread = true)
    public void refresh(JSONObject options) {
        Activity topActivity = HeraclesProcessManager.getInstance().getTopActivity();
        if (null == topActivity) return;

        String viewId = options.getString("viewId");
        if (TextUtils.isEmpty(viewId)) return;

        WebView webView = webViewQueue.get(viewId);
        if (null == webView) return;

        webView.reload();
    }


    @UniJSMethod(uiThread = true)
    public void reload(JSONObject options) {
        Activity topActivity = HeraclesProcessManager.getInstance().getTopActivity();
        if (null == topActivity) return;

        String viewId = options.getString("viewId");
        String pageUrl = options.getString("url");
        if (TextUtils.isEmpty(viewId) || TextUtils.isEmpty(pageUrl)) return;

        WebView webView = webViewQueue.get(viewId);
        if (null == webView) return;

        webView.loadUrl(pageUrl);
    }



    @UniJSMethod(uiThread = true)
    public void update(JSONObject options) {
        Activity mActivity = HeraclesProcessManager.getInstance().getTopActivity();
        if (null == mActivity) return;

        String viewId = options.getString("viewId");
        if (TextUtils.isEmpty(viewId)) return;
        
        WebView mLayout = webViewQueue.get(viewId);
        if (null == mLayout) return;

        Integer visiable = options.getInteger("visiable");
        if (visiable != null) {
            mLayout.setVisibility(visiable == 0 ? View.GONE : View.VISIBLE);
        }

        Integer showIndicator = options.getInteger("showIndicator");
        if (showIndicator != null) {
            mLayout.setVerticalScrollBarEnabled(showIndicator == 1);
            mLayout.setHorizontalScrollBarEnabled(showIndicator == 1);
        }

        Integer transparent = options.getInteger("transparent");
        if (transparent != null) {
            if (transparent == 1) {
                mLayout.setBackgroundColor(Color.TRANSPARENT);
            } else {
                String color = options.getString("color");
                if (!TextUtils.isEmpty(color)) {
                    try {
                        mLayout.setBackgroundColor(Color.parseColor(color));
                    } catch (IllegalArgumentException e) {
                        mLayout.setBackgroundColor(Color.TRANSPARENT);
                    }
                } else {
                    mLayout.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        } else {
            String color = options.getString("color");
            if (!TextUtils.isEmpty(color)) {
                try {
                    mLayout.setBackgroundColor(Color.parseColor(color));
                } catch (IllegalArgumentException e) {
                    mLayout.setBackgroundColor(Color.TRANSPARENT);
                }
            } else {
                mLayout.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        Integer w = options.getInteger("width");
        Integer h = options.getInteger("height");
        Integer b = options.getInteger("bottom");
        Integer t = options.getInteger("top");
        Integer r = options.getInteger("right");
        Integer l = options.getInteger("left");

        boolean isVertical = false;
        boolean isHorizontal = false;

        if (b!=null && b<0) isVertical = true;
        if (t!=null && t>=0) isVertical = true;
        if (r!=null && r<0) isHorizontal = true;
        if (l!=null && l>=0) isHorizontal = true;

        if (w!=null && h!=null){

            ViewGroup.LayoutParams layoutParams = mLayout.getLayoutParams();
            if (null == layoutParams) {
                ViewGroup nativeLayout = mActivity.findViewById(android.R.id.content);
                if (nativeLayout instanceof FrameLayout) {
                    layoutParams = new FrameLayout.LayoutParams(dp2px(w), dp2px(h));
                } else if (nativeLayout instanceof RelativeLayout) {
                    layoutParams = new RelativeLayout.LayoutParams(dp2px(w), dp2px(h));
                } else if (nativeLayout instanceof LinearLayout) {
                    layoutParams = new LinearLayout.LayoutParams(dp2px(w), dp2px(h));
                } else {
                    layoutParams = new ViewGroup.LayoutParams(dp2px(w), dp2px(h));
                }
            }

            layoutParams.width = dp2px(w);
            layoutParams.height = dp2px(h);

            if (layoutParams instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) layoutParams).gravity = (!isVertical ? Gravity.BOTTOM : Gravity.TOP) | (!isHorizontal ? Gravity.END : Gravity.START);
            } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) layoutParams).addRule(isVertical ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
                ((RelativeLayout.LayoutParams) layoutParams).addRule(isHorizontal ? RelativeLayout.ALIGN_PARENT_START : RelativeLayout.ALIGN_PARENT_END);
            } else if (layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).gravity = (!isVertical ? Gravity.BOTTOM : Gravity.TOP) | (!isHorizontal ? Gravity.END : Gravity.START);
            }

            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(
                        (isHorizontal && l != null ? Math.max(dp2px(l), 0) : 0), 
                        (isVertical && t != null ? Math.max(dp2px(t), 0) : 0), 
                        (!isHorizontal && r != null ? Math.max(dp2px(r), 0) : 0), 
                        (!isVertical && b != null ? Math.max(dp2px(b), 0) : 0)
                );
            }

            mLayout.setLayoutParams(layoutParams);

        }

    }



}
