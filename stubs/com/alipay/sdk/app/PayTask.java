// Stand-in for Alipay's PayTask: Alipay is a billing service that can't be had here. It answers
// unpaid ("6001"); only a test's own call to answerPaid makes it answer paid ("9000").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    public static void answerPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    /**
     * Answers at once with a fixed resultStatus, unlike Alipay's payV2, which runs the payment
     * first.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        return result;
    }
}
