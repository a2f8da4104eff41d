package com.chadnew.library.adapter.base;

import android.util.SparseIntArray;

import com.chadnew.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** Stand-in for BaseRecyclerViewAdapterHelper's multi-type adapter: each item's type picks its row layout. */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    /**
     * An unregistered type gives 0 here; the library returns its not-found value, -404.
     */
    @Override
    protected int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }
}
