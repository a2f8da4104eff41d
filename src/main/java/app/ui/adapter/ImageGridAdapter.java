/*
 * Shows a grid of picked images followed by an add cell, capped at maxCount cells. getCount gives
 * one cell per image plus the add cell, until the list holds exactly maxCount images; then the add
 * cell is dropped. Each image cell's remove button reports its position to OnRemoveListener, and
 * the add cell forwards clicks to addClickListener. Images flagged as http load from their
 * original URI; the others show the bitmap they already hold.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.jinxiufeiyi.app.R;

import app.util2.ImageLoader;

import common.app.my.localalbum.bean.LocalFile;

import java.util.List;

/**
 * 图片的adapter
 */

public class ImageGridAdapter extends BaseAdapter {

    /**
     * A limit of zero or less turns off the cap in getCount.
     */
    public int maxCount = 4;
    public Context context;
    public OnRemoveListener removeListener;
    public View.OnClickListener addClickListener;
    public List<LocalFile> images;

    public ImageGridAdapter(Context context, OnRemoveListener removeListener, View.OnClickListener addClickListener, int maxCount, List<LocalFile> images) {
        this.context = context;
        this.removeListener = removeListener;
        this.addClickListener = addClickListener;
        this.maxCount = maxCount;
        this.images = images;

    }

    @Override
    public int getCount() {

        // A null list still yields one cell, the add cell.
        if (images == null) {
            return 1;
        }
        // For example, with maxCount 4, three images give 4 cells (three images plus add), while
        // four images give 4 cells with no add cell.
        if (maxCount > 0) {
            if (images.size() == maxCount) {
                return maxCount;
            }
        }
        return images.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers must read images from the list rather than
        // through the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ImageGridViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.bug_submit_img_item, null);
            holder = new ImageGridViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.image_iv);
            holder.removeButton = (ImageButton) convertView.findViewById(R.id.remove_btn);
            convertView.setTag(holder);
        } else {
            holder = (ImageGridViewHolder) convertView.getTag();
        }

        // Rebound on every call so that a recycled cell removes its current position; on the add
        // cell the button is hidden below.
        holder.removeButton.setOnClickListener(v -> {
            if (removeListener != null) {
                removeListener.onRemove(position);
            }
        });
        // the last cell (or the only one when there are no images) is the "add" button
        if (images == null || position == images.size()) {
            holder.image.setImageResource(R.mipmap.skill_img_add);
            holder.image.setOnClickListener(addClickListener);
            holder.removeButton.setVisibility(View.GONE);
            if (maxCount > 0) {
                if (position == maxCount) {
                    holder.image.setVisibility(View.GONE);
                }
            }

        } else {
            holder.removeButton.setVisibility(View.VISIBLE);
            // Clears any add-cell listener that a recycled view may still carry.
            holder.image.setOnClickListener(null);
            if (images.get(position).ishttp()) {
                // Loads into the ImageView with an empty bitmap callback.
                ImageLoader.loadBitmapWithoutError(context, images.get(position).getOriginalUri(), holder.image, bitmap -> { });
            } else {
                holder.image.setImageBitmap(images.get(position).getBitmap());
            }
        }
        return convertView;
    }

    public class ImageGridViewHolder {
        public ImageView image;
        public ImageButton removeButton;
    }

    /**
     * Receives the grid position of the image whose remove button was clicked; the caller updates
     * the list.
     */
    public interface OnRemoveListener {
        void onRemove(int position);
    }

}
