/*
 * Shows the products of one shopping-cart group as list rows and turns taps on a row into model
 * changes, network edits and listener callbacks. The constructor takes the product list of the
 * first delivery list of the group at groupPosition. It also keeps the whole group list so the
 * checkbox handler can update that group's all-checked flag. getView binds each row through a
 * cached ViewHolder and attaches fresh click handlers that capture the row's position and product.
 * Quantity buttons post the new count to the server and change the model and row only when the
 * reply arrives. Every handler calls onChangeListener without a null check, so setListener must
 * run before any row is tapped.
 */
package app.address.adapter;

import app.util2.ImageLoader;

import com.client.app.IdRes;
import com.client.app.LayoutRes;
import com.client.app.StringRes;
import mall.productspec.SpecPopup2;
import com.google.gson.reflect.TypeToken;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.app.mall.CommodityDetails;
import com.shop.app.mall.bean.ProductSpecBean;
import com.shop.app.my.beans.ShoppingCartBean_prdouct_list;
import com.shop.app.my.beans.ShoppingCartBean_products;
import com.shop.app.pojo.ShopingCarChangeBean;

import common.app.base.model.http.config.HttpMethods;
import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.Common;
import common.app.model.net.okhttps.OkHttps;
import common.app.my.Web;
import common.app.ui.view.RegionNumberEditText;

import java.lang.reflect.Type;
import java.util.List;

public class CartListAdapter extends BaseAdapter {
    public Context context ;
    /**
     * Rows shown by this adapter; getCount, getItem and every handler index into it by row
     * position.
     */
    public List<ShoppingCartBean_prdouct_list> productList;
    /**
     * Index of this adapter's group inside groupList; the checkbox handler uses it to find the
     * group whose all-checked flag it sets, and the quantity replies use it to reach the product
     * in the model.
     */
    public int groupPosition;
    public List<ShoppingCartBean_products> groupList;
    /**
     * Receives deletes, selection or quantity changes and loading state; it stays null until
     * setListener is called.
     */
    public CartListAdapter.OnCartChangeListener onChangeListener;

    // 回调接口
    public interface OnCartChangeListener {
        /**
         * Receives the product ext id of the row whose delete icon was tapped.
         */
        void onProductAction(String ProductExtId);    // 删除点击
        /**
         * Both the checkbox handler and the quantity replies pass the tapped row position here,
         * not a group index.
         */
        void onQuantityChanged(int groupPosition);     // 选中或数量变化
        void onLoadingChanged(boolean visible);    //显示加载
    }

    /**
     * Requires groupList to hold an entry at groupPosition whose delivery list has at least one
     * element, since get(0) is read directly; only that first delivery list's products are shown.
     */
    public CartListAdapter(Context context,int groupPosition,boolean CreateParent,List<ShoppingCartBean_products> groupList) {
        this.groupPosition=groupPosition;
        this.productList=groupList.get(groupPosition).getDelivery_list().get(0).getProduct_list();
        this.groupList=groupList;
        this.context=context;
    }

    public void setListener(CartListAdapter.OnCartChangeListener listener) {
        this.onChangeListener = listener;
    }

    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public Object getItem(int position) {
        return productList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CartListAdapter.ViewHolder holder;
        // A new row is inflated and its child views are looked up once; a recycled row reuses the
        // holder stored in its view tag.
        if (convertView == null) {
            holder = new CartListAdapter.ViewHolder();
            convertView = LayoutInflater.from(context).inflate(LayoutRes.itemlistview_item, parent, false);
            ViewHolder.setTitleView(holder,(TextView) convertView.findViewById(IdRes.title)) ;
            ViewHolder.setCheckBox(holder,(CheckBox) convertView.findViewById(IdRes.xuanze)) ;
            ViewHolder.setSpecView(holder,(TextView) convertView.findViewById(IdRes.guige)) ;
            ViewHolder.setSpecsView(holder,(TextView) convertView.findViewById(IdRes.guiges)) ;
            ViewHolder.setSpecLayout(holder,(RelativeLayout) convertView.findViewById(IdRes.xuanzeguige)) ;
            ViewHolder.setNumberEdit(holder,(RegionNumberEditText) convertView.findViewById(IdRes.number)) ;
            ViewHolder.setMinusView(holder,(ImageView) convertView.findViewById(IdRes.jian)) ;
            ViewHolder.setPlusView(holder,(ImageView) convertView.findViewById(IdRes.jia)) ;
            ViewHolder.setPriceView(holder,(TextView) convertView.findViewById(IdRes.money)) ;
            ViewHolder.setOldPriceView(holder,(TextView) convertView.findViewById(IdRes.oldmoney)) ;
            ViewHolder.setImageView(holder,(ImageView) convertView.findViewById(IdRes.img)) ;
            ViewHolder.setDeleteView(holder,(ImageView) convertView.findViewById(IdRes.shoping_car_del)) ;
            convertView.setTag(holder);
        } else {
            holder = (CartListAdapter.ViewHolder) convertView.getTag();
        }
        // The handlers below are recreated on every bind, so a recycled row never keeps the
        // position or product of the row it showed before.
        final ShoppingCartBean_prdouct_list product = productList.get(position);
        ImageLoader.loadImageWithDefaults(context, product.getImage(), ViewHolder.getImageView(holder));
        ViewHolder.getImageView(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty active value or the literal "second" opens CommodityDetails with the
                // product id as the productId extra. Any other value opens a web detail page whose
                // address ends with the product id, titled with the product name.
                if (TextUtils.isEmpty(product.getActive()) || "second".equals(product.getActive())) {
                    Intent intent = new Intent(getContext(CartListAdapter.this), CommodityDetails.class);
                    intent.putExtra("productId", product.getProduct_id());
                    getContext(CartListAdapter.this).startActivity(intent); }
                else {
                    Web.start(getContext(CartListAdapter.this),"https://mall.example/wap/#/product/detail/"+product.getProduct_id(), product.getProduct_name(),null);

                }
            }
        });

        ViewHolder.getTitleView(holder).setText(product.getProduct_name());
        ViewHolder.getSpecView(holder).setText(product.getSpec_name());
        // The spec name goes into both spec views, but specView is hidden further down, so only
        // specsView shows it.
        ViewHolder.getSpecsView(holder).setText(product.getSpec_name());

        if(product.getSell_type() == 2){// 判断是否是积分商城商品
            ViewHolder.getPriceView(holder).setText(context.getString(StringRes.mall_sorce) +product.getScore());
            // In this branch the price reads as the points label plus the score, and a yuan amount
            // is appended when the sell price parses above zero. For example, score 200 and sell
            // price "9.90" give the label followed by "200 ¥9.90". The sell price must parse as a
            // double, or this throws NumberFormatException.
            if (Double.parseDouble(product.getSell_price() )> 0 ){
                ViewHolder.getPriceView(holder).setText(context.getString(StringRes.mall_sorce) +product.getScore() + " ¥" +  product.getSell_price());
            }
            // The old price is blanked here, while the else branch shows the market price next to
            // the sell price.
            ViewHolder.getOldPriceView(holder).setText("");
        }else{
            ViewHolder.getPriceView(holder).setText("¥" + product.getSell_price());
            ViewHolder.getOldPriceView(holder).setText("¥" + product.getMarket_price());
        }

        //原价上划删除线
        ViewHolder.getOldPriceView(holder).getPaint().setAntiAlias(true);
        // The strike-through flag is applied on every bind, so the market price text always reads
        // as crossed out.
        ViewHolder.getOldPriceView(holder).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The quantity field and the checkbox are reset from the model on each bind, so a recycled
        // row never shows the previous product's count or selection.
        ViewHolder.getNumberEdit(holder).setText(product.getTotal_num());
        ViewHolder.getCheckBox(holder).setChecked(product.isChildIsChecked());
        ViewHolder.getSpecView(holder).setVisibility(View.GONE);
        //判断规格
        if(product.getSpec()!= null &&product.getSpec().size()>0){
            ViewHolder.getSpecLayout(holder).setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the spec area's space in the row when a product has
            // no specs.
            ViewHolder.getSpecLayout(holder).setVisibility(View.INVISIBLE);
        }


        ViewHolder.getSpecLayout(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is built from productList at the captured position and opened in its
                // "addcar" mode. It gets its listener before the loading flag is raised.
                SpecPopup2 specPopup2=new SpecPopup2(getContext(CartListAdapter.this),productList.get(position),null,false,null);
                specPopup2.showPopup("addcar");
                specPopup2.setSelectListener(new SpecPopup2.SpecSelectListener() {
                    @Override
                    public void onSpecSelected(List<ProductSpecBean> selectedSpecs, String productCode) {
                        // The loading flag is raised once the popup is shown. SpecPopup2 calls this
                        // listener on every dismiss, so closing without a choice clears it too.
                        onChangeListener.onLoadingChanged(false);
                    }
                });
                onChangeListener.onLoadingChanged(true);
            }
        });

        ViewHolder.getCheckBox(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the product's own flag; the CheckBox's checked state is not read.
                if (product.isChildIsChecked()) {
                    product.setChildIsChecked(false);
                } else {
                    product.setChildIsChecked(true);
                }
                // Counts checked products across the whole list. With three products and two
                // checked, the group flag becomes false; checking the third makes the count 3
                // equal the size, so it becomes true.
                int checkNum = 0;
                for (int i=0;i<getProductList(CartListAdapter.this).size();i++){
                    if (((ShoppingCartBean_prdouct_list) getProductList(CartListAdapter.this).get(i)).isChildIsChecked()) {
                        checkNum++;
                    }
                }
                //是否全选，设置group对象的GroupIsChecked
                if (checkNum == getProductList(CartListAdapter.this).size()) {
                    ((ShoppingCartBean_products) getGroupList(CartListAdapter.this).get(getGroupPosition(CartListAdapter.this))).setGroupIsChecked(true);
                } else {
                    ((ShoppingCartBean_products) getGroupList(CartListAdapter.this).get(getGroupPosition(CartListAdapter.this))).setGroupIsChecked(false);
                }
                onChangeListener.onQuantityChanged(position);
            }
        });

        // Both buttons share one listener class, which tells them apart by view id.
        ViewHolder.getMinusView(holder).setOnClickListener(new QuantityClickListener(position, holder, product));
        ViewHolder.getPlusView(holder).setOnClickListener(new QuantityClickListener(position, holder, product));
        ViewHolder.getDeleteView(holder).setOnClickListener(v -> {
            // The product is marked checked before its ext id is reported to onProductAction.
            productList.get(position).setChildIsChecked(true);
            onChangeListener.onProductAction(product.getProduct_ext_id());
        });
        return convertView;
    }

    /**
     * Handles the plus and minus buttons of one row. position, holder and product are captured
     * when the row is bound. httpClient is replaced by a new OkHttps on every tap that sends a
     * request.
     */
    public class QuantityClickListener implements View.OnClickListener {
        public int position;
        public ViewHolder holder;
        public ShoppingCartBean_prdouct_list product;
        public OkHttps httpClient;

        public QuantityClickListener(int position, ViewHolder holder, ShoppingCartBean_prdouct_list product) {
            this.position = position;
            this.holder = holder;
            this.product = product;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == IdRes.jia) {
                // The count is read from the edit field, not the model. An empty field ends the
                // tap, and non-numeric text throws NumberFormatException.
                String quantityText = ViewHolder.getNumberEdit(holder).getText().toString();
                if (TextUtils.isEmpty(quantityText)) {
                    return;
                }
                int currentQuantity = Integer.parseInt(quantityText);
                // Increases only while the count is below the parsed stock_virtual. With stock
                // "5", a count of 4 sends num 5, while a count of 5 sends nothing.
                if (currentQuantity < Integer.parseInt(product.getStock_virtual())) {
                    int newQuantity = currentQuantity + 1;
                    httpClient  = new OkHttps(getContext(CartListAdapter.this));
                    // The reply listener is registered before httppost, so it is in place when the
                    // reply arrives.
                    httpClient.addResponseListener(new BusinessResponse() {
                        @Override
                        public void OnMessageResponse(int resultFlag, String resultMsg) {
                            // A null message leaves the row and model unchanged. Otherwise the
                            // body is read as a JSON array and only its first element is used.
                            if (resultMsg != null) {
                                Type type  = new TypeToken<List<ShopingCarChangeBean>>(){}.getType();
                                List<ShopingCarChangeBean> shopingCarChangeBeans = HttpMethods.getInstance().getGson().fromJson(resultMsg, type);

                                ShopingCarChangeBean shopingCarChangeBean=shopingCarChangeBeans.get(0);
                                if (shopingCarChangeBean!=null){
                                    // The model product is reached through groupList by group and
                                    // row position, and its sell price is replaced by the server's
                                    // value before the price view shows it.
                                    groupList.get(groupPosition).getDelivery_list().get(0).getProduct_list().get(position).setSell_price(shopingCarChangeBean.getSell_price());
                                    ViewHolder.getPriceView(holder).setText(shopingCarChangeBean.getSell_price());
                                }
                                // The count in the field and in the model changes only after a
                                // non-null reply, so the row keeps the old count until then.
                                ViewHolder.getNumberEdit(holder).setText("" + newQuantity);
                                groupList.get(groupPosition).getDelivery_list().get(0).getProduct_list().get(position).setTotal_num("" + newQuantity);
                                onChangeListener.onQuantityChanged(position);
                            }
                        }
                    });

                    String[] paramName = new String[]{"id", "num"};
                    String[] value = new String[]{product.getProduct_ext_id(), newQuantity+""};
                    // Posts id as the product ext id and num as the new count to
                    // Common.EDITGOUWUCHE, with the parameters ordered by getCanshuPaixu.
                    httpClient.httppost(Common.EDITGOUWUCHE, httpClient.getCanshuPaixu(paramName, value), true, 1);
                }
            } else if (id == IdRes.jian) {
                String quantityText = ViewHolder.getNumberEdit(holder).getText().toString();
                if (TextUtils.isEmpty(quantityText)) {
                    return;
                }
                int currentQuantity = Integer.parseInt(quantityText);
                // Decreases only while the count is above 1, so this button never takes a product
                // below 1. A count of 2 sends num 1, and a count of 1 sends nothing.
                if (currentQuantity > 1) {
                    int newQuantity = currentQuantity - 1;

                    httpClient  = new OkHttps(getContext(CartListAdapter.this));
                    httpClient.addResponseListener(new BusinessResponse() {
                        @Override
                        public void OnMessageResponse(int resultFlag, String resultMsg) {
                            // Same reply handling as the plus branch, writing the lowered count.
                            if (resultMsg != null) {
                                Type type  = new TypeToken<List<ShopingCarChangeBean>>(){}.getType();
                                List<ShopingCarChangeBean> shopingCarChangeBeans = HttpMethods.getInstance().getGson().fromJson(resultMsg, type);
                                ShopingCarChangeBean shopingCarChangeBean=shopingCarChangeBeans.get(0);
                                if (shopingCarChangeBean!=null){
                                    groupList.get(groupPosition).getDelivery_list().get(0).getProduct_list().get(position).setSell_price(shopingCarChangeBean.getSell_price());
                                    ViewHolder.getPriceView(holder).setText(shopingCarChangeBean.getSell_price());
                                }
                                ViewHolder.getNumberEdit(holder).setText("" + newQuantity);
                                groupList.get(groupPosition).getDelivery_list().get(0).getProduct_list().get(position).setTotal_num("" + newQuantity);
                                onChangeListener.onQuantityChanged(position);
                            }
                        }
                    });

                    String[] paramName = new String[]{"id", "num"};
                    String[] value = new String[]{product.getProduct_ext_id(), newQuantity+""};
                    httpClient.httppost(Common.EDITGOUWUCHE, httpClient.getCanshuPaixu(paramName, value), true, 1);
                }
            }
        }
    }

    /**
     * Caches one row's child views, filled once when the row is inflated. Access goes through
     * static setters and getters that take the holder as an argument, and each setter stores the
     * view and returns it.
     */
    public class ViewHolder {
        public TextView titleView;
        public CheckBox checkBox;
        public TextView specView;
        public TextView specsView;
        public RegionNumberEditText numberEdit;
        public RelativeLayout specLayout;
        public ImageView minusView;
        public ImageView plusView;
        public TextView priceView;
        public TextView oldPriceView;
        public ImageView imageView;
        public ImageView deleteView;

        public static TextView setTitleView(ViewHolder holder, TextView view){
            holder.titleView=view;
            return view;
        };

        public static TextView getTitleView(ViewHolder holder){
            return holder.titleView;
        };

        public static CheckBox setCheckBox(ViewHolder holder, CheckBox view){
            holder.checkBox=view;
            return view;
        };
        public static CheckBox getCheckBox(ViewHolder holder){
            return holder.checkBox;
        };

        public static TextView setSpecView(ViewHolder holder, TextView view){
            holder.specView=view;
            return view;
        };

        public static TextView getSpecView(ViewHolder holder){
            return holder.specView;
        };

        public static TextView setSpecsView(ViewHolder holder, TextView view){
            holder.specsView=view;
            return view;
        };

        public static TextView getSpecsView(ViewHolder holder){
            return holder.specsView;
        };

        public static ImageView setImageView(ViewHolder holder, ImageView view){
            holder.imageView=view;
            return view;
        };
        public static ImageView getImageView(ViewHolder holder){
            return holder.imageView;
        };

        public static ImageView setMinusView(ViewHolder holder, ImageView view){
            holder.minusView=view;
            return view;
        };
        public static ImageView getMinusView(ViewHolder holder){
            return holder.minusView;
        };

        public static ImageView setPlusView(ViewHolder holder, ImageView view){
            holder.plusView=view;
            return view;
        };
        public static ImageView getPlusView(ViewHolder holder){
            return holder.plusView;
        };

        public static ImageView getDeleteView(ViewHolder holder){
            return holder.deleteView;
        };
        public static ImageView setDeleteView(ViewHolder holder, ImageView view){
            holder.deleteView=view;
            return view;
        };

        public static RegionNumberEditText setNumberEdit(ViewHolder holder, RegionNumberEditText view){
            holder.numberEdit=view;
            return view;
        };
        public static RegionNumberEditText getNumberEdit(ViewHolder holder){
            return holder.numberEdit;
        };

        public static TextView setPriceView(ViewHolder holder, TextView view){
            holder.priceView=view;
            return view;
        };
        public static TextView getPriceView(ViewHolder holder){
            return holder.priceView;
        };

        public static TextView setOldPriceView(ViewHolder holder, TextView view){
            holder.oldPriceView=view;
            return view;
        };
        public static TextView getOldPriceView(ViewHolder holder){
            return holder.oldPriceView;
        };

        public static RelativeLayout setSpecLayout(ViewHolder holder, RelativeLayout view){
            holder.specLayout=view;
            return view;
        };
        public static RelativeLayout getSpecLayout(ViewHolder holder){
            return holder.specLayout;
        };
    }

    /**
     * Static accessors let the anonymous handlers read adapter fields through
     * CartListAdapter.this.
     */
    public static Context getContext(CartListAdapter cartListAdapter) {
        return cartListAdapter.context;
    }

    /**
     * Returns a raw List, so the checkbox handler casts each element back to
     * ShoppingCartBean_prdouct_list.
     */
    public static List getProductList(CartListAdapter cartListAdapter) {
        return cartListAdapter.productList;
    }

    public static CartListAdapter.OnCartChangeListener getListener(CartListAdapter cartListAdapter) {
        return cartListAdapter.onChangeListener;
    }

    public static int getGroupPosition(CartListAdapter cartListAdapter) {
        return cartListAdapter.groupPosition;
    }

    /**
     * Also a raw List; callers cast the element at groupPosition to ShoppingCartBean_products.
     */
    public static List getGroupList(CartListAdapter cartListAdapter) {
        return cartListAdapter.groupList;
    }

}
