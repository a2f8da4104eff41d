/*
 * Shows a list of mall categories inside a row through a MallFragmentAdapter. bind copies the
 * beans into a list owned by the holder and attaches the adapter on the first call. On later calls
 * it refreshes the same adapter.
 */
package app.mall.holder2;

import app.mall.shop.IdRes;
import app.mall.shop.LayoutRes;

import app.mall.adapter.BaseViewItem;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shop.app.base.fragment.mall.model.MallBean;
import com.shop.app.mall.adapter.MallFragmentAdapter;

import common.app.ui.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class CategoryViewHolder extends BaseViewItem<List<MallBean>> {
    /**
     * Shared with the adapter by reference, so it must be refilled in place and never replaced.
     */
    public List<MallBean> mallItems = new ArrayList<>();
    public NoScrollListView listView;
    public MallFragmentAdapter adapter;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        listView = (NoScrollListView) itemView.findViewById(IdRes.fenleiListview);
    }

    public static CategoryViewHolder create(Context context, ViewGroup parent, int type) {
        View view = LayoutInflater.from(context)
                .inflate(LayoutRes.categorys_view_item, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void bind(Context context, List<MallBean> items) {
        Log.d("CategorysViewHold", "bind()" + items);
        // A null list keeps the previous rows; an empty list clears them.
        if (items == null) return;
        Log.d("CategorysViewHold", "xxxbind()");
        mallItems.clear();
        mallItems.addAll(items);
        // The first bind creates the adapter over the filled list, so no notify is needed there;
        // later binds notify because the list changed under the adapter.
        if (adapter == null) {
            adapter = new MallFragmentAdapter(context, mallItems);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
