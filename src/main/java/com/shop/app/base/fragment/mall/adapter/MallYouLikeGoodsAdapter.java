/*
 * Shows recommended products as cards whose image width is half the usable screen width. The first
 * onCreateViewHolder computes itemWidth once, and every holder forces its image to that width.
 * onBindViewHolder fills the points note, image, name and a price split into whole and decimal
 * parts, then attaches a click that opens the native or web detail page. setProducts swaps the
 * list without refreshing it.
 */
package com.shop.app.base.fragment.mall.adapter;

import app.util2.CommonUtils;
import app.util2.ImageLoader;
import app.album.loader.StringUtil;

import shop.mall.res.R;
import shop.mall.res.R2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.CommodityDetails;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.base.view.RoundImageView;
import common.app.my.Web;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MallYouLikeGoodsAdapter extends RecyclerView.Adapter<MallYouLikeGoodsAdapter.ViewHolder> {

    public List<ProductEntity> products = new ArrayList<>();

    public MallYouLikeGoodsAdapter.ViewHolder lastViewHolder;

    public Context context;
    /**
     * Zero means not yet computed; it is set on the first holder creation and reused after that.
     */
    public int itemWidth=0;

    public MallYouLikeGoodsAdapter(Context context) {
        this.context = context;
    }

    public void setProducts(List<ProductEntity> products) {
        this.products = products;
    }

    @Override
    public MallYouLikeGoodsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mall_youlike_product_item, parent, false);

        // The width is the screen width minus 70 dp in pixels, halved with integer division. For
        // example, a 1080 px display where 70 dp is 210 px gives (1080 - 210) / 2 = 435 px per
        // image, and every later holder reuses that cached value.
        if(itemWidth==0){
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int screenWidth = wm.getDefaultDisplay().getWidth()-CommonUtils.dpToPx(context,70.0F);
            itemWidth=screenWidth/2;
        }
        lastViewHolder = new MallYouLikeGoodsAdapter.ViewHolder(view,itemWidth);
        return lastViewHolder;
    }

    @Override
    public void onBindViewHolder(final MallYouLikeGoodsAdapter.ViewHolder viewHolder, final int position) {

        final ProductEntity product = this.products.get(position);

        viewHolder.product = product;

        //绑定数据
        //赠送积分
        if(!StringUtil.isEmpty(product.getZengsonginfo())){
            viewHolder.tvJiFen.setVisibility(View.VISIBLE);
            viewHolder.tvJiFen.setText(product.getZengsonginfo());
        }
        else{
            viewHolder.tvJiFen.setVisibility(View.GONE);
        }

        ImageLoader.loadImageWithDefaults(this.context, product.getImage(),
                viewHolder.productLogo);

        viewHolder.productName.setText(product.getProduct_name());



        // Rounding to two places half-up gives a scale of 2, so toString always contains a point.
        // For example, 12.5 becomes "12.50", which splits at index 2 into "12" for productPrice
        // and ".50" for xiaoshu, while 3.456 becomes "3.46".
        BigDecimal b   =   new   BigDecimal(product.getSell_price());
        //保留两位小数，四舍五入
        String sPrice=b.setScale(2,BigDecimal.ROUND_HALF_UP).toString();
        int point=sPrice.indexOf(".");
        String sPriceHeader=sPrice.substring(0,point);
        String sPriceBack=sPrice.substring(point,sPrice.length());

        viewHolder.productPrice.setText(sPriceHeader);
        viewHolder.xiaoshu.setText(sPriceBack);
        // The currency symbol stands alone before the whole part, while huaxian shows the symbol
        // and market price together as one string.
        viewHolder.priceUnit.setText(product.getSymbol_price());
        viewHolder.huaxian.setText(product.getSymbol_price()+product.getMarket_price());

        viewHolder.itemBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //原生 or h5
                int open = 0;
                //空或second，原生
                if (TextUtils.isEmpty(product.getActive()) || "second".equals(product.getActive())) {
                    open = 1;
                }
                switch (open){
                    case 1:{
                        Intent intent= new Intent(context, CommodityDetails.class);
                        intent.putExtra("productId",product.getProduct_id());
                        MallYouLikeGoodsAdapter.this.context.startActivity(intent);

                    }
                    break;
                    default:{
                        String url = "https://mall.shop.example/wap/#/product/detail/"
                                +product.getProduct_id()+"";
                        Web.start(context, url, product.getProduct_name(), null);
                    }
                    break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ProductEntity product;
        public ViewHolder(View v,int wi) {
            super(v);

            ButterKnife.bind(this, v);

            // Forces productLogo's width to the value passed in, replacing the layout's width; the
            // cast requires the logo's parent to be a LinearLayout.
            if(huaxian!=null){
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) productLogo.getLayoutParams(); //取控件productLogo当前的布局参数
                linearParams.width = wi;// 控件的宽强制设成传入的宽度
                productLogo.setLayoutParams(linearParams); //使设置好的布局参数应用到控件productLogo
            }


        }
        @BindView(R2.id.product_logo)
        public RoundImageView productLogo;
        @BindView(R2.id.product_name)
        public TextView productName;

        @BindView(R2.id.price_unit)
        public TextView priceUnit;
        @BindView(R2.id.product_price)
        public TextView productPrice;
        @BindView(R2.id.xiaoshu)
        public TextView xiaoshu;
        @BindView(R2.id.huaxian)
        public TextView huaxian;

        @BindView(R2.id.tvJiFen)
        public TextView tvJiFen;
        @BindView(R2.id.item_body)
        public LinearLayout itemBody;
    }
}
