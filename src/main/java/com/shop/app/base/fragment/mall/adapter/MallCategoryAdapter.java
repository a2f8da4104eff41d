/*
 * Shows shop categories as a single-select list. onBindViewHolder styles each row from its
 * CategoryBean's ischoose flag. A click on a row rewrites that flag across the shared list and
 * then redraws every row.
 */
package com.shop.app.base.fragment.mall.adapter;

import shop.mall.res.R;
import shop.mall.res.R2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.bean.CategoryBean;

import java.util.ArrayList;
import java.util.List;

public class MallCategoryAdapter extends RecyclerView.Adapter<MallCategoryAdapter.ViewHolder> {

    /**
     * Binding, item counting and the click handler all read this list, and the adapter keeps
     * selection only in the beans' ischoose flags.
     */
    public List<CategoryBean> categories = new ArrayList<>();


    public MallCategoryAdapter(Context  context) {

    }

    /**
     * Keeps the caller's reference and issues no refresh, so the rows change only after a later
     * notify.
     */
    public void setCategories(List<CategoryBean> categories) {
        this.categories = categories;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mall_category_item, parent, false);
           return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        final CategoryBean category = this.categories.get(position);
        viewHolder.category = category;

        // Only the last row shows leftView; both branches set it because a recycled holder keeps
        // the visibility of an earlier row.
        if(position==this.categories.size()-1){
            viewHolder.leftView.setVisibility(View.VISIBLE);
        }
        else{
            viewHolder.leftView.setVisibility(View.GONE);
        }
        //绑定数据
        int ischoose=category.getIschoose();
        // A flag of 1 marks the selected row with a visible indicator and size-20 text. Any other
        // value gets size-14 text and an INVISIBLE indicator, which keeps the indicator's space so
        // the text doesn't shift.
        if(ischoose ==1){
            viewHolder.productChoose.setVisibility(View.VISIBLE);
            viewHolder.categoryName.setTextSize(20);
            viewHolder.categoryName.setTextColor(0xff111111);
        }else{
            viewHolder.productChoose.setVisibility(View.INVISIBLE);
            viewHolder.categoryName.setTextSize(14);
            viewHolder.categoryName.setTextColor(0xff999999);
        }
        viewHolder.categoryName.setText(category.getCategory_name());
        viewHolder.itemBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击事件取消所有的已选，然后选中当前position
                for(int i=0;i<categories.size();i++){
                    categories.get(i).setIschoose(0);
                }
                categories.get(position).setIschoose(1);
                MallCategoryAdapter.this.notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CategoryBean category;
        @BindView(R2.id.product_choose)
        public View productChoose;
        @BindView(R2.id.category_name)
        public TextView categoryName;
        @BindView(R2.id.left_view)
        public View leftView;
        @BindView(R2.id.item_body)
        public View itemBody;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // Must come after bind, because bind is what fills productChoose.
            productChoose.setBackgroundResource(R.drawable.bt_bg);

        }

    }




}
