/*
 * Unlike the SDK, payV2 opens no payment or loading screen whatever showLoading says, and a paid
 * answer's result is the order string itself rather than the SDK's payment response.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Billing stand-in for the payment SDK's PayTask. payV2 answers unpaid (resultStatus 6001, the
 * user left the payment) unless a test has called answerPaidForTest(true): then it tells the server
 * stand-in that the order is paid (POST form prepayStr=order to ${bee.server.url}pay_notify) and
 * answers 9000 with the order as result (6002, a network error, when the server cannot be told).
 */
public class PayTask {

    private static volatile boolean sAnswerPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only; no app code calls it. */
    public static void answerPaidForTest(boolean paid) {
        sAnswerPaid = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = "6001";
        String result = "";
        if (sAnswerPaid) {
            try {
                notifyPaid(orderInfo);
                status = "9000";
                result = orderInfo;
            } catch (IOException e) {
                status = "6002";
            }
        }
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", status);
        answer.put("result", result);
        answer.put("memo", "");
        return answer;
    }

    private static void notifyPaid(String orderInfo) throws IOException {
        String base = System.getProperty("bee.server.url", "http://127.0.0.1:8866/");
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "pay_notify").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("prepayStr=" + URLEncoder.encode(orderInfo, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        int code = connection.getResponseCode();
        connection.disconnect();
        if (code / 100 != 2) {
            throw new IOException("pay_notify answered " + code);
        }
    }
}
