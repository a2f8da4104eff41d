/*
 * Binds share images, each row showing the image plus a selection mark. Each bind loads the bean's
 * image URL through ImageLoader and picks one of two mark drawables from isSelect, so the mark
 * shows whatever isSelect holds at bind time. Views are recycled through a holder kept in the row
 * tag. Counts and items are read live from the list passed to the constructor.
 */
package app.search.ui.adapter;

import app.util2.ImageLoader;

import com.mall.app.search.DrawableRes;
import OooO0oo.OooOoo0.OooO00o.o00O00o.IdRes;
import OooO0oo.OooOoo0.OooO00o.o00O00o.LayoutRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.shop.app.taobaoke.malltab.bean.ShareDetailsBean;

import java.util.List;

public class ShareImageAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is read directly for counts and rows, so a change to it shows once the list view
     * rebinds.
     */
    private List<ShareDetailsBean> shareDetails;

    public ShareImageAdapter(Context context, List<ShareDetailsBean> shareDetails) {
        this.shareDetails = shareDetails;
        this.context = context;
    }

    @Override
    public int getCount() {
        return shareDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return shareDetails.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ShareViewHolder holder;
        // A row is inflated only when no recycled view is offered, and both ImageViews are cached
        // so rebinds skip the lookups.
        if (convertView == null) {
            holder = new ShareViewHolder();

            convertView = LayoutInflater.from(context).inflate(
                    LayoutRes.sharedetails_item_tbk, parent, false);
            holder.setImage((ImageView) convertView.findViewById(IdRes.imgImageView));
            holder.setSelectImage((ImageView) convertView.findViewById(IdRes.selectImageView));

            convertView.setTag(holder);
        } else {
            holder = (ShareViewHolder) convertView.getTag();
        }

        ShareDetailsBean shareDetailsBean = shareDetails.get(position);
        ImageLoader.loadImageWithDefaults(context, shareDetailsBean.getImg(), holder.getImage());
        // The mark is set on every bind, so a recycled row never keeps the mark from its last
        // item.
        holder.getSelectImage().setImageResource(shareDetailsBean.isSelect() ? DrawableRes.c1_tbk : DrawableRes.c2_tbk);
        return convertView;
    }


    private class ShareViewHolder {
        private ImageView image;
        private ImageView selectImage;

        public ImageView getImage() {
            return this.image;
        }

        public ImageView setImage(ImageView image) {
            // The setter returns the view it stores, but the callers here ignore that value.
            return this.image = image;
        }

        public ImageView getSelectImage() {
            return this.selectImage;
        }

        public ImageView setSelectImage(ImageView selectImage) {
            return this.selectImage = selectImage;
        }
    }

}
