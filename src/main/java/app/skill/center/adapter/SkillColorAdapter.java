/*
 * Shows text labels as chips whose background color comes from an integer array resource, cycling
 * through the colors when there are more labels than colors. The constructor copies the labels and
 * loads the colors, and getView sets the text and tints each row's background.
 */
package app.skill.center.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jinxiufeiyi.app.R;

import java.util.ArrayList;
import java.util.List;

public class SkillColorAdapter extends BaseAdapter {
   public Context context;
   public List<String> labels = new ArrayList<>();
   public int[] colorValues;

   public int getCount() {
      return this.labels.size();
   }

   public Object getItem(int position) {
      return this.labels.get(position);
   }

   public long getItemId(int position) {
      return (long)position;
   }

   public View getView(int position, View convertView, ViewGroup parent) {
      SkillColorAdapter.ColorViewHolder holder;
      View view;
      if (convertView == null) {
         holder = new SkillColorAdapter.ColorViewHolder();
         view = LayoutInflater.from(this.context).inflate(R.layout.skill_color_item, null);
         holder.nameView = view.findViewById(R.id.skill_name_tv);
         view.setTag(holder);
      } else {
         view = convertView;
         holder = (SkillColorAdapter.ColorViewHolder)convertView.getTag();
      }

      holder.nameView.setText(this.labels.get(position));
      GradientDrawable background = (GradientDrawable)holder.nameView.getBackground();
      if (background != null) {
         // mutate gives this row its own drawable state, so tinting one chip does not recolor
         // others that share the same background resource.
         background = (GradientDrawable)background.mutate();
         background.setColor(this.getColor(position));
      }

      return view;
   }

   /**
    * Wraps around the colors: with 5 colors, position 7 gets colorValues[2]. An empty color array
    * makes the modulo throw ArithmeticException.
    */
   public int getColor(int position) {
      int index = 0;
      if (position < this.colorValues.length) {
         index = this.colorValues[position];
      } else {
         index = this.colorValues[position % this.colorValues.length];
      }

      return index;
   }

   public SkillColorAdapter(Context context, List<String> labels, int colorArray) {
      this.context = context;
      LayoutInflater.from(this.context);
      // The labels are copied, so later changes to the caller's list do not show; null or empty
      // input leaves zero rows.
      if (labels != null && labels.size() > 0) {
         this.labels.addAll(labels);
      }

      this.colorValues = this.context.getResources().getIntArray(colorArray);
   }

   public class ColorViewHolder {
      public TextView nameView;
   }
}
