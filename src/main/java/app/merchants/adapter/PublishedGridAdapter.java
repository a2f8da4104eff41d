package app.merchants.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import common.app.my.localalbum.bean.LocalFile;

import app.util2.ImageLoader;

import app.shop.merchant.module.IdRes;
import app.shop.merchant.module.LayoutRes;
import app.shop.merchant.module.MipmapRes;

import java.util.List;

/**
 * Image picker grid. While fewer than maxCount files are chosen, one extra cell after them acts as
 * the add button.
 */
public class PublishedGridAdapter extends BaseAdapter {
    /**
     * Change this through setMaxCount before the grid is shown, because getCount reads it on every
     * layout pass.
     */
    public int maxCount = 9;

    public List<LocalFile> files;
    public Context context;


    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public PublishedGridAdapter(Context context, List<LocalFile> gridList) {

        this.files = gridList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // 未满时多出一个添加按钮
        int gridCount = (files.size() == maxCount) ? maxCount : files.size() + 1;
        return gridCount;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.item_published_grida, parent, false);
            holder = new GridItemHolder();
            holder.imageView = (ImageView) convertView.findViewById(IdRes.item_grida_image);
            convertView.setTag(holder);
        } else {
            holder = (GridItemHolder) convertView.getTag();
        }
        // The cell just past the last file is the add button. Lower positions show the chosen
        // file's image.
        if (position == files.size()) {
            ImageLoader.loadResourceImage(context, MipmapRes.icon_addpic_unfocused, holder.imageView);

            if (position == maxCount) {
                holder.imageView.setVisibility(View.GONE);
            }
        } else {
            ImageLoader.loadImage(context, files.get(position).getOriginalUri(), holder.imageView);
        }
        return convertView;

    }


    public class GridItemHolder {
        public ImageView imageView;

    }
}
