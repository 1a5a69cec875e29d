package com.zendetor.job.ui.person.company.details

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.widget.NestedScrollView

class CompanyDetailScrollListener(private val foldHeight: Int, private val activity: CompanyDetailActivity) :
    NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(
        scrollview: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Fade the title bar background in and the title icons from white to dark while scrolling up
        // to foldHeight; a scroll that jumps past it still lands on the fully faded state.
        if (scrollY < foldHeight || oldScrollY < foldHeight) {
            // Example: foldHeight 200, scrollY 50 gives alpha 191, so the bar is light grey and
            // the icons fairly bright; at scrollY 0 alpha is 255.
            val alpha = (1.0 * (foldHeight - minOf(scrollY, foldHeight)) / foldHeight * 255).toInt()
            val barAlpha = 255 - alpha
            activity.cslTitle.setBackgroundColor(Color.argb(barAlpha, barAlpha, barAlpha, barAlpha))
            val color = Color.rgb(alpha, alpha, alpha)
            activity.ivTitleLeft.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            activity.ivTitleRight1.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            activity.ivTitleRight2.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }
}
