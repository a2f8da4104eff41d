/*
 * Shows map points of interest from a search as rows of name and address, reusing inflated rows
 * through a ViewHolder stored in each view's tag.
 */
package app.mall.ui2;

import app.bus.IdRes;
import app.bus.LayoutRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiSearchAdapter extends BaseAdapter {
    public List<PoiInfo> pois;
    public Context context;

    public PoiSearchAdapter(Context context, List<PoiInfo> pois) {
        this.context = context;
        this.pois = pois;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list shows nothing rather than failing; getItem
        // and getView still index the list directly.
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
        // A null convertView means a fresh row, which is inflated and has its text views cached in
        // the tag. Otherwise the cached holder is reused and only the text is rebound.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(LayoutRes.poisearch_item, null);
            mHolder = new  PoiSearchAdapter.ViewHolder(view);
            view.setTag(mHolder);
        } else {
            mHolder = (PoiSearchAdapter.ViewHolder) convertView.getTag();
            view = convertView;
        }
        // Text is rebound on every call, so reused rows never keep an earlier point's name.
        PoiInfo poi = pois.get(position);
        mHolder.nameView.setText(poi.name);
        mHolder.addressView.setText(poi.address);
        return view;
    }

    public class ViewHolder {
        public TextView nameView, addressView, distanceView;

        public ViewHolder(View view) {
            nameView = (TextView) view.findViewById(IdRes.poisearch_name);
            addressView = (TextView) view.findViewById(IdRes.poisearch_address);
            distanceView = (TextView) view.findViewById(IdRes.poisearch_distance);
        }
    }
}
