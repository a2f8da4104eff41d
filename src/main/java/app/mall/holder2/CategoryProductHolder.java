/*
 * Shows a horizontal row of categories and an optional image for a chosen category. bind builds a
 * fresh horizontal layout manager and adapter from the given list each time. It then scans the
 * list for a chosen entry with a picture to decide whether the image container is shown. A null
 * list leaves the previous state untouched.
 */
package app.mall.holder2;

import app.mall.adapter.BaseViewItem;
import app.util2.ImageLoader;

import app.IdRes;
import app.LayoutRes;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shop.app.base.fragment.mall.adapter.MallCategoryAdapter;
import com.shop.app.mall.bean.CategoryBean;

import common.app.base.view.RoundImageView;

import java.util.List;

public class CategoryProductHolder extends BaseViewItem<List<CategoryBean>> {

    public MallCategoryAdapter adapter;
    public RecyclerView categoryList;
    public RoundImageView categoryImage;
    public RelativeLayout categoryContainer;

    public CategoryProductHolder(View itemView) {
        super(itemView);
        categoryList = (RecyclerView) itemView.findViewById(IdRes.category_list);
        categoryImage = (RoundImageView) itemView.findViewById(IdRes.category_img);
        categoryContainer = (RelativeLayout) itemView.findViewById(IdRes.category_lin);
    }

    public static CategoryProductHolder create(Context context, ViewGroup parent, int type) {
        int layoutId = LayoutRes.mall_category_product;
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new CategoryProductHolder(itemView);
    }

    @Override
    public void bind(Context context, List<CategoryBean> data) {
        if (data == null) {
            return;
        }
        // A new layout manager and adapter are made on each bind, so nothing from an earlier bind
        // is reused.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoryList.setLayoutManager(layoutManager);

        adapter = new MallCategoryAdapter(context);
        adapter.setCategories(data);
        categoryList.setAdapter(adapter);

        // The container is hidden first, so a list with no chosen entry that has a picture ends
        // with it gone. If several entries qualify, each loads into the same image view and the
        // last one wins. For entries [chosen with pic A, not chosen, chosen with pic B], the
        // container is shown and B is the last load requested.
        categoryContainer.setVisibility(View.GONE);
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getIschoose() == 1 && !TextUtils.isEmpty(data.get(i).getPic())) {
                categoryContainer.setVisibility(View.VISIBLE);
                ImageLoader.loadImageWithDefaults(context, data.get(i).getPic(), categoryImage);
            }
        }
    }
}
