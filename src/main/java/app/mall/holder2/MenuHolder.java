/*
 * Wraps a MenuPageView in a list item and hands it the list of navigation entries on bind.
 */
package app.mall.holder2;

import app.IdRes;
import app.LayoutRes;
import app.mall.adapter.BaseViewItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import common.app.base.fragment.mall.model.NavBean;
import common.app.base.view.bannervew.MenuPageView;

import java.util.List;

public class MenuHolder extends BaseViewItem<List<NavBean>> {

    public MenuPageView menuView;

    public MenuHolder(View itemView) {
        super(itemView);
        menuView = (MenuPageView) itemView.findViewById(IdRes.mall_menu_viewpage);

    }

    public static MenuHolder create(Context context, ViewGroup parent, int viewType) {

        // Inflated against the parent without attaching, so the RecyclerView can add the view
        // itself.
        View itemView = LayoutInflater.from(context).inflate(LayoutRes.menu_view_item, parent, false);

        return new MenuHolder(itemView);

    }


    @Override
    public void bind(Context context, List<NavBean> data) {


        // A null or empty list returns early, leaving whatever entries the menu view already
        // shows.
        if (data == null || data.size() == 0) {
            return;

        }

        menuView.setImageResources(data);

    }
}
