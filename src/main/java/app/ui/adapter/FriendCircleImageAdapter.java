/*
 * Shows a list of image URLs as cells holding one ImageView each, loading each URL with the image
 * loader's default settings. Rows reuse recycled views through a holder kept in the tag. When
 * singleImage is set, every cell's layout params are widened to match the parent and given a fixed
 * height from the dp_150 dimension before loading.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jinxiufeiyi.app.R;

import app.util2.ImageLoader;

import java.util.List;

public class FriendCircleImageAdapter extends BaseAdapter {

    public List<String> urls;
    public Context context;
    /**
     * Fixed for the life of the adapter, so every cell, recycled or new, gets the same sizing.
     */
    public boolean singleImage;

    public FriendCircleImageAdapter(Context context, List<String> urls, boolean singleImage) {
        this.urls = urls;
        this.context = context;
        this.singleImage = singleImage;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendCircleImageViewHolder holder;
        View resultView;
        if (convertView == null) {
            holder = new FriendCircleImageViewHolder();
            resultView = LayoutInflater.from(context).inflate(R.layout.friendcircleimg_item, parent, false);
            holder.setImage(resultView.findViewById(R.id.img));
            resultView.setTag(holder);
        } else {
            holder = (FriendCircleImageViewHolder) convertView.getTag();
            resultView = convertView;
        }

        // Layout params are changed only when this is true; otherwise the sizes from
        // friendcircleimg_item are kept.
        if (singleImage) {
            ViewGroup.LayoutParams lp = holder.getImage().getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // getDimension returns pixels as a float for the current density, and the cast
            // truncates it, so 412.5 px becomes 412.
            lp.height = (int) (context.getResources().getDimension(R.dimen.dp_150));
            holder.getImage().setLayoutParams(lp);
        }
        ImageLoader.loadImageWithDefaults(context, urls.get(position), holder.getImage());
        return resultView;
    }

    public class FriendCircleImageViewHolder {
        public ImageView image;

        ImageView getImage() {
            return image;
        }

        ImageView setImage(ImageView image) {
            this.image = image;
            return image;
        }
    }
}
