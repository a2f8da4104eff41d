/*
 * Shows a list of image URLs in an AdapterView. Each row is inflated once, and its ImageView is
 * kept in a ViewHolder tag so recycled rows can reuse it. ImageLoader fills each row.
 */
package app.zenmelix.evaluate;

import app.util2.ImageLoader;

import com.shop.store.IdRes;
import com.shop.store.LayoutRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class EvaluateImageAdapter extends BaseAdapter {

    public Context context;

    public List<String> images=new ArrayList<>();

    public EvaluateImageAdapter(Context context, List<String> images) {

        // The caller's list is kept by reference, not copied, so the caller's later changes show
        // up in the next getCount and getView calls.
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


        ViewHolder vh;
        if (convertView==null){
            vh=new ViewHolder();
            // attachToRoot is false so the parent's layout params still apply while the
            // AdapterView adds the row itself.
            convertView= LayoutInflater.from(context)
                    .inflate(LayoutRes.item_product_evaluateimg,parent,false);
            vh.image=(ImageView) convertView.findViewById(IdRes.img);
            // A recycled convertView can then skip findViewById.
            convertView.setTag(vh);
        }else {
            vh= (ViewHolder) convertView.getTag();
        }
        // Runs for recycled rows too, so a reused row is reloaded with this position's URL.
        ImageLoader.loadImageWithDefaults(context,images.get(position),vh.image);
        return convertView;
    }

    public static class ViewHolder {
        public ImageView image;
    }
}
