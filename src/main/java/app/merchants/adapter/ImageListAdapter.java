/*
 * Supplies a list or grid with one image row for each entry of a list of image addresses. It
 * inflates the item layout only when no recycled view is given, and keeps the found ImageView in a
 * holder set as the view's tag. Each getView call asks ImageLoader to load that entry's image into
 * the view with its default settings.
 */
package app.merchants.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.merchants.module.main.R;
import app.util2.ImageLoader;

import java.util.List;

public class ImageListAdapter extends BaseAdapter {
    /**
     * Only a reference to the caller's list is kept, so changes to that list show once the adapter
     * is told its data changed.
     */
    public List<String> images;
    public Context context;

    public ImageListAdapter(Context context, List<String> images) {
        this.images = images;
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        // A recycled view already carries its holder, so findViewById runs only once per inflated
        // row.
        if (convertView == null) {
            holder = new ImageViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.retreathistoryimg_item, parent, false);
            ImageViewHolder.setImageView(holder, (ImageView) convertView.findViewById(R.id.img));
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        // The load runs for recycled rows too, so a reused ImageView gets the new entry's image
        // instead of keeping the old one.
        ImageLoader.loadImageWithDefaults(context, images.get(position), ImageViewHolder.getImageView(holder));
        return convertView;
    }

    public class ImageViewHolder {
        public ImageView imageView;

        public static ImageView getImageView(ImageViewHolder holder) {
            return holder.imageView;
        }

        public static ImageView setImageView(ImageViewHolder holder, ImageView imageView) {
            holder.imageView = imageView;
            return imageView;
        }
    }
}
