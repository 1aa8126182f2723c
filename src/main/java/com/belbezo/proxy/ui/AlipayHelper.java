/*
 * Runs an Alipay payment and reports its outcome. init stores the Activity and listener in static
 * fields, so it must run before pay; pay calls the blocking SDK on a new thread and posts the
 * result map to a static Handler, which builds a PayResult, calls the listener only on status 9000
 * and shows a toast for every status.
 */
package com.belbezo.proxy.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.belbezo.proxy.bean.PayResult;
import com.belbezo.proxy.callback.CompleteListener;

import java.util.Map;

public class AlipayHelper {
    /**
     * Shared by every pay call; a later init replaces both values even for payments still running,
     * since the handler reads them only when the result arrives.
     */
    private static Activity activity;
    private static CompleteListener listener;
    @SuppressLint("HandlerLeak")
    private final static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    LogUtils.e("", GsonUtils.toJson(msg.obj));
                    // The result map is round-tripped through JSON so Gson can fill PayResult from
                    // its keys.
                    PayResult payResult=GsonUtils.fromJson(GsonUtils.toJson(msg.obj),PayResult.class);
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.e("", resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        listener.onComplete();
                        ToastUtils.showShort(activity.getResources().getString(2131624070));
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils.showShort(activity.getResources().getString(2131624067));
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        ToastUtils.showShort(activity.getResources().getString(2131624065));
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.showShort(activity.getResources().getString(2131624064));
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        ToastUtils.showShort(activity.getResources().getString(2131624068));
                    } else if (TextUtils.equals(resultStatus, "6004")) {
                        ToastUtils.showShort(activity.getResources().getString(2131624066));
                    } else {
                        ToastUtils.showShort(activity.getResources().getString(2131624069));
                    }
                    break;
                }
            }
        }
    };

    public static void pay(String payInfo) {
        // payV2 blocks until the payment ends, so it runs off the calling thread; what = 1 below
        // is the only case handleMessage acts on.
        Runnable payRunnable = () -> {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(activity);
            // 调用支付接口，获取支付结果
            Map<String,String> result = alipay.payV2(payInfo, true);

            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            handler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public static void init(Activity activity, CompleteListener listener) {
        AlipayHelper.activity = activity;
        AlipayHelper.listener = listener;
    }
}
