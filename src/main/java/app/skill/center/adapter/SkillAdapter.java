/*
 * Lists skills as name tiles followed by one add tile, drawn from a list held by reference. Rows
 * are inflated or reused without a holder, and each bind picks the background and text color from
 * the skill's isHas flag.
 */
package app.skill.center.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.my.skill.bean.SkillBean;
import com.jinxiufeiyi.app.R;

import java.util.List;

public class SkillAdapter extends BaseAdapter {
   public Context context;
   public List<SkillBean> skills;

   public SkillAdapter(Context context, List<SkillBean> skills) {
      this.context = context;
      this.skills = skills;
   }

   /**
    * One extra row for the add tile, so an empty list still shows it.
    */
   public int getCount() {
      return skills.size() + 1;
   }

   public Object getItem(int position) {
      return null;
   }

   public long getItemId(int position) {
      return (long)position;
   }

   public View getView(final int position, View convertView, ViewGroup parent) {
      View view = convertView;
      if (convertView == null) {
         view = LayoutInflater.from(this.context).inflate(R.layout.skill_item, null);
      }

      TextView nameView = view.findViewById(R.id.skill_name_tv);
      // The last row has no text and the add background; for example, with 3 skills, position 3 is
      // the add tile.
      if (position == this.skills.size()) {
         nameView.setText("");
         nameView.setBackgroundResource(R.mipmap.add_skill_bg);
      } else {
         SkillBean skill = this.skills.get(position);
         if (skill != null && !TextUtils.isEmpty(skill.name)) {
            nameView.setText(skill.name);
            // An isHas of 1 gets the owned background and stress color; any other value gets the
            // plain look.
            if (skill.isHas == 1) {
               nameView.setBackgroundResource(R.mipmap.skill_has_bg);
               nameView.setTextColor(this.context.getResources().getColor(R.color.default_stress_color));
            } else {
               nameView.setBackgroundResource(R.mipmap.skill_has_no_bg);
               nameView.setTextColor(this.context.getResources().getColor(R.color.default_text_color));
            }
         }
      }

      return view;
   }
}
