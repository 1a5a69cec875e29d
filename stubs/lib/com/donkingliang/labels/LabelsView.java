package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for the LabelsView library (not served from a registry reached here): labels as
 * TextViews flowing onto as many lines as they need, with the called members only.
 */
public class LabelsView extends ViewGroup {
    public enum SelectType { NONE, SINGLE, SINGLE_IRREVOCABLY, MULTI }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    private ColorStateList textColor;
    private SelectType selectType = SelectType.NONE;
    private OnLabelClickListener clickListener;

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        if (labels == null) return;
        // The gap between labels is fixed at 6dp here; the LabelsView library reads its word and
        // line margins and its label text attributes from XML, which this stub's constructor
        // ignores.
        int gap = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            MarginLayoutParams params = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, gap, gap);
            label.setLayoutParams(params);
            if (textColor != null) label.setTextColor(textColor);
            label.setText(provider.getLabelText(label, i, labels.get(i)));
            label.setTag(labels.get(i));
            final int position = i;
            label.setOnClickListener(v -> onLabelClick(label, position));
            addView(label);
        }
    }

    private void onLabelClick(TextView label, int position) {
        if (selectType != SelectType.NONE && !(label.isSelected() && selectType == SelectType.SINGLE_IRREVOCABLY)) {
            boolean select = !label.isSelected();
            if (selectType != SelectType.MULTI) {
                for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(false);
            }
            label.setSelected(select);
        }
        if (clickListener != null) clickListener.onLabelClick(label, label.getTag(), position);
    }

    public void setLabelTextColor(ColorStateList color) {
        textColor = color;
        for (int i = 0; i < getChildCount(); i++) ((TextView) getChildAt(i)).setTextColor(color);
    }

    public void setSelectType(SelectType type) {
        selectType = type;
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        clickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) maxWidth = Integer.MAX_VALUE;
        int x = 0, y = 0, lineHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams p = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + p.rightMargin, h = child.getMeasuredHeight() + p.bottomMargin;
            if (x > 0 && x + w > maxWidth) {
                y += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            x += w;
            width = Math.max(width, x);
            lineHeight = Math.max(lineHeight, h);
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams p = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + p.rightMargin;
            lineHeight = Math.max(lineHeight, h + p.bottomMargin);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
