/*
 * Shows a list of regions, each row with a name, a selection mark, an expand icon and a grid of
 * child regions, and keeps region and child selection in step. Selection and expanded state live
 * on the RegionBean objects, not on the views: every click flips a flag on a bean and calls
 * notifyDataSetChanged so that getView redraws from those flags. Each getView builds a
 * RegionAdapter2 over the region's children for the grid. It wires three handlers: the mark sets
 * the whole region, a grid cell toggles one child and recomputes the region, and the top view
 * expands or collapses the grid.
 */
package app.merchants.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.merchants.module.main.R;

import com.shop.app.merchants.merchants.beans.RegionBean;

import common.app.ui.view.NoScrollGridView;

import java.util.List;

public class RegionAdapter extends BaseAdapter {
    /**
     * Held by reference; the click handlers write selection and expand flags straight into these
     * beans.
     */
    public List<RegionBean> regions;
    public Context context;

    public RegionAdapter(Context context, List<RegionBean> regions) {
        this.regions = regions;
        this.context = context;
    }

    @Override
    public int getCount() {
        return regions.size();
    }

    @Override
    public Object getItem(int position) {
        return regions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RegionViewHolder holder;

        // Views are looked up once per inflated row and are read back from the holder tag after
        // that.
        if (convertView == null) {
            holder = new RegionViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.regiongroup_new, parent, false);
            RegionViewHolder.setGroupIcon(holder, (ImageView) convertView.findViewById(R.id.groupIcon));
            RegionViewHolder.setTitleView(holder, (TextView) convertView.findViewById(R.id.titleTextView));
            RegionViewHolder.setCheckBox(holder, (ImageView) convertView.findViewById(R.id.cb));
            RegionViewHolder.setChildGrid(holder, (NoScrollGridView) convertView.findViewById(R.id.yun_city));
            RegionViewHolder.setTopView(holder, convertView.findViewById(R.id.top_view));
            convertView.setTag(holder);
        } else {
            holder = (RegionViewHolder) convertView.getTag();
        }

        final RegionBean region = regions.get(position);
        RegionViewHolder.getTitleView(holder).setText(region.getName());

        // Both branches set an image, so a recycled row never keeps the previous region's mark.
        if (region.isSelect()) {
            RegionViewHolder.getCheckBox(holder).setImageResource(R.mipmap.business_spec_choose);
        }else {
            RegionViewHolder.getCheckBox(holder).setImageResource(R.mipmap.business_spec_unchoose);
        }

        // Expanded regions show the up arrow and the child grid; collapsed ones hide the grid with
        // GONE so it takes no space in the row.
        if (region.isShowChild()) {
            RegionViewHolder.getGroupIcon(holder).setImageResource(R.mipmap.sort_up);
            RegionViewHolder.getChildGrid(holder).setVisibility(View.VISIBLE);
        } else {
            RegionViewHolder.getGroupIcon(holder).setImageResource(R.mipmap.sort_down);
            RegionViewHolder.getChildGrid(holder).setVisibility(View.GONE);
        }

        // A fresh child adapter is made on every redraw, so after notifyDataSetChanged the grid is
        // bound to the region's current children.
        final RegionAdapter2 childAdapter = new RegionAdapter2(context, region.getChild());
        // Selecting a region selects or clears all of its children
        RegionViewHolder.getCheckBox(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a region with three children, some unselected, becomes selected
                // with all three selected, and a second click clears all four flags; with no
                // children only the region's own flag flips.
                region.setSelect(!region.isSelect());
                int size = region.getChild().size();
                for (int i = 0; i < size; i++) {
                    region.getChild().get(i).setSelect(region.isSelect());
                }
                // Both adapters are refreshed so the grid cells and the row's mark redraw
                // together.
                childAdapter.notifyDataSetChanged();
                notifyDataSetChanged();
            }
        });
        RegionViewHolder.getChildGrid(holder).setAdapter(childAdapter);
        RegionViewHolder.getChildGrid(holder).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here position is the cell's index among the region's children, shadowing the row
                // position.
                region.getChild().get(position).setSelect(!region.getChild().get(position).isSelect());
                // The region counts as selected only when every child is selected
                boolean flag = true;
                for (int i = 0; i < region.getChild().size(); i++) {
                    if (!region.getChild().get(i).isSelect()) {
                        flag = false;
                        break;
                    }
                }
                // With children A, B and C where only C is unselected, tapping C makes all three
                // selected and so the region too; tapping any one again clears the region mark
                // while the others stay selected.
                if (flag) {
                    region.setSelect(true);
                } else {
                    region.setSelect(false);
                }
                notifyDataSetChanged();
                childAdapter.notifyDataSetChanged();
            }
        });

        // Only the expanded flag changes; selection is left as it is.
        RegionViewHolder.getTopView(holder).setOnClickListener(v -> {
            region.setShowChild(!region.isShowChild());
            notifyDataSetChanged();
        });
        return convertView;
    }

    /**
     * Caches a row's views so they are found once per inflated row; the static accessors read and
     * write its fields.
     */
    public class RegionViewHolder {
        public ImageView groupIcon;
        public TextView titleView;
        public ImageView checkBox;
        public NoScrollGridView childGrid;
        public android.view.View topView;

        public static android.view.View getTopView(RegionViewHolder holder) {
            return holder.topView;
        }

        public static ImageView getGroupIcon(RegionViewHolder holder) {
            return holder.groupIcon;
        }

        public static ImageView setGroupIcon(RegionViewHolder holder, ImageView groupIcon) {
            holder.groupIcon = groupIcon;
            return groupIcon;
        }

        public static TextView getTitleView(RegionViewHolder holder) {
            return holder.titleView;
        }

        public static TextView setTitleView(RegionViewHolder holder, TextView titleView) {
            holder.titleView = titleView;
            return titleView;
        }

        public static ImageView setCheckBox(RegionViewHolder holder, ImageView checkBox) {
            holder.checkBox = checkBox;
            return checkBox;
        }

        public static ImageView getCheckBox(RegionViewHolder holder) {
            return holder.checkBox;
        }

        public static NoScrollGridView getChildGrid(RegionViewHolder holder) {
            return holder.childGrid;
        }

        public static NoScrollGridView setChildGrid(RegionViewHolder holder, NoScrollGridView childGrid) {
            holder.childGrid = childGrid;
            return childGrid;
        }

        public static android.view.View setTopView(RegionViewHolder holder, android.view.View topView) {
            holder.topView = topView;
            return topView;
        }
    }
}
