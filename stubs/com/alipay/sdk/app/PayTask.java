/*
 * payV2 ignores the order and the loading flag, while Alipay's payV2 runs the order through
 * payment.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Billing stand-in for the Alipay SDK's pay task (payment is not rebuilt): every payment answers
 * unpaid, result status "6001" (cancelled), unless a test's own call has set it to answer paid.
 */
public class PayTask {

    private static volatile boolean answerPaid;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: whether the next payments answer paid ("9000").
     */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", answerPaid ? "9000" : "6001");
        result.put("result", "");
        return result;
    }
}
