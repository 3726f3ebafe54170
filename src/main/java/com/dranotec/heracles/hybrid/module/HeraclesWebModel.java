/*
 * Lets uni-app JavaScript create, position, script, reload and destroy native WebViews laid over
 * the top activity's content view, each keyed by a caller-chosen viewId. create builds and
 * registers a WebView, then calls update to build its layout params, and only then attaches it.
 * The later calls look the view up by viewId in a map held by this module instance. Each method
 * runs on the UI thread and returns silently when there is no top activity, a required option is
 * missing, or the id is unknown.
 */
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


    // Holds each WebView from create until destroy; create ignores an id that is already present,
    // so an id maps to at most one view.
    private final Map<String, WebView> webViews = new HashMap<>();

    // Converts dp to pixels with the system display density, adding 0.5 before truncating to round
    // to nearest; for example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.
    public static int dp2px(float dpValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    // Cache mode is set twice here, and the later LOAD_NO_CACHE call is the one that takes effect.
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
        // This is a static WebView setting, so it applies to every WebView in the process, not
        // only the one passed in.
        WebView.setWebContentsDebuggingEnabled(false);
        webView.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    // Requires a non-empty viewId and url plus width and height of at least 1; any other input
    // leaves nothing created.
    @UniJSMethod(uiThread = true)
    public void create(JSONObject options) {
        Activity activity = HeraclesProcessManager.getInstance().getTopActivity();
        if (null == activity) return;

        String viewId = options.getString("viewId");
        String pageUrl = options.getString("url");

        Integer viewWidth = options.getInteger("width");
        Integer viewHeight = options.getInteger("height");

        if (TextUtils.isEmpty(viewId) || TextUtils.isEmpty(pageUrl)) return;
        if (viewWidth == null || viewWidth < 1 || viewHeight == null || viewHeight < 1) return;
        if (webViews.containsKey(viewId)) return;

        ViewGroup parent = activity.findViewById(android.R.id.content);
        WebView webView = new WebView(parent.getContext());

        initSettings(webView);
        webView.loadUrl(pageUrl);

        // The view must be in the map before update runs, because update finds it by viewId and
        // would otherwise return without setting layout params.
        webViews.put(viewId, webView);

        // Because width and height are known to be present, update always builds layout params
        // here, which the next line reads back through getLayoutParams.
        update(options);

        parent.addView(webView, webView.getLayoutParams());
    }


    @UniJSMethod(uiThread = true)
    public void destroy(JSONObject options) {
        Activity activity = HeraclesProcessManager.getInstance().getTopActivity();
        if (null == activity) return;

        String viewId = options.getString("viewId");
        if (TextUtils.isEmpty(viewId)) return;

        // Removing from the map first means a repeated destroy for the same id finds nothing and
        // returns early.
        WebView webView = webViews.remove(viewId);
        if (null == webView) return;

        ViewGroup parent = activity.findViewById(android.R.id.content);
        parent.removeView(webView);

        // Detaches from the content view before destroying, so no destroyed WebView stays in the
        // view hierarchy.
        webView.destroy();
    }


    @UniJSMethod(uiThread = true)
    public void interact(JSONObject options) {
        Activity topActivity = HeraclesProcessManager.getInstance().getTopActivity();
        if (null == topActivity) return;

        String viewId = options.getString("viewId");
        String script = options.getString("script");
        if (TextUtils.isEmpty(viewId) || TextUtils.isEmpty(script)) return;

        WebView webView = webViews.get(viewId);
        if (null == webView) return;

        // The script's result is passed to an empty callback and discarded; callers get no return
        // value.
        webView.evaluateJavascript(script, s -> {
        });

    }


    @UniJSMethod(uiThread = true)
    public void refresh(JSONObject options) {
        Activity topActivity = HeraclesProcessManager.getInstance().getTopActivity();
        if (null == topActivity) return;

        String viewId = options.getString("viewId");
        if (TextUtils.isEmpty(viewId)) return;

        WebView webView = webViews.get(viewId);
        if (null == webView) return;

        // Reloads the page already loaded, whereas reload below loads a new url supplied in the
        // options.
        webView.reload();
    }


    @UniJSMethod(uiThread = true)
    public void reload(JSONObject options) {
        Activity topActivity = HeraclesProcessManager.getInstance().getTopActivity();
        if (null == topActivity) return;

        String viewId = options.getString("viewId");
        String pageUrl = options.getString("url");
        if (TextUtils.isEmpty(viewId) || TextUtils.isEmpty(pageUrl)) return;

        WebView webView = webViews.get(viewId);
        if (null == webView) return;

        webView.loadUrl(pageUrl);
    }



    // Applies only the options that are present, except the background: when neither transparent
    // nor a parsable color is given, the background is reset to transparent on every call.
    @UniJSMethod(uiThread = true)
    public void update(JSONObject options) {
        Activity activity = HeraclesProcessManager.getInstance().getTopActivity();
        if (null == activity) return;

        String viewId = options.getString("viewId");
        if (TextUtils.isEmpty(viewId)) return;
        
        WebView webView = webViews.get(viewId);
        if (null == webView) return;

        // The option key is spelled "visiable"; 0 hides the view with GONE, and any other number
        // shows it.
        Integer visible = options.getInteger("visiable");
        if (visible != null) {
            webView.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
        }

        Integer showIndicator = options.getInteger("showIndicator");
        // Only the value 1 turns on both scroll bars; any other number turns both off.
        if (showIndicator != null) {
            webView.setVerticalScrollBarEnabled(showIndicator == 1);
            webView.setHorizontalScrollBarEnabled(showIndicator == 1);
        }

        // transparent equal to 1 forces a transparent background; otherwise the color string is
        // parsed, and a missing or unparsable color also falls back to transparent.
        Integer transparent = options.getInteger("transparent");
        if (transparent != null) {
            if (transparent == 1) {
                webView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                String color = options.getString("color");
                if (!TextUtils.isEmpty(color)) {
                    try {
                        webView.setBackgroundColor(Color.parseColor(color));
                    } catch (IllegalArgumentException e) {
                        webView.setBackgroundColor(Color.TRANSPARENT);
                    }
                } else {
                    webView.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        } else {
            String color = options.getString("color");
            if (!TextUtils.isEmpty(color)) {
                try {
                    webView.setBackgroundColor(Color.parseColor(color));
                } catch (IllegalArgumentException e) {
                    webView.setBackgroundColor(Color.TRANSPARENT);
                }
            } else {
                webView.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        Integer width = options.getInteger("width");
        Integer height = options.getInteger("height");
        Integer bottom = options.getInteger("bottom");
        Integer top = options.getInteger("top");
        Integer right = options.getInteger("right");
        Integer left = options.getInteger("left");

        // isVertical means anchored to the top and isHorizontal means anchored to the start. A top
        // of 0 or more, or a negative bottom, anchors to the top; with neither, the view anchors
        // to the bottom. For example, with only bottom=20 the view sits at the bottom with a 20dp
        // bottom margin.
        boolean isVertical = false;
        boolean isHorizontal = false;

        if (bottom!=null && bottom<0) isVertical = true;
        if (top!=null && top>=0) isVertical = true;
        if (right!=null && right<0) isHorizontal = true;
        if (left!=null && left>=0) isHorizontal = true;

        // Size and position change only when both width and height are given; offsets sent without
        // a size are ignored.
        if (width!=null && height!=null){

            ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
            // A view not yet attached has no params, so the type is chosen to match the content
            // view's class, letting gravity or rules and margins take effect there.
            if (null == layoutParams) {
                ViewGroup nativeLayout = activity.findViewById(android.R.id.content);
                if (nativeLayout instanceof FrameLayout) {
                    layoutParams = new FrameLayout.LayoutParams(dp2px(width), dp2px(height));
                } else if (nativeLayout instanceof RelativeLayout) {
                    layoutParams = new RelativeLayout.LayoutParams(dp2px(width), dp2px(height));
                } else if (nativeLayout instanceof LinearLayout) {
                    layoutParams = new LinearLayout.LayoutParams(dp2px(width), dp2px(height));
                } else {
                    layoutParams = new ViewGroup.LayoutParams(dp2px(width), dp2px(height));
                }
            }

            layoutParams.width = dp2px(width);
            layoutParams.height = dp2px(height);

            // For example, top=10 with no left or right gives TOP | END, placing the view in the
            // top-right corner in a left-to-right layout.
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) layoutParams).gravity = (!isVertical ? Gravity.BOTTOM : Gravity.TOP) | (!isHorizontal ? Gravity.END : Gravity.START);
            } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) layoutParams).addRule(isVertical ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
                ((RelativeLayout.LayoutParams) layoutParams).addRule(isHorizontal ? RelativeLayout.ALIGN_PARENT_START : RelativeLayout.ALIGN_PARENT_END);
            } else if (layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).gravity = (!isVertical ? Gravity.BOTTOM : Gravity.TOP) | (!isHorizontal ? Gravity.END : Gravity.START);
            }

            // Only the edges the view is anchored to get a margin, and negative pixel values are
            // clamped to 0. For example, right=-8 anchors the view to the start, so the right
            // offset itself adds no margin.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(
                        (isHorizontal && left != null ? Math.max(dp2px(left), 0) : 0), 
                        (isVertical && top != null ? Math.max(dp2px(top), 0) : 0), 
                        (!isHorizontal && right != null ? Math.max(dp2px(right), 0) : 0), 
                        (!isVertical && bottom != null ? Math.max(dp2px(bottom), 0) : 0)
                );
            }

            webView.setLayoutParams(layoutParams);

        }

    }



}
