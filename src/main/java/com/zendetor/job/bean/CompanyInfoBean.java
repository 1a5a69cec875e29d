/*
 * Holds the account's company id, name and contact, its review state, and the assigned adviser
 * card. auth_status reads 0 when the field is missing, and only status 2 has a stated meaning.
 */
package com.zendetor.job.bean;

/**
 * The company account's information; auth_status 2 means the review failed for auth_reason.
 */
public class CompanyInfoBean {
    public int company_id;
    public String name;
    public String contact;
    public int auth_status;
    public String auth_reason;
    public AdminCardBean adminCard;

    public int getCompany_id() { return company_id; }
    public String getName() { return name; }
    public String getContact() { return contact; }
    public int getAuth_status() { return auth_status; }
    public String getAuth_reason() { return auth_reason; }
    public AdminCardBean getAdminCard() { return adminCard; }
}
