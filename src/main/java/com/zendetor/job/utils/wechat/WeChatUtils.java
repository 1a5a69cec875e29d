/*
 * Sends login and payment requests to WeChat through its open SDK. init must run first to create
 * and register the shared api; until then api is null and both requests only show a toast.
 */
package com.zendetor.job.utils.wechat;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Login and payment through the WeChat SDK; without the WeChat app both requests fail and the user
 * is told.
 */
public class WeChatUtils {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static IWXAPI api;

    public static void init(Context context) {
        // The true argument asks the SDK to check the app's signature.
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    public static void login() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // state is sent with the request and comes back in the auth response.
        req.state = "login";
        if (api == null || !api.sendReq(req)) ToastUtils.showShort("请先安装微信");
    }

    public static void wxPay(String appId, String partnerId, String prepayId, String nonceStr) {
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.packageValue = "Sign=WXPay";
        // Seconds since the epoch, as a decimal string.
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        if (api == null || !api.sendReq(req)) ToastUtils.showShort("支付失败，请先安装微信");
    }
}
