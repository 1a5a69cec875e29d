/*
 * Binds one row of a resume-delivery list from a ResumeDeliveryBean.Items into an
 * ItemResumeDeliveryBinding. The row shows new and part-time badges, a shortened job title, the
 * delivery date, a row of grey info tags, the viewed state, company badges and an optional
 * video-interview status pill. convert does all of this each time a row is bound, and
 * setVideoApplyStatus styles the interview pill for it. The company name's maximum width is
 * computed only after every badge beside it has had its visibility set.
 */
package com.zendetor.job.ui.chat.resumedelivery;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.ResumeDeliveryBean;
import com.zendetor.job.databinding.ItemResumeDeliveryBinding;
import com.zendetor.job.utils.CompanyWidthUtils;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.FormatDateUtils;
import com.zendetor.job.utils.MyThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class ResumeDeliveryListBinder extends QuickViewBindingItemBinder<ResumeDeliveryBean.Items, ItemResumeDeliveryBinding> {

    @Override
    public ItemResumeDeliveryBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        return ItemResumeDeliveryBinding.inflate(layoutInflater, viewGroup, false);
    }


    @Override
    public void convert(BinderVBHolder<ItemResumeDeliveryBinding> holder, ResumeDeliveryBean.Items data) {
        // A work_type of 2 is what marks a posting as part-time here. The shared label container
        // is shown if either badge applies, and each child badge is then toggled on its own.
        boolean newly = data.getInfo().isNewly();
        boolean partTime = data.getInfo().getWork_type() == 2;
        if (newly || partTime) {
            holder.getViewBinding().label.cslLabel.setVisibility(View.VISIBLE);
            holder.getViewBinding().label.labelNew.cslLabel.setVisibility(newly ? View.VISIBLE : View.GONE);
            holder.getViewBinding().label.labelPartTime.cslLabel.setVisibility(partTime ? View.VISIBLE : View.GONE);
        } else {
            holder.getViewBinding().label.cslLabel.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getInfo().getTitle())) {
            // Titles over 12 characters keep their first 11 and gain "...": a 15-character title
            // becomes 11 characters plus the ellipsis, while a 12-character title is shown whole.
            if (data.getInfo().getTitle().length() > 12) {
                holder.getViewBinding().tvTitle.setText(data.getInfo().getTitle().substring(0, 11) + "...");
            } else {
                holder.getViewBinding().tvTitle.setText(data.getInfo().getTitle());
            }
        } else {
            holder.getViewBinding().tvTitle.setText("");
        }

        // With no update time the date line is hidden. Otherwise the raw string is parsed by
        // FormatDateUtils.getDate and re-rendered by formatDate after a fixed prefix.
        if (TextUtils.isEmpty(data.getUpdated_at())) {
            holder.getViewBinding().tvTime.setVisibility(View.GONE);
        } else {
            holder.getViewBinding().tvTime.setVisibility(View.VISIBLE);
            holder.getViewBinding().tvTime.setText("投递日期: " + FormatDateUtils.formatDate(FormatDateUtils.getDate(data.getUpdated_at())));
        }

        // Each tag is a CodeValueBean whose code and value hold the same string, and the label
        // callback below displays the value. Tags appear in the order region, work years,
        // education, salary.
        List<CodeValueBean> labels = new ArrayList<>();
        // The region code is mapped to a display name through SystemConst; an empty result adds no
        // tag.
        String region = SystemConst.getResumeRegionName(data.getInfo().getRegion());
        if (!TextUtils.isEmpty(region)) {
            labels.add(new CodeValueBean(region, region));
        }

        String year = data.getInfo().getWork_years_value();
        if (!TextUtils.isEmpty(year)) {
            // When the value is the literal "不限", a field word is put in front of it. This lets
            // the tag for work years and the tag for education read differently even though they
            // share the same raw value.
            if (year.equals("不限")) {
                year = "经验" + year;
            }
            labels.add(new CodeValueBean(year, year));
        }
        String education = data.getInfo().getEdu_value();
        if (!TextUtils.isEmpty(education)) {
            if (education.equals("不限")) {
                education = "学历" + education;
            }
            labels.add(new CodeValueBean(education, education));
        }
        String salary = data.getInfo().getSalary_display();
        // Salary is appended with no emptiness check, so it is always the last tag.
        labels.add(new CodeValueBean(salary, salary));
        if (labels.size() == 0) {
            holder.getViewBinding().lvInfo.setVisibility(View.GONE);
        } else {
            holder.getViewBinding().lvInfo.setVisibility(View.VISIBLE);
            // The callback styles each tag view: 8dp horizontal and 3dp vertical padding, a grey
            // background with a 2dp corner radius, grey text at 12sp. It returns the bean's value
            // as the text to show.
            holder.getViewBinding().lvInfo.setLabels(labels, (label, index, data1) -> {
                label.setPadding(DensityUtil.dp2px(getContext(), 8), DensityUtil.dp2px(getContext(), 3), DensityUtil.dp2px(getContext(), 8), DensityUtil.dp2px(getContext(), 3));
                GradientDrawable backDrawable = new GradientDrawable();
                backDrawable.setCornerRadius(DensityUtil.dp2px(getContext(), 2));
                backDrawable.setColor(getContext().getResources().getColor(R.color.color_F5F5F5));
                label.setBackground(backDrawable);
                label.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                label.setTextSize(12);
                return data1.getValue();
            });
        }
        //已查看、未查看状态
        holder.getViewBinding().tvViewState.setVisibility(View.VISIBLE);
        // The text and colour are picked by a substring match on the status string. The unviewed
        // case gets its colour from the theme helper, not a fixed resource.
        if (data.getViewed_status().contains("已查看")) {
            holder.getViewBinding().tvViewState.setText("已查看");
            holder.getViewBinding().tvViewState.setTextColor(getContext().getResources().getColor(R.color.color_BBBBBB));
        }
        if (data.getViewed_status().contains("未查看")) {
            holder.getViewBinding().tvViewState.setText("未查看");
            MyThemeUtils.setTextViewColor(holder.getViewBinding().tvViewState);
        }

        holder.getViewBinding().tvCompany.setText(data.getInfo().getCompany_name());
        ResumeDeliveryBean.Items.Company company = data.getCompany();
        // The service badge needs is_service == 1, and the VIP badge needs is_service == 0 plus
        // isIs_vip. Because of this the two badges are never shown together, and both stay hidden
        // when the company is null.
        holder.getViewBinding().service.cslService.setVisibility(company != null && company.getIs_service() == 1 ? View.VISIBLE : View.GONE);    //公司是否存在服务标识
        //公司是否存在VIP标识
        holder.getViewBinding().auth.cslAuth.setVisibility(company != null &&
                company.getIs_service() == 0 && company.isIs_vip() ? View.VISIBLE : View.GONE);

        // A null company yields an empty label. A non-empty label is translated through
        // SystemConst.getLabel, and the badge shows only if that translation is itself non-empty.
        String companyLabel = company != null ? company.getLabels() : "";
        if (!TextUtils.isEmpty(companyLabel)) {
            companyLabel = SystemConst.getLabel(companyLabel);
        }
        if (TextUtils.isEmpty(companyLabel)) {
            holder.getViewBinding().company.cslCompany.setVisibility(View.GONE);
        } else {
            holder.getViewBinding().company.tvLabel.setText(companyLabel);
            holder.getViewBinding().company.cslCompany.setVisibility(View.VISIBLE);
        }

        // The delete icon must be made visible, and all badges above decided, before this call,
        // because getMaxWidth reads their current visibilities to work out how much room the
        // company name may use.
        holder.getViewBinding().ivPositionDelete.setVisibility(View.VISIBLE);
        holder.getViewBinding().tvCompany.setMaxWidth(CompanyWidthUtils.getMaxWidth(getContext(),
                holder.getViewBinding().service.cslService.getVisibility() == View.VISIBLE,
                holder.getViewBinding().auth.cslAuth.getVisibility() == View.VISIBLE,
                holder.getViewBinding().company.cslCompany.getVisibility() == View.VISIBLE,
                CompanyWidthUtils.badgeWidth(holder.getViewBinding().company.getRoot()),
                holder.getViewBinding().ivPositionDelete.getVisibility() == View.VISIBLE));

        // 在线面试视频状态（0申请中、1已通过、2未通过、3已面试、4已邀约）
        Integer status = data.getVideo_interview_status();
        // A null status hides the pill. Any other value is unboxed to int for setVideoApplyStatus.
        if (status == null) {
            holder.getViewBinding().llVideoStatus.getRoot().setVisibility(View.GONE);
        } else {
            holder.getViewBinding().llVideoStatus.getRoot().setVisibility(View.VISIBLE);
            setVideoApplyStatus(holder.getViewBinding().llVideoStatus.getRoot(), holder.getViewBinding().llVideoStatus.tvVideo, holder.getViewBinding().llVideoStatus.ivVideo, status);
        }
    }

    /**
     * The background, text and tint are set together from the status code. Codes 1 and 4 share the
     * join-room style, and values outside 0–4 match no case and leave the pill as it was.
     */
    private void setVideoApplyStatus(LinearLayout llVideoStatus, TextView tvVideo, ImageView ivIcon, int status) {
        switch (status) {
            case 0:     //0申请中
                llVideoStatus.setBackgroundResource(R.drawable.shape_resume_delivery_apply_ing_tag_bg);
                tvVideo.setText("面试申请中");
                tvVideo.setTextColor(getContext().getResources().getColor(R.color.color_FF6000));
                ivIcon.setColorFilter(getContext().getResources().getColor(R.color.color_FF6000));
                break;
            case 1:     //1已通过
            case 4:     //4已邀约
                llVideoStatus.setBackgroundResource(R.drawable.shape_resume_delivery_apply_join_tag_bg);
                tvVideo.setText("进入面试间");
                tvVideo.setTextColor(getContext().getResources().getColor(R.color.color_0078FF));
                ivIcon.setColorFilter(getContext().getResources().getColor(R.color.color_0078FF));
                break;
            case 2:     //2未通过
                llVideoStatus.setBackgroundResource(R.drawable.shape_resume_delivery_apply_no_tag_bg);
                tvVideo.setText("申请未通过");
                tvVideo.setTextColor(getContext().getResources().getColor(R.color.color_E84C3D));
                ivIcon.setColorFilter(getContext().getResources().getColor(R.color.color_E84C3D));
                break;
            case 3:     //3已面试
                llVideoStatus.setBackgroundResource(R.drawable.shape_resume_delivery_apply_end_tag_bg);
                tvVideo.setText("面试已完成");
                tvVideo.setTextColor(getContext().getResources().getColor(R.color.color_CCCCCC));
                ivIcon.setColorFilter(getContext().getResources().getColor(R.color.color_CCCCCC));
                break;
        }
    }
}
