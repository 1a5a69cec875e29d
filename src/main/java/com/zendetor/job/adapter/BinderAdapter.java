package com.zendetor.job.adapter;

import com.chad.library.adapter.base.BaseBinderAdapter;

/**
 * A list whose rows are drawn by the binder registered for each item's class.
 */
public class BinderAdapter extends BaseBinderAdapter {
}
