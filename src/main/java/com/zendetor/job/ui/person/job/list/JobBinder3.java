/*
 * Fills one job row of a list from a JobBean.Items entry. convert walks the row from top to
 * bottom: salary colour and text, padding, new and part-time tags, title and distance, then a chip
 * row built from region, trading area, experience and education. After those come the refresh
 * time, the company logo and the company badges. Because rows are recycled, each branch sets both
 * the shown and the hidden state of the views it touches. The company name's maximum width is set
 * last, once badge text and visibility are final, so the name leaves room for the badges beside
 * it.
 */
package com.zendetor.job.ui.person.job.list;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.google.gson.internal.LinkedTreeMap;
import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.databinding.ItemPosition3Binding;
import com.zendetor.job.utils.CompanyWidthUtils;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.FormatDateUtils;
import com.zendetor.job.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds rows whose items are JobBean.Items, inflating an ItemPosition3Binding for each new row
 * view.
 */
public class JobBinder3 extends QuickViewBindingItemBinder<JobBean.Items, ItemPosition3Binding> {

    @Override
    public void convert(BinderVBHolder<ItemPosition3Binding> holder, JobBean.Items data) {
        ItemPosition3Binding binding = holder.getViewBinding();
        // With no minor colour set, the salary takes the default colour back from a recycled view.
        if (!TextUtils.isEmpty(data.getMinor_color())) {
            binding.tvSalary.setTextColor(MyUtils.parseColor(data.getMinor_color()));
        } else {
            binding.tvSalary.setTextColor(getContext().getResources().getColor(R.color.color_FF6000));
        }
        // Only the first item gets a 10dp top gap; every row keeps 10dp sides and an 8dp bottom,
        // so rows are spaced by the bottom padding alone.
        if (data.isFirst()) {
            binding.getRoot().setPadding(DensityUtil.dp2px(getContext(), 10), DensityUtil.dp2px(getContext(), 10), DensityUtil.dp2px(getContext(), 10), DensityUtil.dp2px(getContext(), 8));
        } else {
            binding.getRoot().setPadding(DensityUtil.dp2px(getContext(), 10), 0, DensityUtil.dp2px(getContext(), 10), DensityUtil.dp2px(getContext(), 8));
        }
        // The outer tag container shows when either tag applies, so a row that is both new and
        // part-time shows both tags; work type 2 is what counts as part-time.
        boolean isNew = data.isNewly();
        boolean isPartTime = data.getWork_type() == 2;
        if (isNew || isPartTime) {
            binding.label.cslLabel.setVisibility(View.VISIBLE);
            binding.label.labelNew.cslLabel.setVisibility(isNew ? View.VISIBLE : View.GONE);
            binding.label.labelPartTime.cslLabel.setVisibility(isPartTime ? View.VISIBLE : View.GONE);
        } else {
            binding.label.cslLabel.setVisibility(View.GONE);
        }
        //职位名字
        binding.tvTitle.setText(data.getTitle());
        // -1 is the no-distance value; any other distance is formatted and shown in grey.
        if (data.getDistance() != -1) {
            binding.tvRecommend.setVisibility(View.VISIBLE);
            binding.tvRecommend.setText(FormatDateUtils.formatDistance(data.getDistance()));
            binding.tvRecommend.setTextColor(getContext().getResources().getColor(R.color.color_BBBBBB));
        } else {
            binding.tvRecommend.setVisibility(View.GONE);
        }
        //薪资显示 ,6000-8000/月
        binding.tvSalary.setText(data.getSalary_display());

        //绑定tag数据集合,也就是区域、商圈、经验、学历数据
        List<CodeValueBean> labels = new ArrayList<>();
        // Chips appear in the fixed order region, trading area, experience, education, and each is
        // skipped when its text is empty.
        String region = SystemConst.getResumeRegionName(data.getRegion());
        if (!TextUtils.isEmpty(region)) {
            labels.add(new CodeValueBean(region, region));
        }
        if (data.getTrading_area() != null && !TextUtils.isEmpty(data.getTrading_area().getName())) {
            labels.add(new CodeValueBean(data.getTrading_area().getName(), data.getTrading_area().getName()));
        }
        String work_years_value = data.getWork_years_value();
        if (!TextUtils.isEmpty(work_years_value)) {
            // A bare "不限" gets its category prefixed, so experience shows "经验不限" and education
            // shows "学历不限", which tells the two apart.
            if (work_years_value.equals("不限")) {
                work_years_value = "经验" + work_years_value;
            }
            labels.add(new CodeValueBean(work_years_value, work_years_value));
        }
        String edu_value = data.getEdu_value();
        if (!TextUtils.isEmpty(edu_value)) {
            if (edu_value.equals("不限")) {
                edu_value = "学历" + edu_value;
            }
            labels.add(new CodeValueBean(edu_value, edu_value));
        }
        // With no chips, the whole chip row is hidden rather than left as an empty gap.
        if (labels.size() == 0) {
            binding.lvInfo.setVisibility(View.GONE);
        } else {
            binding.lvInfo.setVisibility(View.VISIBLE);
            // The callback styles every chip TextView with a light rounded background and 11sp
            // text, and returns the value as the shown text; code and value are the same string
            // here.
            binding.lvInfo.setLabels(labels, (label, position, data1) -> {
                label.setPadding(DensityUtil.dp2px(getContext(), 8), DensityUtil.dp2px(getContext(), 3), DensityUtil.dp2px(getContext(), 8), DensityUtil.dp2px(getContext(), 3));
                GradientDrawable gd = new GradientDrawable();
                gd.setCornerRadius(DensityUtil.dp2px(getContext(), 2));
                gd.setColor(getContext().getResources().getColor(R.color.color_F5F5F5));
                label.setBackground(gd);
                label.setTextColor(getContext().getResources().getColor(R.color.color_666666));
                label.setTextSize(11);
                return data1.getValue();
            });
        }
        //刷新时间
        binding.tvTime.setText(FormatDateUtils.getRelativeTime(data.getInfo_updated_at()));
        // A new 1dp light rounded border is set behind the logo on each bind.
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(DensityUtil.dp2px(getContext(), 2));
        gd.setStroke(DensityUtil.dp2px(getContext(), 1), getContext().getResources().getColor(R.color.color_E5E5E5));
        binding.ivCompany.setBackground(gd);
        // The logo arrives either as a JSON object parsed by Gson into a LinkedTreeMap holding a
        // "url" key, or as a plain value that is loaded directly. A map without "url" shows the
        // default logo.
        if (data.getCompany().getLogo() instanceof LinkedTreeMap) {
            LinkedTreeMap logo = (LinkedTreeMap) data.getCompany().getLogo();
            if (logo.containsKey("url")) {
                Glide.with(getContext()).load(logo.get("url")).placeholder(R.drawable.avatat_default_company).into(binding.ivCompany);
            } else {
                Glide.with(getContext()).load(R.drawable.avatat_default_company).into(binding.ivCompany);
            }
        } else {
            Glide.with(getContext()).load(data.getCompany().getLogo()).placeholder(R.drawable.avatat_default_company).into(binding.ivCompany);
        }
        binding.tvCompany.setText(data.getCompany_name());
        // Service and auth badges are styled before their visibility is decided, so they are
        // styled even when hidden; the label badge is styled only when it will show.
        setLabelStyle(binding.tvService, 1);
        setLabelStyle(binding.tvAuth, 2);
        // Service and auth badges never show together: the service badge wins, and the auth badge
        // appears only for non-service rows whose company is VIP.
        if (data.getIs_service() == 1) {
            binding.tvService.setVisibility(View.VISIBLE);
            binding.tvAuth.setVisibility(View.GONE);
        } else {
            binding.tvService.setVisibility(View.GONE);
            binding.tvAuth.setVisibility(data.getCompany().isIs_vip() ? View.VISIBLE : View.GONE);
        }
        // Company label codes are translated through SystemConst.getLabel; an empty code or an
        // empty translation hides the label.
        String companyLabel = data.getCompany().getLabels();
        if (!TextUtils.isEmpty(companyLabel)) {
            companyLabel = SystemConst.getLabel(companyLabel);
        }
        if (TextUtils.isEmpty(companyLabel)) {
            binding.tvLabel.setVisibility(View.GONE);
        } else {
            setLabelStyle(binding.tvLabel, 3);
            binding.tvLabel.setText(companyLabel);
            binding.tvLabel.setVisibility(View.VISIBLE);
        }
        Log.d("TAG", "convert: " + binding.tvLabel.getWidth());
        // Badge widths are needed during binding, before layout, so the badges are measured.
        binding.tvCompany.setMaxWidth(CompanyWidthUtils.getMaxWidth(getContext(), CompanyWidthUtils.badgeWidth(binding.tvService), CompanyWidthUtils.badgeWidth(binding.tvAuth), CompanyWidthUtils.badgeWidth(binding.tvLabel)));
    }

    /**
     * attachToParent is false because the list adds the row view itself.
     */
    @Override
    public ItemPosition3Binding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int i) {
        return ItemPosition3Binding.inflate(layoutInflater, viewGroup, false);
    }

    /**
     * Gives a badge 4dp by 2dp padding and a 1dp rounded outline, with text in the same colour as
     * the outline; types 1, 2 and 3 each use their own colour. Any other type sets padding only
     * and keeps the view's previous background and text colour.
     */
    public void setLabelStyle(TextView textView, int type) {
        textView.setPadding(DensityUtil.dp2px(getContext(), 4), DensityUtil.dp2px(getContext(), 2), DensityUtil.dp2px(getContext(), 4), DensityUtil.dp2px(getContext(), 2));
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(DensityUtil.dp2px(getContext(), 2));
        switch (type) {
            case 1:
                gd.setStroke(DensityUtil.dp2px(getContext(), 1), getContext().getResources().getColor(R.color.color_0078FF));
                textView.setBackground(gd);
                textView.setTextColor(getContext().getResources().getColor(R.color.color_0078FF));
                break;
            case 2:
                gd.setStroke(DensityUtil.dp2px(getContext(), 1), getContext().getResources().getColor(R.color.color_DBA849));
                textView.setBackground(gd);
                textView.setTextColor(getContext().getResources().getColor(R.color.color_DBA849));

                break;
            case 3:
                gd.setStroke(DensityUtil.dp2px(getContext(), 1), getContext().getResources().getColor(R.color.color_12ADA9));
                textView.setBackground(gd);
                textView.setTextColor(getContext().getResources().getColor(R.color.color_12ADA9));
                break;
            default:
                break;
        }
    }
}
