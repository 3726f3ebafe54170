/*
 * Plugin cluster built from a view's context that keeps the view, so the handler can send events
 * and results back to the page it belongs to.
 */
package com.dranotec.heracles.hybrid.webview;

import android.view.View;

import androidx.annotation.NonNull;

import com.dranotec.heracles.hybrid.base.BaseHybridPlugin;
import com.dranotec.heracles.hybrid.base.BasePluginCluster;

import java.util.List;

public class WebViewPluginCluster extends BasePluginCluster {

    private final View view;

    public WebViewPluginCluster(@NonNull View view, @NonNull List<? extends BaseHybridPlugin> plugins) {
        super(view.getContext(), plugins);
        this.view = view;
    }

    @NonNull
    public View getView() {
        return view;
    }

}
