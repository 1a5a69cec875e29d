/*
 * Handles the subsite-list response for the position release screen. If the region currently
 * chosen in the activity maps to a site id not in the returned list, it clears that region and its
 * displayed text.
 */
package com.zendetor.job.ui.company.position.release;

import com.blankj.utilcode.util.StringUtils;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CompanySubsiteBean;
import com.zendetor.job.databinding.ActivityPositionReleaseBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.List;

/**
 * 获取子站列表 用于区域是否可选的判断
 */
class SiteListCallback extends BaseActivity<MainViewModel, ActivityPositionReleaseBinding>.OnCallback<CompanySubsiteBean> {
    final CompanyPositionReleaseActivity activity;

    SiteListCallback(CompanyPositionReleaseActivity owner) {
        // A qualified superclass constructor call binds this inner callback to the owning activity
        // as its enclosing instance.
        owner.super();
        activity = owner;
    }


    @Override
    public void onSuccess(CompanySubsiteBean data) {
        List<CompanySubsiteBean.SITELIST> siteList = data.getSITE_LIST();
        // A null or empty list, or no region chosen, leaves the selection untouched. mRegionId
        // must parse as an integer here.
        if (siteList != null && siteList.size() > 0 && !StringUtils.isEmpty(activity.mRegionId)) {
            int siteId = SystemConst.getSiteIdByRegion(Integer.parseInt(activity.mRegionId));
            boolean isIn = false;
            for (CompanySubsiteBean.SITELIST site : siteList) {
                if (site.getId() == siteId) {
                    isIn = true;
                    break;
                }
            }
            if (!isIn) {
                activity.mRegionId = "";
                activity.binding.positionArea.tvInfoValue.setText("");
            }
        }
    }
}
