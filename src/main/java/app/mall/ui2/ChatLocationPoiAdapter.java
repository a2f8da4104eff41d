/*
 * Binds a list of map points of interest to rows showing name and address, and shows the distance
 * view only on the row whose position equals selectedIndex. A null list gives an empty list.
 */
package app.mall.ui2;

import app.bus.IdRes;
import app.bus.LayoutRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class ChatLocationPoiAdapter extends BaseAdapter {
    public List<PoiInfo> pois;
    public Context context;
    public LinearLayout linearLayout;
    /**
     * Position of the highlighted row, the first row by default. setSelectedIndex only stores it,
     * so a row changes only when getView next runs for it.
     */
    public int selectedIndex = 0;

    public ChatLocationPoiAdapter(Context context, List<PoiInfo> pois) {
        this.context = context;
        this.pois = pois;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return pois == null ? 0 : pois.size();
    }

    @Override
    public Object getItem(int position) {
        return pois.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        View view = null;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(LayoutRes.chatlocationpois_item, null);
            // Keeps only the layout of the most recently inflated row; recycled rows leave it
            // unchanged.
            linearLayout = (LinearLayout) view.findViewById(IdRes.locationpois_linearlayout);
            mHolder = new  ViewHolder(view);
            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        PoiInfo poi = pois.get(position);
        mHolder.nameView.setText(poi.name);
        mHolder.addressView.setText(poi.address);
        // Hide first, then show for the selected row, because a recycled view may still be
        // VISIBLE. With selectedIndex 2, the view once used for row 2 and reused for row 9 would
        // otherwise keep showing its distance.
        mHolder.distanceView.setVisibility(View.GONE);
        if (selectedIndex == position) {
            mHolder.distanceView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    public class ViewHolder {
        public TextView nameView, addressView, distanceView;

        public ViewHolder(View view) {
            nameView = (TextView) view.findViewById(IdRes.locationpois_name);
            addressView = (TextView) view.findViewById(IdRes.locationpois_address);
            distanceView = (TextView) view.findViewById(IdRes.locationpois_dis);
        }
    }
}
