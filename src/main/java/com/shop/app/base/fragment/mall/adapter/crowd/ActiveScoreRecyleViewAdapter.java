/*
 * Supplies a RecyclerView with product rows built from a caller-supplied list. onCreateViewHolder
 * inflates a row and lets the holder bind its views. onBindViewHolder fills image, price, name and
 * progress, and gives the image a click listener that opens the Web activity on the product's
 * detail page. Each click refreshes the shared accessToken field from the current account before
 * building the URL.
 */
package com.shop.app.base.fragment.mall.adapter.crowd;

import app.bus.AppContext;
import app.util2.ImageLoader;

import shop.module.res.LayoutRes;
import shop.module.res.StringRes;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.base.fragment.mall.adapter.bean.HotActiveVideoBean;

import common.app.base.model.http.config.HttpMethods;
import common.app.lg4e.entity.Account;
import common.app.my.Web;

import java.util.List;

public class ActiveScoreRecyleViewAdapter extends RecyclerView.Adapter<ActiveScoreRecyleViewAdapter.ViewHolder> {

    /**
     * Created once from the constructor's context and reused for every row.
     */
    public LayoutInflater inflater;
    public Context context;
    /**
     * Read by reference for the count and for binding; the adapter must be notified after the
     * caller changes it.
     */
    public List<HotActiveVideoBean.ActivesBean.ListBeanX> products;
    // sent as the "device" parameter; replaced by the access token when logged in
    public String accessToken = "app";
    public ActiveScoreRecyleViewAdapter(Context context,List<HotActiveVideoBean.ActivesBean.ListBeanX> products){
        this.context = context;
        this.products = products;
        inflater = LayoutInflater.from(context);
    }



    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        final HotActiveVideoBean.ActivesBean.ListBeanX item = products.get(position);
        ImageLoader.loadImageWithDefaults(context, item.getImage(), viewHolder.mImg);
        // Price is shown with a ¥ prefix, e.g. 9.9 becomes ¥9.9.
        viewHolder.mPrice.setText("¥" + item.getSell_price());
        viewHolder.mName.setText(item.getProduct_name());
        // Only the image is clickable; each bind replaces the previous listener, so a reused
        // holder opens its current item.
        viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != item) {
                    Account account = AppContext.getInstance().getAccount();
                    // Use the account's token when logged in with a non-empty one; otherwise fall
                    // back to "app".
                    if(account != null && !TextUtils.isEmpty(account.getAccessToken()))
                        accessToken = account.getAccessToken();
                    else
                        accessToken = "app";
                    Intent intent = new Intent(context, Web.class);
                    // Needed for startActivity when context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("title", context.getString(StringRes.shop_string_23));
                    // E.g. product 7 of type 2 while logged out gives BASE_SITE followed by
                    // /wap/#/crowdfund/detail/7?type=2&device=app.
                    intent.putExtra("url", HttpMethods.BASE_SITE + "/wap/#/crowdfund/detail/" + item.getProduct_id()+ "?type="+item.getType()+"&device="+accessToken);
                    context.startActivity(intent);
                }
            }
        });

        // Progress is multiplied by 100 before reaching the bar, e.g. 1 sets it to 100.
        viewHolder.mActiveProgress.setProgress(item.getProgress()*100);

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is not attached here because RecyclerView attaches it itself; parent still
        // supplies the layout params.
        View view = inflater.inflate(LayoutRes.active_products_item,parent,false);
        return new ViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Holds one row's views; ButterKnife.bind fills the fields through the generated binding
     * class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(3855)
        public ImageView mImg;
        @BindView(4186)
        public TextView mName;
        @BindView(3256)
        public ProgressBar mActiveProgress;
        @BindView(4344)
        public TextView mPrice;
        @BindView(3334)
        public TextView baifenbi;
        @BindView(4375)
        public LinearLayout productLayout;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
