/*
 * Feeds a list of CategoryBean entries to an Android list widget, one row per entry, and reuses
 * recycled row views through a ViewHolder kept in each row's tag. getView inflates the row layout
 * only when no recycled view is passed in. It then fills in the title and picks one of two looks
 * from the entry's ischoose flag. The adapter keeps the caller's list itself rather than a copy,
 * so getCount and getView read that list as it currently stands.
 */
package app.address.adapter;

import app.address.ColorRes;
import app.address.DrawableRes2;
import app.address.IdRes;
import app.address.LayoutRes;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.app.mall.bean.CategoryBean;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter {

    /**
     * The empty list set here is always overwritten by the constructor argument.
     */
    private List<CategoryBean> categories = new ArrayList<CategoryBean>();

    private Context context;

    public CategoryAdapter(Context context,List<CategoryBean> categories){
        this.categories = categories;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.categories.size();
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an entry's id changes whenever entries before it are
        // added or removed.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    private class ViewHolder
    {
        private TextView titleView;
        private RelativeLayout bodyLayout ;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(LayoutRes.titleitem, parent, false);
            holder.titleView = (TextView) convertView.findViewById(IdRes.title);
            holder.bodyLayout = (RelativeLayout) convertView.findViewById(IdRes.item_body);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CategoryBean bean = this.categories.get(position);

        holder.titleView.setText(bean.getCategory_name());


        // Only a flag value of exactly 1 gets the highlighted look; any other value, such as 0 or
        // 2, takes the plain branch.
        if (categories.get(position).getIschoose() == 1) {
            holder.titleView.setTextColor(this.context.getResources().getColor(ColorRes.default_text_color));
            holder.bodyLayout.setBackgroundColor(this.context.getResources().getColor(ColorRes.default_top_background_color));
            holder.titleView.setBackgroundResource(DrawableRes2.class_new_bg);
        } else {
            // Every property set in the highlighted branch is reset here, because a recycled row
            // may still carry the highlight of the entry it showed before.
            holder.titleView.setTextColor(this.context.getResources().getColor(ColorRes.default_text_three_color));
            // transparent background, no background drawable
            holder.bodyLayout.setBackgroundColor(Color.TRANSPARENT);
            holder.titleView.setBackgroundResource(0);
        }


        return convertView;
    }

}
