/*
 * Starts a WeChat Pay request from a map of order parameters. The constructor creates the IWXAPI
 * client and registers the app id from Constants, so every later call uses that registration.
 * startWeChatPay first checks that the WeChat client is installed and shows a dialog if it is not.
 * Otherwise it builds a PayReq on a new thread and sends it. The payment outcome does not come
 * back here; WeChat reports it to a separate callback activity.
 */
package com.example.administrator.x1texttospeech.utils.pay;

import android.support.v7.app.AppCompatActivity;

import com.example.administrator.x1texttospeech.Constants;
import com.example.administrator.x1texttospeech.utils.MessageDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class WechatPayHelper {

    private IWXAPI wxApi;
    private AppCompatActivity activity;
    public WechatPayHelper(AppCompatActivity activity){
        this.activity = activity;

        // The same app id is used both to create the client and to register it, and it must match
        // the one the pay result activity uses.
        wxApi = WXAPIFactory.createWXAPI(activity,  Constants.getConstants().getAppId(),true);
        wxApi.registerApp(Constants.getConstants().getAppId());
    }
    /**
     * params must use the lowercase keys read below; for a standard Map an absent key leaves that
     * PayReq field null.
     */
    public void startWeChatPay(final Map<String,String> params){
        //检测是否安装了微信客户端
        if (!wxApi.isWXAppInstalled() && !wxApi.isWXAppInstalled()) {
            new MessageDialog(activity)
                    .setMessage(false, "请您先安装微信客户端").show();
            // Returning here means no request is sent and no thread is started.
            return;
        }

        new Thread(new Runnable() {
            public void run() {
                // Each PayReq field is copied from the key of the same meaning; "package" is
                // stored in packageValue and "sign" in sign.
                PayReq request = new PayReq();
                request.appId = params.get("appid");

                request.partnerId = params.get("partnerid");
                request.prepayId = params.get("prepayid");
                request.nonceStr = params.get("noncestr");
                request.timeStamp = params.get("timestamp");
                request.packageValue = params.get("package");
                request.sign = params.get("sign");
                wxApi.sendReq(request);

                System.out.println("------------------------------appid:" + params.get("appid"));
                System.out.println("------------------------------partnerid:" + params.get("partnerid"));
                System.out.println("------------------------------prepayid:" + params.get("prepayid"));
                System.out.println("------------------------------package:" + params.get("package"));
                System.out.println("------------------------------noncestr:" + params.get("noncestr"));
                System.out.println("------------------------------timestamp:" + params.get("timestamp"));
                System.out.println("------------------------------paySign:" + params.get("sign"));
            }
        }).start();
    }
}
