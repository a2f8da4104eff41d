/*
 * Lists product spec groups in a RecyclerView, each row showing a group name and that group's
 * values in a CustomListView backed by SpecValueAdapter. Tapping a value not yet chosen makes it
 * the single chosen value of its group by rewriting the ischoose flags in the spec objects
 * themselves. It then refreshes that group's value list and reports the group and value index to
 * the OnSpecChooseListener. setSpecs only replaces the list, so callers must notify the adapter
 * themselves.
 */
package com.shop.app.mall.adapter;

import app.util2.CommonUtils;

import mall.module.core.LayoutRes;
import mall.module.core.R2;
import app.mall.supply.view.ItemClickListener;
import app.address.adapter.SpecValueAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.bean.ProductSpecBean;
import com.shop.app.taobaoke.commt.adapter.CustomListView;

import java.util.Collections;
import java.util.List;

public class ProductSpecAdapter extends RecyclerView.Adapter<ProductSpecAdapter.ViewHolder> {
    public Context context;
    /**
     * Starts as an immutable empty list so getItemCount returns 0 before setSpecs; the list passed
     * to setSpecs is used as is.
     */
    public List<ProductSpecBean> specs = Collections.emptyList();
    public OnSpecChooseListener chooseListener;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.product_class_name)
        public TextView productClasName;
        @BindView(R2.id.product_choice)
        public CustomListView product_choice;

        public int position;
        public ProductSpecBean spec;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ProductSpecAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.product_class_layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ProductSpecBean spec = specs.get(position);
        // The holder records the position and group it was last bound to.
        holder.position = position;
        holder.spec = spec;
        holder.productClasName.setText(spec.getSpec_name());
        if (spec.getSpec_value() != null && spec.getSpec_value().size()>0) {
            // A fresh SpecValueAdapter is built on each bind over the group's own value list, so
            // flags changed in the click handler show once notifyDataChanged runs.
            final SpecValueAdapter specAdapter = new SpecValueAdapter(context, spec.getSpec_value());
            holder.product_choice.setDividerHeight(CommonUtils.dpToPx(context, 10.0F));
            holder.product_choice.setDividerWidth(CommonUtils.dpToPx(context, 10.0F));
            holder.product_choice.setAdapter(specAdapter);
            holder.product_choice.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                    // Clicking the value already chosen (ischoose not 0) does nothing. Otherwise
                    // every value is reset to 0 and the clicked one set to 1: choosing index 2 in
                    // a group of three leaves flags 0, 0, 1. chooseListener must be set before the
                    // first such click, since it is called without a null check.
                    if(spec.getSpec_value().get(index).getIschoose()==0){
                        for (int i = 0;i<spec.getSpec_value().size();i++){
                            spec.getSpec_value().get(i).setIschoose(0);
                        }
                        spec.getSpec_value().get(index).setIschoose(1);
                        specAdapter.notifyDataChanged();
                        getChooseListener(ProductSpecAdapter.this).onSpecChosen(position, index);
                    }

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return specs.size();
    }

    public void setSpecs(List<ProductSpecBean> specs) {
        this.specs = specs;
    }

    public void setChooseListener(OnSpecChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    public static OnSpecChooseListener getChooseListener(ProductSpecAdapter adapter) {
        return adapter.chooseListener;
    }

    public interface OnSpecChooseListener {
        /**
         * classPos is the group's adapter position captured at bind time; specPos is the index
         * within that group's spec value list.
         */
        void onSpecChosen(int classPos, int specPos);
    }
}
