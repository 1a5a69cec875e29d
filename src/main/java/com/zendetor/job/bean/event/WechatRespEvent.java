package com.zendetor.job.bean.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * WeChat's answer to a login request: the code, or null when the user cancelled.
 */
public class WechatRespEvent implements LiveEvent {
    /**
     * Carried on LiveEventBus; the field is handed on as it arrives.
     */
    private String loginSuccess;

    public String getLoginSuccess() { return loginSuccess; }
    public void setLoginSuccess(String loginSuccess) { this.loginSuccess = loginSuccess; }
}
