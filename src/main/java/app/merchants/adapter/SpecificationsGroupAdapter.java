/*
 * Shows specification groups, each with a title, an open/close icon and a grid of its choices, and
 * lets the user toggle choices and expand groups. Open and selected state are kept on the
 * SpecificationsBean and its children; each click flips a flag and refreshes the adapter it
 * affects. On every redraw getView makes a new SpecificationsChoiceAdapter, capped or not
 * depending on whether the group is open. Choice taps are reported to the ItemActionCallback given
 * through setListener.
 */
package app.merchants.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.merchants.module.main.R;
import app.ui.callback.ItemActionCallback;

import com.shop.app.merchants.merchants.beans.SpecificationsBean;

import java.util.List;

public class SpecificationsGroupAdapter extends BaseAdapter {
    public List<SpecificationsBean> specifications;
    public Context context;
    /**
     * Called on every choice tap, so setListener has to run before the grid can be clicked.
     */
    public ItemActionCallback listener;

    public void setListener(ItemActionCallback listener) {
        this.listener = listener;
    }

    public SpecificationsGroupAdapter(Context context, List<SpecificationsBean> specifications) {
        this.specifications = specifications;
        this.context = context;
    }

    @Override
    public int getCount() {
        return specifications.size();
    }

    @Override
    public Object getItem(int position) {
        return specifications.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // Final so the click handlers below can capture this row's bean.
        final SpecificationsBean specification;

        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.specifications_item, parent, false);
            GroupViewHolder.setContentView(holder, (GridView) convertView.findViewById(R.id.content_view));
            GroupViewHolder.setOpenIcon(holder, (ImageView) convertView.findViewById(R.id.open));
            GroupViewHolder.setTitleView(holder, (TextView) convertView.findViewById(R.id.titleTextView));

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        specification = specifications.get(position);
        GroupViewHolder.getTitleView(holder).setText(specification.getName());

        // An open group shows all choices, a closed one only the first few
        final SpecificationsChoiceAdapter choiceAdapter;
        // Closed groups pass true and so cap the grid at six cells; for example, a group of 10
        // choices shows 6 cells when closed and 10 when open.
        if (specification.isOpen()) {
            choiceAdapter = new SpecificationsChoiceAdapter(context, specification.getChild(), false);
        } else {
            choiceAdapter = new SpecificationsChoiceAdapter(context, specification.getChild(), true);
        }
        GroupViewHolder.getContentView(holder).setAdapter(choiceAdapter);
        GroupViewHolder.getContentView(holder).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the choice's index within this group, not the group row; in a closed
                // group it stays below six.
                specification.getChild().get(position).setSelect(!specification.getChild().get(position).isSelect());
                // Only the choice grid is refreshed; a change in selection does not redraw the
                // group list itself.
                choiceAdapter.notifyDataSetChanged();
                // The callback gets only the choice index, so this argument alone does not say
                // which group was tapped.
                listener.setChecked(position);
            }
        });

        GroupViewHolder.getOpenIcon(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the flag and refreshing the list makes getView rebuild the grid with or
                // without the cap.
                specification.setOpen(!specification.isOpen());
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Caches a group row's title, grid and icon so they are found once per inflated row.
     */
    public class GroupViewHolder {
        public TextView titleView;
        public GridView contentView;
        public ImageView openIcon;

        public static GridView getContentView(GroupViewHolder holder) {
            return holder.contentView;
        }

        public static GridView setContentView(GroupViewHolder holder, GridView contentView) {
            holder.contentView = contentView;
            return contentView;
        }

        public static ImageView getOpenIcon(GroupViewHolder holder) {
            return holder.openIcon;
        }

        public static ImageView setOpenIcon(GroupViewHolder holder, ImageView openIcon) {
            holder.openIcon = openIcon;
            return openIcon;
        }

        public static TextView setTitleView(GroupViewHolder holder, TextView titleView) {
            holder.titleView = titleView;
            return titleView;
        }

        public static TextView getTitleView(GroupViewHolder holder) {
            return holder.titleView;
        }
    }
}
