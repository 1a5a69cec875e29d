package com.zendetor.job.utils.click;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Click listeners for views and for the rows of an adapter.
 */
public class ClickUtils {
    /**
     * The adapter and the position of a tapped row or row child.
     */
    public static class AdapterItemClickBean {
        public BaseQuickAdapter<?, ?> adapter;
        public View view;
        public int position;
    }

    public interface OnAdapterItemClick {
        void onClick(AdapterItemClickBean value);
    }

    /**
     * A missing view, as an optional one of a layout style, takes no listener.
     */
    public static void viewClick(View view, View.OnClickListener listener) {
        // Passing null is allowed and does nothing.
        if (view != null) view.setOnClickListener(listener);
    }

    public static void adapterItemClick(BaseQuickAdapter<?, ?> adapter, OnAdapterItemClick listener) {
        // The adapter handed on is the one that saw the click.
        adapter.setOnItemClickListener((a, view, position) -> listener.onClick(bean(a, view, position)));
    }

    public static void adapterItemChildClick(BaseQuickAdapter<?, ?> adapter, OnAdapterItemClick listener) {
        // Fires only for child views whose ids were registered with the adapter as clickable.
        adapter.setOnItemChildClickListener((a, view, position) -> listener.onClick(bean(a, view, position)));
    }

    private static AdapterItemClickBean bean(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        AdapterItemClickBean bean = new AdapterItemClickBean();
        bean.adapter = adapter;
        bean.view = view;
        bean.position = position;
        return bean;
    }
}
