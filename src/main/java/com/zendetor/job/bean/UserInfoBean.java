/*
 * Account data returned by the login, register, user info and type switch calls, and also sent as
 * a LiveEventBus event. For each request, the network interceptor reads token from the stored user
 * info and puts it in the token header.
 */
package com.zendetor.job.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * The logged-in account: type 1 is a job seeker, 2 a company.
 */
public class UserInfoBean implements LiveEvent {
    public int id;
    public int type;
    public String token;
    public String username;
    public String phone;
    public String avatar;
    public String service_num;
    public int company_id;
    public boolean default_pwd;
    public boolean invalid_pwd;
    public boolean resume_safe;

    /**
     * Only type 2 counts as a company; any other value, including an unset 0, returns false.
     */
    public boolean isCompanyAccount() { return type == 2; }
    public int getType() { return type; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getPhone() { return phone; }
    public void setUsername(String username) { this.username = username; }
    public void setService_num(String service_num) { this.service_num = service_num; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public void setCompany_id(int company_id) { this.company_id = company_id; }
    public boolean isDefault_pwd() { return default_pwd; }
    public boolean isInvalid_pwd() { return invalid_pwd; }
}
