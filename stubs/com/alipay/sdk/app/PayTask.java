// Stand-in for the Alipay payment SDK (not served): no payment is made, so every order answers
// resultStatus 6001 (cancelled, unpaid) unless a test sets another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // Only resultStatus is set; Alipay's answer also carries result and memo.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        return result;
    }

    /** For tests only: the status the next payments answer. */
    public static void setResultStatusForTest(String status) {
        resultStatus = status;
    }
}
