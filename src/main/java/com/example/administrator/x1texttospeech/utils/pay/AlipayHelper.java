/*
 * Runs an Alipay payment on a worker thread and hands the result back through the caller's
 * Handler. startPay blocks that thread in payV2, then posts the result map as a Message tagged
 * with the caller's what code, so one Handler can tell several payment flows apart.
 */
package com.example.administrator.x1texttospeech.utils.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayHelper {
    private Activity activity;
    private Handler handler;
    public AlipayHelper(Activity activity, Handler handler){
        this.activity = activity;
        this.handler = handler;
    }
    public void startPay(final String orderInfo, final int what){
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象

                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                Map<String,String> result = alipay.payV2(orderInfo,true);

                // The result can reach the caller only through this message, and msg.obj carries
                // the Map from payV2 as it came back.
                Message msg = new Message();
                msg.what = what;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        // 异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
