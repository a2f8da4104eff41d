/*
 * Fills list rows with the name and address of each map point of interest, hiding the address line
 * when a point has none. A null list counts as empty, and rows are recycled through a ViewHolder
 * kept in each view's tag.
 */
package app.mall.ui2;

import app.bus.IdRes;
import app.bus.LayoutRes;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class LocationPoiAdapter extends BaseAdapter {
    public List<PoiInfo> pois;
    public Context context;
    public LinearLayout linearLayout;

    public LocationPoiAdapter(Context context, List<PoiInfo> pois) {
        this.context = context;
        this.pois = pois;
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
            view = LayoutInflater.from(context).inflate(LayoutRes.locationpois_item, null);
            // Only the most recently inflated row's layout stays here.
            linearLayout = (LinearLayout) view.findViewById(IdRes.locationpois_linearlayout);
            mHolder = new  LocationPoiAdapter.ViewHolder(view);
            view.setTag(mHolder);
        } else {
            mHolder = (LocationPoiAdapter.ViewHolder) convertView.getTag();
            view = convertView;
        }
        PoiInfo poi = pois.get(position);
        mHolder.nameView.setText(poi.name);
        mHolder.addressView.setText(poi.address);
        // Both branches are needed because views are reused. A row hidden for a point with an
        // empty address, later reused for a point that has one, would stay hidden without the
        // VISIBLE reset. An empty string and null both count as empty.
        if (TextUtils.isEmpty(poi.address)) {
            mHolder.addressView.setVisibility(View.GONE);
        } else {
            mHolder.addressView.setVisibility(View.VISIBLE);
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
