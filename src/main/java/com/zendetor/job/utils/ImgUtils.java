/*
 * Loads images into ImageViews with Glide, tied to the given context's lifecycle; the
 * three-argument load falls back to the default company avatar.
 */
package com.zendetor.job.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zendetor.job.R;

public class ImgUtils {
    public static void load(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.drawable.avatat_default_company);
    }

    public static void load(Context context, String url, ImageView imageView, int placeholder) {
        // The placeholder shows while the image loads and stays as the error image if the load
        // fails.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadCircle(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform().placeholder(R.drawable.avatat_default_company)).into(imageView);
    }
}
