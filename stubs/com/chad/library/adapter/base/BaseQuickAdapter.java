package com.chad.library.adapter.base;

import com.chadnew.library.adapter.base.BaseViewHolder;

import java.util.List;

/** Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter under its com.chad name: the same adapter as com.chadnew's. */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends com.chadnew.library.adapter.base.BaseQuickAdapter<T, K> {
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
