/*
 * Runs one Alipay payment for an order string on a new thread and reports paid or not paid to a
 * callback on the activity's UI thread; setCallback must be called before start, because the
 * result is delivered without a null check.
 */
package com.valriria.cncplat.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/** Pays an Alipay order off the main thread, as Alipay requires, and calls back on the main thread. */
public class AliPayTask {
    private final Activity activity;
    private final String orderInfo;
    /**
     * Not final, so it can be set after construction; it is read only when the payment ends.
     */
    private AliPayCallback callback;

    public interface AliPayCallback {
        void onSuccess();

        void onFail();
    }

    public AliPayTask(Activity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    public void setCallback(AliPayCallback callback) {
        this.callback = callback;
    }

    public void start() {
        new Thread(() -> {
            // payV2 blocks until the payment flow ends, which is why it runs on its own thread.
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            // "9000" is Alipay's status for a paid order.
            boolean paid = "9000".equals(result.get("resultStatus"));
            activity.runOnUiThread(() -> {
                // Any other status, including a cancel or a missing resultStatus key, counts as a
                // failure.
                if (paid) {
                    callback.onSuccess();
                } else {
                    callback.onFail();
                }
            });
        }).start();
    }
}
