/*
 * Shows a full-screen dropdown popup of sort options and reports the tapped option's index and a
 * sort code to a listener. setSorters fills the list shared by the adapter and the click handler,
 * and toggle opens the popup beneath an anchor or closes it. A tap first marks only that option as
 * chosen, then maps the index to a code, refreshes the rows and finally calls the listener.
 */
package shop.popup;

import app.IdRes;
import app.LayoutRes;
import app.StyleRes;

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

import com.shop.app.offlineshop.bean.ScreenBean;

import java.util.ArrayList;
import java.util.List;

public class ScreenPopup extends BasePopup {

    private List<ScreenBean.SorterBean> sorters = new ArrayList<>();
    private ScreenSorterAdapter adapter;
    private OnSortSelectedListener listener;
    /**
     * Holds the code of the most recent tap; only "0", "1" or "2" are ever assigned.
     */
    private String sortType = "";

    public ScreenPopup(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(LayoutRes.shoplist_pop, null);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setAnimationStyle(StyleRes.POPAnimationPreview);

        this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setTouchable(true);

        ListView listview = (ListView) contentView.findViewById(IdRes.listview);
        adapter = new ScreenSorterAdapter(context);
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Resets every option to 0 and sets only the tapped one to 1, so exactly one
                // option shows as chosen.
                for (int i = 0; i < sorters.size(); i++) {
                    sorters.get(i).setIschoose(0);
                    if (position == i) {
                        sorters.get(i).setIschoose(1);
                    }
                }

                // Indices above 1 all collapse to "2": position 0 gives "0", position 1 gives "1",
                // and both 2 and 5 give "2".
                if (position == 0) {
                    sortType = "0";
                } else if (position == 1) {
                    sortType = "1";
                } else {
                    sortType = "2";
                }
                adapter.notifyDataSetChanged();
                // The listener runs last, after the rows are refreshed, and must already have been
                // set through setItemListener.
                listener.onSortSelected(position, sortType);
            }
        });

        // Taps that land on the root view rather than on a list row close the popup.
        contentView.setOnClickListener((v) -> {
            this.dismiss();
        });

    }

    public void setSorters(List<ScreenBean.SorterBean> list) {
        // Null or empty input is ignored, which keeps the previous options.
        if (list == null || list.size() <= 0) {
            return;
        }
        this.sorters = list;
        // The adapter receives this same list object, so the flags set in the click handler show
        // once notifyDataSetChanged runs.
        adapter.setSorters(sorters);
        adapter.notifyDataSetChanged();
    }

    public void toggle(View parent) {
        // Opens below the anchor when hidden and dismisses when showing.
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

    public interface OnSortSelectedListener {
        void onSortSelected(int position, String sort_type);
    }

    public void setItemListener(OnSortSelectedListener listener) {
        this.listener = listener;
    }

}
