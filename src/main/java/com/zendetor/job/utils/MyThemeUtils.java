/*
 * Paints views in the app's theme colour: text, image tints, rounded button backgrounds and shape
 * outlines all read mMainColorRes.
 */
package com.zendetor.job.utils;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The app's theme colour and the views that take it.
 */
public class MyThemeUtils {
    public static String mMainColor = "#FF6000";
    /**
     * Parsed once when the class loads; assigning mMainColor later leaves this value as it was.
     */
    public static int mMainColorRes = MyUtils.parseColor(mMainColor);

    public static void setTextViewColor(TextView textView) {
        textView.setTextColor(mMainColorRes);
    }

    public static void setImageViewColor(ImageView imageView) {
        // SRC_ATOP keeps the image's own transparency, so its shape stays and only its colour
        // becomes the theme's.
        imageView.setColorFilter(mMainColorRes, PorterDuff.Mode.SRC_ATOP);
    }

    public static void setButtonBackground(View view) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtil.dp2px(view.getContext(), 4));
        drawable.setColor(mMainColorRes);
        view.setBackground(drawable);
    }

    /**
     * Outlines a shape background in the theme colour.
     */
    public static void setShapeStrokeColor(Drawable drawable, int width) {
        // Other kinds of drawable are left as they are; mutate keeps the stroke off other views
        // that share the resource's state.
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable.mutate()).setStroke(width, mMainColorRes);
        }
    }

    public static ColorStateList createColorStateSelectedList(int normal, int selected) {
        // The first matching state set wins, so the selected set comes before the empty one, which
        // matches everything.
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selected, normal});
    }
}
