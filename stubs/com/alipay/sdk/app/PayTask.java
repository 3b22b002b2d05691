/*
 * Stand-in for the Alipay SDK's PayTask, a billing service: it lets the pay code run and always
 * answers unpaid. Maven Central serves the real SDK (com.alipay.sdk:alipaysdk-android), but that one
 * pays through Alipay's app or its hosts; billing here stays a stand-in.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** The payment result as the SDK gives it: resultStatus 4000 (payment failed), never 9000. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "订单支付失败");
        return result;
    }
}
