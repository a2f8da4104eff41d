/*
 * Lists replies as rows showing the nickname and content, plus a reply marker and the target's
 * nickname for replies aimed at someone. The list is held by reference, and rows are recycled
 * through a ReplyViewHolder stored in the view tag.
 */
package app.skill.center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.my.skill.bean.SkillReplyBean;
import com.jinxiufeiyi.app.R;

import java.util.List;

public class SkillReplyAdapter extends BaseAdapter {
   public List<SkillReplyBean> datas;
   public LayoutInflater inflater;
   public Context context;

   public int getCount() {
      return this.datas.size();
   }

   public Object getItem(int position) {
      return this.datas.get(position);
   }

   public long getItemId(int position) {
      return (long)position;
   }

   public View getView(int position, View convertView, ViewGroup parent) {
      SkillReplyAdapter.ReplyViewHolder holder;
      View view;
      if (convertView == null) {
         holder = new SkillReplyAdapter.ReplyViewHolder();
         view = this.inflater.inflate(R.layout.skill_center_reply_item, parent, false);
         // The content id comes from com.mobile.auth.R, not from the app's own R class.
         holder.contentView = view.findViewById(com.mobile.auth.R.id.content);
         holder.nameView = view.findViewById(R.id.name);
         holder.toNameView = view.findViewById(R.id.toname);
         holder.replyView = view.findViewById(R.id.huifu);
         view.setTag(holder);
      } else {
         view = convertView;
         holder = (SkillReplyAdapter.ReplyViewHolder)view.getTag();
      }

      SkillReplyBean reply = this.datas.get(position);
      holder.nameView.setText(reply.nickname);
      // Type 1 rows hide the marker and the target name; any other type shows both. Visibility is
      // set in both branches, so recycled rows do not keep the previous row's state.
      if (reply.type == 1) {
         holder.replyView.setVisibility(View.GONE);
         holder.toNameView.setVisibility(View.GONE);
      } else {
         holder.replyView.setVisibility(View.VISIBLE);
         holder.toNameView.setVisibility(View.VISIBLE);
         holder.toNameView.setText(reply.to_nickanme);
      }

      holder.contentView.setText(reply.content);
      return view;
   }

   /**
    * The inflater is built once from the context and reused in getView.
    */
   public SkillReplyAdapter(Context context, List<SkillReplyBean> datas) {
      this.datas = datas;
      this.context = context;
      this.inflater = LayoutInflater.from(this.context);
   }


   public class ReplyViewHolder {
      public TextView contentView;
      public TextView nameView;
      public TextView toNameView;
      public TextView replyView;
   }
}
