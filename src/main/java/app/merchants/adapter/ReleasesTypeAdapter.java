package app.merchants.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.shop.app.merchants.merchants.beans.ReleasesPeiZhiTypeBean;

import app.shop.merchant.module.DrawableIds;
import app.shop.merchant.module.IdRes;
import app.shop.merchant.module.LayoutRes;
import app.shop.merchant.module.MipmapRes;

import java.util.List;

/**
 * 发布的类型
 */
public class ReleasesTypeAdapter extends BaseAdapter {

    /**
     * Held by reference. Selection is read from each bean's isSelect on every redraw.
     */
    public List<ReleasesPeiZhiTypeBean> items;
    public Context context;

    public ReleasesTypeAdapter(Context context, List<ReleasesPeiZhiTypeBean> items) {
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
     * Shares the companies_item row layout with RefuseAdapter, so the nameTextView and
     * selectImageView ids must exist in it.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReleasesTypeHolder holder;
        if (convertView == null) {
            holder = new ReleasesTypeHolder();
            convertView = LayoutInflater.from(context).inflate(
                    LayoutRes.companies_item, parent, false);

            holder.nameTextView = (TextView) convertView.findViewById(IdRes.nameTextView);
            holder.selectImageView = (ImageView) convertView.findViewById(IdRes.selectImageView);
            convertView.setTag(holder);
        } else {
            holder = (ReleasesTypeHolder) convertView.getTag();
        }
            ReleasesPeiZhiTypeBean item = items.get(position);
            // Both branches set the icon so recycled rows don't keep a stale tick. The unselected
            // icon here is def_choose, not checkbox_no.
            if(item.isSelect()){
                holder.selectImageView.setImageResource(DrawableIds.checkbox_yes);
            }else{
                holder.selectImageView.setImageResource(MipmapRes.def_choose);
            }
        holder.nameTextView.setText(item.getName());
        return convertView;
    }

    /**
     * Caches the row views looked up once per inflated row.
     */
    public class ReleasesTypeHolder {



        public TextView nameTextView;//名称
        public ImageView selectImageView;

    }


}
