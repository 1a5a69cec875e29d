package com.zendetor.job.utils;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;

/**
 * The widest a company name may be so that it and the badges beside it fit on one line.
 */
public class CompanyWidthUtils {
    /**
     * Fixed widths in dp of the service badge, the auth badge and the delete icon in the
     * delivered-resume and detail rows.
     */
    private static final int SERVICE_DP = 32;
    private static final int AUTH_DP = 32;
    private static final int DELETE_DP = 24;

    /**
     * A badge's width as layout will give it: measured now, since binding runs before layout and a
     * recycled badge may report another item's width; 0 when gone.
     */
    public static int badgeWidth(View badge) {
        if (badge.getVisibility() == View.GONE) return 0;
        // UNSPECIFIED lets the badge take its full content width, whatever bounds a previous item
        // left on it.
        badge.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return badge.getMeasuredWidth();
    }

    /**
     * In a job row: the screen less the logo and margins (90dp) and the badges' measured widths.
     */
    public static int getMaxWidth(Context context, int serviceWidth, int authWidth, int labelWidth) {
        // At density 3 on a 1080px screen, 90dp is 270px; with badges of 96px, 96px and 0px the
        // name may take 1080 − 270 − 192 = 618px.
        return ScreenUtils.getAppScreenWidth() - DensityUtil.dp2px(context, 90) - serviceWidth - authWidth - labelWidth;
    }

    /**
     * In a delivered-resume row: the screen less 60dp of margins, the visible badges and the
     * delete icon.
     */
    public static int getMaxWidth(Context context, boolean service, boolean auth, boolean company, int companyWidth, boolean delete) {
        // With service and delete shown but not auth: 60 + 32 + 24 = 116dp, converted once. The
        // company badge's width is in pixels and is subtracted only when shown.
        int dp = 60 + (service ? SERVICE_DP : 0) + (auth ? AUTH_DP : 0) + (delete ? DELETE_DP : 0);
        return ScreenUtils.getAppScreenWidth() - DensityUtil.dp2px(context, dp) - (company ? companyWidth : 0);
    }

    /**
     * On a job's detail page: the screen less the style's base width and the visible badges.
     */
    public static int getJobMaxWidth(Context context, int baseDp, boolean service, boolean auth, boolean company, int companyWidth) {
        // baseDp differs per detail layout style and stands in for the 60dp of the row version.
        int dp = baseDp + (service ? SERVICE_DP : 0) + (auth ? AUTH_DP : 0);
        return ScreenUtils.getAppScreenWidth() - DensityUtil.dp2px(context, dp) - (company ? companyWidth : 0);
    }
}
