package app.merchants.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.shop.app.merchants.merchants.beans.RetreatHistoryBean;

import app.util2.ImageLoader;
import common.app.my.Photo;
import common.app.ui.view.NoScrollGridView;

import app.shop.merchant.module.IdRes;
import app.shop.merchant.module.LayoutRes;
import app.callback.IntStringCallback;

import java.util.List;

/**
 * 退款记录
 */
public class RetreatHistoryAdapter extends BaseAdapter {

    /**
     * The caller's list is kept by reference, not copied. Changes to it show only after
     * notifyDataSetChanged, and a null list makes getCount throw.
     */
    public List<RetreatHistoryBean> items;
    public Context context;

    public RetreatHistoryAdapter(Context context, List<RetreatHistoryBean> items) {
        super();
        this.items = items;
        this.context = context;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows are recycled. Every field is set on each call so a reused row never shows the previous
     * record's name, time, avatar or log.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RetreatHistoryHolder holder;
        if (convertView == null) {
            holder = new RetreatHistoryHolder();
            convertView = LayoutInflater.from(context).inflate(
                    LayoutRes.retreathistory_item, parent, false);

            holder.gridView = (NoScrollGridView) convertView.findViewById(IdRes.gridview);
            holder.iconImageView = (ImageView) convertView.findViewById(IdRes.iconImageView);
            holder.nameTextView = (TextView) convertView.findViewById(IdRes.nameTextView);
            holder.timeTextView = (TextView) convertView.findViewById(IdRes.timeTextView);
            holder.descTextView = (TextView) convertView.findViewById(IdRes.descTextView);
            convertView.setTag(holder);
        } else {
            holder = (RetreatHistoryHolder) convertView.getTag();
        }
        // Declared final so the picture click listener below can read this record's pictures.
        final RetreatHistoryBean item = items.get(position);
        // Rows without pictures get an empty grid with no click listener.
        if(item.getPics()!=null){
            holder.gridView.setAdapter(new ImageListAdapter(context,item.getPics()));

            // Tapping a thumbnail opens Photo with the record's full picture list and the tapped
            // index, so the viewer starts on that picture.
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent(context, Photo.class);
                    intent.putExtra("images",item.getPics());
                    intent.putExtra("position",i);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.gridView.setAdapter(null);
            holder.gridView.setOnItemClickListener(null);
        }
        ImageLoader.loadImageWithDefaults(context, item.getAvatar(), holder.iconImageView);
        holder.nameTextView.setText(item.getName());
        holder.timeTextView.setText(item.getFormat_time());
        // The log string is parsed as HTML, so any markup in it shows as styling rather than
        // literal tags.
        holder.descTextView.setText(Html.fromHtml(item.getLog_str()));
        return convertView;
    }

    /**
     * Caches the row's views so findViewById runs only when a row is first inflated.
     */
    public class RetreatHistoryHolder {


        public NoScrollGridView gridView;//图片
        public ImageView iconImageView;//头像
        public TextView nameTextView;
        public TextView timeTextView;
        public TextView descTextView;



    }


    public void setNoticeListener(IntStringCallback callback) {

    }
}
