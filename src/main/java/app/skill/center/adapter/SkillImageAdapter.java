/*
 * Displays a list of image URLs, held by reference, as fixed-height thumbnails loaded through
 * ImageLoader. Rows are recycled through an ImageHolder kept in the view tag.
 */
package app.skill.center.adapter;

import app.util2.CommonUtils;
import app.util2.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jinxiufeiyi.app.R;

import java.util.List;

public class SkillImageAdapter extends BaseAdapter {
   public List<String> imageUrls;
   public LayoutInflater inflater;
   public Context context;

   public int getCount() {
      return this.imageUrls.size();
   }

   public Object getItem(int position) {
      return this.imageUrls.get(position);
   }

   public long getItemId(int position) {
      return (long)position;
   }

   public View getView(int position, View convertView, ViewGroup parent) {
      SkillImageAdapter.ImageHolder holder;
      View view;
      if (convertView == null) {
         holder = new SkillImageAdapter.ImageHolder();
         // Inflating against parent without attaching keeps the layout's own parameters, which the
         // height override below edits.
         view = this.inflater.inflate(R.layout.skill_center_img_item, parent, false);
         holder.imageView = view.findViewById(R.id.img);
         view.setTag(holder);
      } else {
         view = convertView;
         holder = (SkillImageAdapter.ImageHolder)convertView.getTag();
      }

      // Turning off adjustViewBounds and forcing the height to 100dp on every bind keeps all
      // cells, recycled ones included, the same height whatever the image size.
      holder.imageView.setAdjustViewBounds(false);
      ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
      lp.height = CommonUtils.dpToPx(this.context, 100.0F);
      holder.imageView.setLayoutParams(lp);
      String url = this.imageUrls.get(position);
      ImageLoader.loadImageWithDefaults(this.context, url, holder.imageView);
      return view;
   }

   /**
    * The inflater is created once here and reused by getView.
    */
   public SkillImageAdapter(Context context, List<String> imgList) {
      this.imageUrls = imgList;
      this.context = context;
      this.inflater = LayoutInflater.from(context);
   }

   public class ImageHolder {
      public ImageView imageView;
   }
}
