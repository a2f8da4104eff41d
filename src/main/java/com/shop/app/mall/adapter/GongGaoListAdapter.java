/*
 * Lists notices, one row each, with a title and a formatted time. Rows are recycled through a
 * ViewHolder kept in the view's tag. getView reads each NoticeBean.DataBean in place from the list
 * passed in.
 */
package com.shop.app.mall.adapter;

import app.util2.TimeFormat;

import lib.mall.res.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.fragment.mall.model.NoticeBean;

import java.util.List;

/**
 * 平台公告Adapter
 */
public class GongGaoListAdapter extends BaseAdapter {
    public List<NoticeBean.DataBean> notices;
    public Context context;
    /**
     * Created once in the constructor and reused for every inflated row.
     */
    public LayoutInflater inflater;

    public GongGaoListAdapter(Context context, List<NoticeBean.DataBean> notices) {
        this.context = context;
        this.notices = notices;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object getItem(int i) {
        return notices.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated and bound only when there is no view to reuse. Otherwise the
        // holder stored in the tag is reused.
        if (view == null) {
            view = inflater.inflate(R.layout.gonggao_list_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        NoticeBean.DataBean bean = notices.get(i);
        // For a null bean the row is left as it was, so a recycled view keeps the previous
        // notice's text.
        if (bean != null) {
            holder.mTitle.setText(bean.getTitle());
            // w_time 以秒为单位
            String date = TimeFormat.formatDate(bean.getW_time() * 1000L);
            holder.mTime.setText(date);
        }

        return view;
    }


    /**
     * Holds one notice row's views. ButterKnife.bind fills them through
     * GongGaoListAdapter$ViewHolder_ViewBinding.
     */
    public static class ViewHolder {
        @BindView(R.id.title)
        public TextView mTitle;
        @BindView(R.id.time)
        public TextView mTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
