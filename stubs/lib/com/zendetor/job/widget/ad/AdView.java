package com.zendetor.job.widget.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad view (the ad service is not rebuilt here): it takes the company's ad model
 * and shows nothing.
 */
public class AdView extends View {
    private int position;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
