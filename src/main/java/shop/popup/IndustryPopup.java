/*
 * Shows a full-screen dropdown popup listing industry categories and reports the tapped one to a
 * listener. setIndustries supplies the list that both the adapter and the click handler index, and
 * setItemListener supplies the callback. toggle opens the popup under an anchor view, or closes it
 * if it is already open. On each tap the handler fires the callback first, then marks only the
 * tapped entry as chosen and refreshes the adapter.
 */
package shop.popup;

import app.IdRes;
import app.LayoutRes;
import app.StyleRes;
import app.address.adapter.ShopListPopAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.shop.app.offlineshop.bean.IndustryBean;

import java.util.List;

public class IndustryPopup extends BasePopup {

    private View contentView;
    private ListView listView;
    private List<IndustryBean> industries;
    private OnCategorySelectedListener categoryListener;
    private ShopListPopAdapter adapter;

    public IndustryPopup(Context context) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(LayoutRes.shoplist_pop, null);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setAnimationStyle(StyleRes.POPAnimationPreview);

        this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setTouchable(true);

        listView = (ListView) contentView.findViewById(IdRes.listview);
        adapter = new ShopListPopAdapter(context);
        listView.setAdapter(adapter);

        // setItemListener and setIndustries must have been called before a row is tapped, since
        // this handler reads both.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The numeric category id is sent as its decimal string, e.g. id 12 becomes "12".
                categoryListener.onCategorySelected("" + industries.get(position).getCategory_id(),
                        industries.get(position).getCategory_name());
                // Clears every flag and sets only the tapped index to 1, so exactly one entry is
                // marked; the same list object was handed to the adapter in setIndustries.
                for (int i = 0; i < industries.size(); i++) {
                    industries.get(i).setChose(0);
                    if (position == i) {
                        industries.get(i).setChose(1);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        // Taps that land on the root view rather than on a list row close the popup.
        contentView.setOnClickListener((v) -> {
            this.dismiss();
        });

    }

    public void setIndustries(List<IndustryBean> list) {
        // Null or empty input is ignored, which leaves the previous list and rows in place.
        if (list != null && list.size() >= 1) {
            industries = list;
            adapter.setIndustryList(list);
            adapter.notifyDataSetChanged();
        }
    }

    public void toggle(View parent) {
        // Works as a switch: it opens below the anchor when hidden and dismisses when showing.
        if (!this.isShowing()) {
            // 兼容7.0适配
            if (Build.VERSION.SDK_INT < 24) {
                this.showAsDropDown(parent);
            } else {
                //在这里完成适配
                int[] a = new int[2];
                parent.getLocationOnScreen(a);
                this.showAtLocation(parent, Gravity.NO_GRAVITY, 0, a[1] + parent.getHeight());
                this.update();
            }
        } else {
            this.dismiss();
        }
    }

    public interface OnCategorySelectedListener {
        void onCategorySelected(String cate_id, String cate_name);
    }

    public void setItemListener(OnCategorySelectedListener listener) {
        this.categoryListener = listener;
    }

}
