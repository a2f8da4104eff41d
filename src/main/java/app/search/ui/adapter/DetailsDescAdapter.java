/*
 * Binds a list of description images, each scaled to a fixed target width with its aspect ratio
 * kept. Each row's ImageView height is computed from the image's stored width and height before
 * the URL is handed to ImageLoader. Rows are recycled through a holder stored as the view's tag,
 * so each item layout is inflated once. Counts and items are read live from the list given to the
 * constructor.
 */
package app.search.ui.adapter;

import app.util2.ImageLoader;

import OooO0oo.OooOoo0.OooO00o.o00O00o.IdRes;
import OooO0oo.OooOoo0.OooO00o.o00O00o.LayoutRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.shop.app.taobaoke.malltab.bean.YunDuodetailsDescBean;

import java.util.List;

public class DetailsDescAdapter extends BaseAdapter {

    private Context context;
    private List<YunDuodetailsDescBean.ImgList> imgList;
    /**
     * The width every image is scaled to, in the same units as the image sizes.
     */
    private float width;

    public DetailsDescAdapter(Context context, List<YunDuodetailsDescBean.ImgList> imgList, float width) {
        this.imgList = imgList;
        this.context = context;
        this.width = width;
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public Object getItem(int position) {
        return imgList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DescViewHolder holder;
        // A new row inflates the item layout once and caches its ImageView in the tag; a recycled
        // row reuses the cached view.
        if (convertView == null) {
            holder = new DescViewHolder();

            convertView = LayoutInflater.from(context).inflate(LayoutRes.yunduodetailsdesc_item_tbk, parent, false);
            holder.setImage((ImageView) convertView.findViewById(IdRes.img));
            convertView.setTag(holder);
        } else {
            holder = (DescViewHolder) convertView.getTag();
        }

        YunDuodetailsDescBean.ImgList img = imgList.get(position);

        // The cast requires the image's parent in the item layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.getImage().getLayoutParams();

        // 按列表宽度等比缩放图片高度
        float f = width / img.getWidth();

        // Both branches set height to height × f, since h − h(1−f) equals h·f. Width 1080 with a
        // 540×400 image gives f = 2 and height 800; width 360 with a 720×1000 image gives f = 0.5
        // and 1000 − 500 = 500. The int cast drops any fraction.
        if (f > 1) {
            layoutParams.height = (int)(img.getHeight() * f);
        } else {
            layoutParams.height = (int)(img.getHeight() - img.getHeight()*(1-f));
        }
        holder.getImage().setLayoutParams(layoutParams);

        ImageLoader.loadImageWithDefaults(context, img.getImgUrl(), holder.getImage());
        return convertView;
    }



    private class DescViewHolder {
        private ImageView image;

        public ImageView getImage() {
            return this.image;
        }

        public ImageView setImage(ImageView image) {
            return this.image = image;
        }
    }

}
