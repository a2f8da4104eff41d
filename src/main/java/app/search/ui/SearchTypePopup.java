/*
 * Shows a drop-down list of NavBean categories in a 120dp-wide PopupWindow. The constructor
 * inflates the layout and binds SeachTypeAdapter to the items list. showItems refills that list
 * from the caller and toggles the window. A tapped row's index goes to the OnItemSelectListener,
 * which must be set through setItemListener before any row can be tapped. The caller indexes its
 * own list with that position, so that list must match the one passed to showItems.
 */
package app.search.ui;

import app.util2.CommonUtils;

import OooO0oo.OooOoo0.OooO00o.o00O00o.IdRes;
import OooO0oo.OooOoo0.OooO00o.o00O00o.LayoutRes;
import OooO0oo.OooOoo0.OooO00o.o00O00o.StyleRes;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.shop.app.taobaoke.malltab.adapter.SeachTypeAdapter;

import common.app.base.fragment.mall.model.NavBean;

import java.util.ArrayList;
import java.util.List;

public class SearchTypePopup extends PopupWindow {

    private ListView listView;

    private View contentView;

    private SeachTypeAdapter adapter;

    private OnItemSelectListener listener;

    private Context context;

    public SearchTypePopup(Context context) {
        super();
        this.context = context;
        // Inflated with no parent view, because the popup window itself becomes the parent through
        // setContentView.
        contentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                LayoutRes.seach_type_pop_tbk, null);
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(CommonUtils.dpToPx(context, 120));

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(StyleRes.AnimationPreview);

        listView = (ListView) contentView.findViewById(IdRes.listview);
        // items is already a non-null empty list here, since field initializers run before the
        // constructor body.
        adapter = new SeachTypeAdapter(context, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemSelected(position);
            }
        });
    }

    private List<NavBean> items = new ArrayList<>();

    /**
     * Copies the given list into items so the adapter's rows follow it. A call while the popup is
     * showing closes it instead of refreshing it, and each opening is shifted 10dp left of the
     * anchor.
     */
    public void showItems(View parent, List<NavBean> items) {
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();

        if (!this.isShowing()) {
            this.showAsDropDown(parent, -CommonUtils.dpToPx(context, 10), 0);
        } else {
            this.dismiss();
        }
    }


    public interface OnItemSelectListener {
        public void onItemSelected(int position);
    }

    public void setItemListener(OnItemSelectListener listener){
        this.listener = listener;
    }
}
