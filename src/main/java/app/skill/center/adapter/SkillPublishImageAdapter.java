/*
 * Shows the images chosen for publishing, followed by one add tile, up to maxImages. Remote images
 * load from their URI through ImageLoader, and local ones use the bitmap held in LocalFile. Remove
 * and add clicks go to the listeners given at construction, and the adapter never changes the list
 * itself.
 */
package app.skill.center.adapter;

import app.util2.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.jinxiufeiyi.app.R;

import common.app.my.localalbum.bean.LocalFile;

import java.util.List;

public class SkillPublishImageAdapter extends BaseAdapter {
   public Context context;
   public SkillPublishImageAdapter.ImageRemoveListener removeListener;
   public List<LocalFile> images;
   public View.OnClickListener addClickListener;
   public int maxImages = 3;

   public SkillPublishImageAdapter(Context context, ImageRemoveListener removeListener, View.OnClickListener addClickListener, int maxImages, List<LocalFile> datas) {
      this.context = context;
      this.removeListener = removeListener;
      this.addClickListener = addClickListener;
      this.maxImages = maxImages;
      this.images = datas;
   }

   /**
    * One extra row for the add tile, which getView hides once the limit is reached.
    */
   public int getCount() {
      return this.images.size() + 1;
   }

   public Object getItem(int position) {
      return null;
   }

   public long getItemId(int position) {
      return (long)position;
   }

   public View getView(final int position, View convertView, ViewGroup parent) {
      SkillPublishImageAdapter.ImageViewHolder holder = null;
      View view = convertView;
      if (convertView == null) {
         view = LayoutInflater.from(this.context).inflate(R.layout.skill_publish_img_item, null);
         holder = new SkillPublishImageAdapter.ImageViewHolder();
         holder.imageView = view.findViewById(R.id.image_iv);
         holder.removeButton = view.findViewById(R.id.remove_btn);
         view.setTag(holder);
      } else {
         holder = (SkillPublishImageAdapter.ImageViewHolder)view.getTag();
      }

      // Set on every bind, because a recycled view would otherwise report the position it was
      // first bound to.
      holder.removeButton.setOnClickListener(clicked -> {
         if (SkillPublishImageAdapter.this.removeListener != null) {
            SkillPublishImageAdapter.this.removeListener.onRemove(position);
         }
      });
      // Reset to visible, because a recycled view may be the hidden add tile.
      holder.imageView.setVisibility(View.VISIBLE);
      if (position == this.images.size()) {
         holder.imageView.setImageResource(R.mipmap.skill_img_add);
         holder.imageView.setOnClickListener(this.addClickListener);
         holder.removeButton.setVisibility(View.GONE);
         // With maxImages 3 and 3 images, position 3 is both the add tile and the limit, so the
         // tile is hidden.
         if (position == this.maxImages) {
            holder.imageView.setVisibility(View.GONE);
         }
      } else {
         holder.removeButton.setVisibility(View.VISIBLE);
         // Clears the add listener that a recycled add tile may still carry.
         holder.imageView.setOnClickListener(null);
         if (this.images.get(position).ishttp()) {
            ImageLoader.loadBitmapWithoutError(this.context, this.images.get(position).getOriginalUri(), holder.imageView, null);
         } else {
            holder.imageView.setImageBitmap(this.images.get(position).getBitmap());
         }
      }

      return view;
   }

   public class ImageViewHolder {
      public ImageView imageView;
      public ImageButton removeButton;
   }

   /**
    * Receives the adapter position of the tile whose remove button was pressed.
    */
   public interface ImageRemoveListener {
      void onRemove(int position);
   }
}
