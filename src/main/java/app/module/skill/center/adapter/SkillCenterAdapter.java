/*
 * Binds one post per row: the name and content text, then a new image-grid adapter and a new
 * reply-list adapter built from the post's img and reply lists every time the row is shown.
 */
package app.module.skill.center.adapter;

import app.ui.adapter.ItemListAdapter;
import app.skill.center.adapter.SkillImageAdapter;
import app.skill.center.adapter.SkillReplyAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.my.skill.bean.SkillCenterBean;
import com.jinxiufeiyi.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Skill-exchange posts: author, text, a grid of its pictures (SkillImageAdapter) and its replies
 * (SkillReplyAdapter).
 */
public class SkillCenterAdapter extends ItemListAdapter<SkillCenterBean> {


    public SkillCenterAdapter(Context context, List<SkillCenterBean> list) {
        super(context, list);
    }

    /**
     * Rows hold no text input of their own, so there is nothing to close when the keyboard goes.
     */
    public void onKeyboardHidden() {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when there is no recycled row; a recycled row is fully rebound below,
            // so no text or nested adapter from an earlier post remains.
            convertView = LayoutInflater.from(context).inflate(R.layout.skill_center_item, parent, false);
        }
        SkillCenterBean item = list.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(item.nickname);
        ((TextView) convertView.findViewById(R.id.content)).setText(item.content);
        ((GridView) convertView.findViewById(R.id.img_grid)).setAdapter(new SkillImageAdapter(context, item.img == null ? new ArrayList<>() : item.img));
        ((ListView) convertView.findViewById(R.id.list_view)).setAdapter(new SkillReplyAdapter(context, item.reply == null ? new ArrayList<>() : item.reply));
        return convertView;
    }
}
