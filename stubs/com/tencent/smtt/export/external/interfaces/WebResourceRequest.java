// Stands in for the Tencent X5 (TBS) request type given to shouldOverrideUrlLoading; the X5
// WebView stand-in fills it from Android's android.webkit.WebResourceRequest.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();
}
