/*
 * Receives WeChat SDK callback intents. onCreate builds the IWXAPI and hands it the launching
 * intent, which dispatches to onReq or onResp. An authorization response has its code posted as a
 * WechatRespEvent on LiveEventBus for whichever screen observes it, and the activity then
 * finishes.
 */
package com.zendetor.job.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.bean.event.WechatRespEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    //微信登录
    private IWXAPI api;

    /**
     * 1、需要在自己的包名下（com.xxxx.xxx） + wxapi包名
     * 2、必须实现IWXAPIEventHandler，否则无法接受微信返回的朋友圈等 信息
     * 3、完成后一定要finish当前activity，否则会卡在当前界面无法走接下来的操作
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types post nothing but still close the activity below.
        if (resp instanceof SendAuth.Resp) {
            String code = ((SendAuth.Resp) resp).code; // 即为所需的code

            // 发送登录
            WechatRespEvent event = new WechatRespEvent();
            event.setLoginSuccess(code);
            LiveEventBus.get(WechatRespEvent.class).post(event);
        }
        // The isFinishing check skips a second finish call.
        if (!isFinishing()) {
            finish();
        }
    }
}
