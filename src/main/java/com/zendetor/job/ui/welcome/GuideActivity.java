/*
 * Shows the guide images from the app config as full-screen pages and ends with RESULT_OK when the
 * enter button is tapped. The caller starts it through skipTo with its own request code and gets
 * the result back in onActivityResult. Leaving by back returns the platform's default
 * RESULT_CANCELED instead.
 */
package com.zendetor.job.ui.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.databinding.ActivityGuideBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.List;

/**
 * Pages through the config's guide images; the button returns RESULT_OK.
 */
public class GuideActivity extends BaseActivity<MainViewModel, ActivityGuideBinding> {

    public static void skipTo(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, GuideActivity.class), requestCode);
    }

    @Override
    protected ActivityGuideBinding getViewBinding() {
        return ActivityGuideBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // May be null; getItemCount then reports 0 and the pager shows no pages.
        List<String> images = SystemConst.getConfig().getAppGuideImage();
        binding.vpGuide.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Every page is a bare ImageView that fills the pager and crops its image to fill
                // it, which is what lets onBindViewHolder cast itemView back to ImageView.
                ImageView view = new ImageView(parent.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // ViewHolder is abstract, hence the empty anonymous subclass.
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Loading into a recycled view replaces the earlier request for it, so a late
                // image for the view's previous position is not shown.
                Glide.with(holder.itemView).load(images.get(position)).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return images == null ? 0 : images.size();
            }
        });
    }

    @Override
    protected void setListener() {
        binding.btEnter.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    protected void loadData() {
    }
}
