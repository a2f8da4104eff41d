/*
 * Adapter for a list or grid that shows one image per URL, in the order of the list passed to the
 * constructor. Each row's ImageView is cached in a ViewHolder stored as the view tag and reused
 * when a row is recycled. Item ids are simply the positions.
 */
package OooO0oo.OooOoo0.OooO00o.oOO00O.commodity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.util2.ImageLoader;

import mall.module.shop.IdRes;
import mall.module.shop.LayoutRes;

import java.util.ArrayList;
import java.util.List;

public class EvaluateImageAdapter extends BaseAdapter {

    public Context context;
    /**
     * The constructor replaces this default list. The count and items are read straight from
     * whatever list was passed in.
     */
    public List<String> imageUrls=new ArrayList<>();

    public EvaluateImageAdapter(Context context,List<String> imageUrls){
        this.imageUrls=imageUrls;
        this.context=context;
    }

    public class ViewHolder{
        public ImageView image;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = null;
        // A new view is inflated only when none is offered for reuse; a recycled view already
        // carries its holder in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(LayoutRes.item_product_evaluateimg, parent, false);
            holder.image=(ImageView) view.findViewById(IdRes.img);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        // The image is loaded on every call because a recycled row can still show the image of its
        // previous position.
        ImageLoader.loadImageWithDefaults(context,imageUrls.get(position),holder.image);
        return view;

    }
}
