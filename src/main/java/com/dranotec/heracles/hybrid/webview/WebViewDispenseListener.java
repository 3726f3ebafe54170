/*
 * Receives HybridDispense events; WebViewPluginsHandler implements it to forward them to pages.
 */
package com.dranotec.heracles.hybrid.webview;

import androidx.annotation.NonNull;

import com.dranotec.heracles.hybrid.dispense.HybridDispense;

public interface WebViewDispenseListener {
    void onDispense(@NonNull HybridDispense dispense);
}
