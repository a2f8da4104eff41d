/*
 * Supplies the value items of one product spec, showing each value's name on a selected or plain
 * background.
 */
package app.address.adapter;

import com.client.app.IdRes;
import com.client.app.DrawableRes;
import com.client.app.LayoutRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shop.app.mall.bean.ProductSpecBean;

import java.util.List;

public class SpecValueAdapter extends ListItemBinder {

    public List<ProductSpecBean.SpecValueBean> specValues ;
    public Context context;
    public LayoutInflater inflater;
    /**
     * The inflater is created once here and reused for every item.
     */
    public SpecValueAdapter(Context context,List<ProductSpecBean.SpecValueBean> specValues){
        this.context=context;
        this.specValues=specValues;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getItemCount() {
        return specValues.size();
    }

    @Override
    public View createItemView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Item views are inflated without a parent and reused through the ViewHolder kept in their
        // tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(LayoutRes.adapter_sexangle_item_style, null);
            viewHolder.valueView = (TextView) view.findViewById(IdRes.adapter_text);
            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Only an ischoose of exactly 1 gets the selected background; 0 or any other value gets
        // the plain one. The background is set on every bind, so a reused view never keeps an old
        // state.
        if (specValues.get(i).getIschoose()== 1){
            viewHolder.valueView.setBackgroundResource(DrawableRes.xuanze_select_bg);
        }else{
            viewHolder.valueView.setBackgroundResource(DrawableRes.xuanze_bg);
        }

        String name=specValues.get(i).getSpec_value_name();
        viewHolder.valueView.setText(name);
        return view;
    }

    public class ViewHolder{
        public TextView valueView;
    }
}
