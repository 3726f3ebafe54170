// Stands in for the thread helper of Tencent Cloud Chat TUIKit (TIMCommon).
package com.tencent.qcloud.tuikit.timcommon.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static boolean postOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        return MAIN.postDelayed(runnable, delayMillis);
    }
}
