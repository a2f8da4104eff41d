/*
 * Binds a list of Order.OrderInfo values to the rows of an AdapterView, one row per order, and
 * each row holds a nested list of product rows built from that order's ext list. getView reuses
 * rows through ViewHolder and fills in the shop, status, count, price and yunfei texts. It then
 * rebuilds the product rows and picks which action buttons to show from the order's status,
 * listType and evaluation flags. Most action controls carry their row position as a tag and share
 * the one clickListener given to the constructor, which decides what each click does. Only the
 * shop name and the per-product evaluate label get their own lambdas, and re-evaluating one
 * product is reported through ReEvaluateListener.
 */
package app.history.adapter;

import app.util2.ImageLoader;

import app.mall.client.R;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.app.mall.StoreDetails;
import com.shop.app.pojo.Order;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {

    /**
     * Used to inflate layouts, read strings and colors, and start StoreDetails when the shop name
     * is tapped.
     */
    public Context context;
    /**
     * Shared by every tagged control in every row. Each control's tag is its Integer row position,
     * so this listener can find the order through orders.get(tag).
     */
    public View.OnClickListener clickListener;

    /**
     * Stored by reference and read on every getCount and getView call. A change made from outside
     * only shows after notifyDataSetChanged.
     */
    public List<Order.OrderInfo> orders;
    /**
     * Compared against 1 to show the pay checkbox for status 0 orders, and against -1 and 6 to
     * show the per-product evaluate labels.
     */
    public int listType;

    // 重新评价商品回调
    public ReEvaluateListener productListener;

    /**
     * Uses the position itself as the id, so an item's id changes whenever items before it are
     * added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Called when a single product's evaluate label is tapped. The list passed in is newly built
     * for each click and holds just that product.
     */
    public interface ReEvaluateListener {
        void onReEvaluate(ArrayList<Order.OrderProduct> products);
    }

    /**
     * The list and listener are kept as given. A null ordersInfo makes getCount throw, and a null
     * clickListener leaves the tagged controls without click handling.
     */
    public OrderListAdapter(Context context, List<Order.OrderInfo> ordersInfo, int listType, View.OnClickListener clickListener) {
        this.orders = ordersInfo;
        this.context = context;
        this.listType = listType;
        this.clickListener = clickListener;
    }

    /**
     * Can be called after rows are bound. The click lambdas read productListener when the click
     * happens, so the newest listener is used, and null makes the label do nothing.
     */
    public void setProductListener(ReEvaluateListener listener) {
        this.productListener = listener;
    }

    @Override
    public int getCount() {
        // One row per order. Product rows are nested inside a row and are not counted here.
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the OrderInfo at that index. A position outside 0..getCount()-1 throws from
        // List.get.
        return orders.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // When there is no convertView, the row is inflated and every child view is looked up once
        // and cached in a new ViewHolder stored as the view's tag. A recycled row reads that
        // holder back instead, so all later code must reset any state a previous order may have
        // left on the row.
        ViewHolder holder = null;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.ordersallfragment_item, parent, false);
            ViewHolder.setContactSellerBtn(holder, (Button) view.findViewById(R.id.contact_seller_btn));
            // Made visible only at inflation. hideActionButtons never touches this button, so it
            // stays visible on every row, recycled or not.
            ViewHolder.getContactSellerBtn(holder).setVisibility(View.VISIBLE);
            ViewHolder.setPayBtn(holder, (Button) view.findViewById(R.id.pay_btn));
            ViewHolder.setBtZhengShuBtn(holder, (Button) view.findViewById(R.id.btZhengShu));
            ViewHolder.setRefundBtn(holder, (Button) view.findViewById(R.id.refund_btn));
            ViewHolder.setConfirmBtn(holder, (Button) view.findViewById(R.id.get_confirm_btn));
            ViewHolder.setRateBtn(holder, (Button) view.findViewById(R.id.rate_btn));
            ViewHolder.setCancelOrderBtn(holder, (Button) view.findViewById(R.id.cancel_order_btn));
            ViewHolder.setLookEmailBtn(holder, (Button) view.findViewById(R.id.look_email_btn));
            ViewHolder.setReturnGoodsBtn(holder, (Button) view.findViewById(R.id.return_goods_btn));
            ViewHolder.setProductListLayout(holder, (LinearLayout) view.findViewById(R.id.ll_product_list));
            ViewHolder.setDiffPriceBtn(holder, (Button) view.findViewById(R.id.diff_price_btn));
            ViewHolder.setInvoiceBtn(holder, (Button) view.findViewById(R.id.invoice_btn));
            ViewHolder.setNoticeSendBtn(holder, (Button) view.findViewById(R.id.notice_send_btn));
            ViewHolder.setShopNameView(holder, (TextView) view.findViewById(R.id.shopname));
            ViewHolder.setStatusView(holder, (TextView) view.findViewById(R.id.status));
            ViewHolder.setCheckPayBox(holder, (CheckBox) view.findViewById(R.id.checkpay));
            ViewHolder.setReEvaluateBtn(holder, (Button) view.findViewById(R.id.re_evluate_btn));
            ViewHolder.setProductNumView(holder, (TextView) view.findViewById(R.id.product_num_info));
            ViewHolder.setProductPriceView(holder, (TextView) view.findViewById(R.id.product_price_info));
            ViewHolder.setProductEmailView(holder, (TextView) view.findViewById(R.id.product_email_info));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // Read once and captured by the lambdas below, so clicks on this row act on the order
        // bound here and not on one bound earlier to the same recycled view.
        final Order.OrderInfo info = orders.get(position);

        ViewHolder.getShopNameView(holder).setText(info.supplyName);
        ViewHolder.getStatusView(holder).setText(info.statusname);
        // A new listener is set on every bind, which replaces any listener left by a previous
        // order on a recycled row. It passes supplyId under the extra key "shopId".
        ViewHolder.getShopNameView(holder).setOnClickListener(v -> {
            Intent shopIntent = new Intent(context, StoreDetails.class);
            shopIntent.putExtra("shopId", info.supplyId);
            context.startActivity(shopIntent);
        });
        ViewHolder.getProductNumView(holder).setText(String.format(context.getString(R.string
                .order_product_num), info.numberTotal));
        // Double.parseDouble throws on a null or non-numeric string, so scoreTotal must parse, and
        // sellPriceTotal must parse too when scoreTotal is positive. Example: with scoreTotal "10"
        // and sellPriceTotal "0", the text is the mall_373 string followed by "10". With
        // sellPriceTotal "5.00" that text is replaced by order_pay_total formatted with "5.00".
        // With scoreTotal "0", only order_pay_total is shown.
        if (Double.parseDouble(info.scoreTotal) > 0) {
            ViewHolder.getProductPriceView(holder).setText(context.getString(R.string.mall_373) + info.scoreTotal);
            if (Double.parseDouble(info.sellPriceTotal) > 0) {
                ViewHolder.getProductPriceView(holder).setText(String.format(context.getString(R.string
                        .order_pay_total), info.sellPriceTotal));
            }
        } else {
            ViewHolder.getProductPriceView(holder).setText(String.format(context.getString(R.string
                    .order_pay_total), info.sellPriceTotal));
        }
        // Formats yunfei into the order_email_pay string exactly as the field holds it.
        ViewHolder.getProductEmailView(holder).setText(String.format(context.getString(R.string
                .order_email_pay), info.yunfei));
        // The position tag is set again on each bind because a recycled row may carry another
        // row's index. clickListener reads this tag to find which order was clicked.
        ViewHolder.getCancelOrderBtn(holder).setTag(position);
        ViewHolder.getCancelOrderBtn(holder).setOnClickListener(clickListener);
        ViewHolder.getPayBtn(holder).setTag(position);
        ViewHolder.getPayBtn(holder).setOnClickListener(clickListener);
        ViewHolder.getZhengShuBtn(holder).setTag(position);
        ViewHolder.getZhengShuBtn(holder).setOnClickListener(clickListener);
        ViewHolder.getRefundBtn(holder).setTag(position);
        ViewHolder.getRefundBtn(holder).setOnClickListener(clickListener);
        ViewHolder.getConfirmBtn(holder).setTag(position);
        ViewHolder.getConfirmBtn(holder).setOnClickListener(clickListener);
        ViewHolder.getRateBtn(holder).setTag(position);
        ViewHolder.getRateBtn(holder).setOnClickListener(clickListener);
        ViewHolder.getLookEmailBtn(holder).setTag(position);
        ViewHolder.getLookEmailBtn(holder).setOnClickListener(clickListener);
        ViewHolder.getReturnGoodsBtn(holder).setTag(position);
        ViewHolder.getReturnGoodsBtn(holder).setOnClickListener(clickListener);
        ViewHolder.getContactSellerBtn(holder).setTag(position);
        ViewHolder.getContactSellerBtn(holder).setOnClickListener(clickListener);
        ViewHolder.getProductListLayout(holder).setTag(position);
        ViewHolder.getProductListLayout(holder).setOnClickListener(clickListener);
        ViewHolder.getReEvaluateBtn(holder).setTag(position);
        ViewHolder.getReEvaluateBtn(holder).setOnClickListener(clickListener);
        ViewHolder.getDiffPriceBtn(holder).setTag(position);
        ViewHolder.getDiffPriceBtn(holder).setOnClickListener(clickListener);
        ViewHolder.getNoticeSendBtn(holder).setTag(position);
        ViewHolder.getNoticeSendBtn(holder).setOnClickListener(clickListener);
        ViewHolder.getCheckPayBox(holder).setTag(position);
        ViewHolder.getCheckPayBox(holder).setOnClickListener(clickListener);
        // Set explicitly both ways because a recycled CheckBox keeps its last checked state. The
        // clickListener has to update info.isChecked for the state to survive rebinding.
        if (info.isChecked) {
            ViewHolder.getCheckPayBox(holder).setChecked(true);
        } else {
            ViewHolder.getCheckPayBox(holder).setChecked(false);
        }
        // -2 hides the invoice button, and -1 and 0 show it with the kfp and kkfp strings. Both 1
        // and 2 show the ckfp string. Any other value leaves the button's visibility and text
        // unchanged.
        switch (info.is_open_invoice) {
            case -2:
                ViewHolder.getInvoiceBtn(holder).setVisibility(View.GONE);
                break;
            case -1:
                ViewHolder.getInvoiceBtn(holder).setVisibility(View.VISIBLE);
                ViewHolder.getInvoiceBtn(holder).setText(R.string.kfp);
                break;
            case 0:
                ViewHolder.getInvoiceBtn(holder).setVisibility(View.VISIBLE);
                ViewHolder.getInvoiceBtn(holder).setText(R.string.kkfp);
                break;
            case 1:
                ViewHolder.getInvoiceBtn(holder).setVisibility(View.VISIBLE);
                ViewHolder.getInvoiceBtn(holder).setText(R.string.ckfp);
                break;
            case 2:
                ViewHolder.getInvoiceBtn(holder).setVisibility(View.VISIBLE);
                ViewHolder.getInvoiceBtn(holder).setText(R.string.ckfp);
                break;
            default:
                break;
        }
        // The invoice button is tagged and wired even when it was hidden just above.
        ViewHolder.getInvoiceBtn(holder).setTag(position);
        ViewHolder.getInvoiceBtn(holder).setOnClickListener(clickListener);

        // Clears the product rows left by the previous bind. Without this, a recycled row would
        // pile up product rows from every order it has shown.
        ViewHolder.getProductListLayout(holder).removeAllViews();
        // A fresh product row is inflated for each product on every bind, since product rows are
        // not recycled. ext must not be null because the for-each would throw, and an empty list
        // leaves the product area empty.
        for (final Order.OrderProduct product : orders.get(position).ext) {
            View productView = LayoutInflater.from(context).inflate(R.layout.order_product_item, ViewHolder
                    .getProductListLayout(holder), false);
            TextView productName = (TextView) productView.findViewById(R.id.product_name);
            TextView productAttri = (TextView) productView.findViewById(R.id.product_attri);
            TextView productPrice = (TextView) productView.findViewById(R.id.product_price);
            TextView productNum = (TextView) productView.findViewById(R.id.product_num);
            ImageView productImg = (ImageView) productView.findViewById(R.id.product_img);
            final TextView evaluateBtn = (TextView) productView.findViewById(R.id.evluate_btn);
            productName.setText(product.productName);
            productAttri.setText(product.specName);
            productNum.setText(String.format(context.getString(R.string.order_product_num_info), product.productNum));

            productView.setBackgroundColor(context.getResources().getColor(R.color.default_top_background_color));

            // Same pattern as the order total, applied per product. Example: with scoreTotal "20"
            // and sellPriceTotal "0", the text is mall_sorce followed by product.score. With
            // sellPriceTotal "9.90", it becomes "¥" plus sellPrice. With scoreTotal "0",
            // order_product_price is formatted with sellPrice.
            if (Double.parseDouble(product.scoreTotal) > 0) {
                productPrice.setText(context.getString(R.string.mall_sorce) + product.score);
                if (Double.parseDouble(product.sellPriceTotal) > 0) {
                    productPrice.setText("¥" + product.sellPrice);
                }
            } else {
                productPrice.setText(String.format(context.getString(R.string.order_product_price), product.sellPrice));
            }

            String imageUrl = product.image;
            // Hands the image URL straight to the shared loader. Each bind calls it again because
            // the ImageView belongs to a newly inflated row.
            ImageLoader.loadImageWithDefaults(context,imageUrl,productImg);

            ViewHolder.getProductListLayout(holder).addView(productView);
            // 列表类型为 -1 或 6 且订单已评价时，才显示评价状态按钮
            if ((listType == -1 || listType == 6) && info.is_eval != 0) {
                // isCanReEvluate picks between a red, clickable mall_375 label and a grey mall_376
                // label with no click listener.
                if (product.isCanReEvluate()) {
                    evaluateBtn.setText(context.getString(R.string.mall_375));
                    evaluateBtn.setVisibility(View.VISIBLE);
                    evaluateBtn.setTextColor(ContextCompat.getColor(context, R.color.red));
                    // Wraps the one captured product in a new list. If no listener has been set
                    // when the label is tapped, the tap has no effect.
                    evaluateBtn.setOnClickListener(v -> {
                        ArrayList<Order.OrderProduct> products = new ArrayList<>();
                        products.add(product);
                        ReEvaluateListener listener = productListener;
                        if (listener != null) {
                            listener.onReEvaluate(products);
                        }
                    });
                } else {
                    evaluateBtn.setText(context.getString(R.string.mall_376));
                    evaluateBtn.setTextColor(ContextCompat.getColor(context, R.color.default_text_two_color));
                    evaluateBtn.setVisibility(View.VISIBLE);
                }
            } else {
                // Hides the label for every product whose order or list type does not qualify, so
                // each newly inflated row starts hidden.
                evaluateBtn.setVisibility(View.GONE);
            }
        }
        // Every status-dependent control is first reset to GONE. The switch below then turns on
        // only the ones that apply, so a recycled row never keeps buttons from its previous
        // order's status. A status other than 0 to 3 leaves all of them hidden.
        hideActionButtons(holder);
        ViewHolder.getCheckPayBox(holder).setVisibility(View.GONE);
        switch (info.status) {
            case 0:// 待付款
                // The pay checkbox appears only for status 0 orders and only when listType is 1.
                // Everywhere else it stays hidden from the line above.
                if (listType == 1) {
                    ViewHolder.getCheckPayBox(holder).setVisibility(View.VISIBLE);
                }
                ViewHolder.getCancelOrderBtn(holder).setVisibility(View.VISIBLE);
                ViewHolder.getPayBtn(holder).setVisibility(View.VISIBLE);
                break;
            case 1:// 待发货
                // The refund button is shown only when isRefund is exactly 1. The notice button
                // below is always shown for status 1.
                if (info.isRefund == 1) {
                    ViewHolder.getRefundBtn(holder).setVisibility(View.VISIBLE);
                }
                ViewHolder.getNoticeSendBtn(holder).setVisibility(View.VISIBLE);
                // is_remind 0 picks the mall_985 text for the notice button, and any other value
                // picks mall_tixing.
                if (info.is_remind == 0) {
                    ViewHolder.getNoticeSendBtn(holder).setText(context.getString(R.string.mall_985));
                } else {
                    ViewHolder.getNoticeSendBtn(holder).setText(context.getString(R.string.mall_tixing));
                }
                // 1 时显示补差价按钮
                if (info.fill_price_difference_status == 1) {
                    ViewHolder.getDiffPriceBtn(holder).setVisibility(View.VISIBLE);
                }
                break;
            case 2:// 待收货
                // For status 2, the confirm and look-email buttons are both shown with no further
                // conditions.
                ViewHolder.getConfirmBtn(holder).setVisibility(View.VISIBLE);
                ViewHolder.getLookEmailBtn(holder).setVisibility(View.VISIBLE);
                break;
            case 3:// 已完成
                // When is_eval is 0, the rate and look-email buttons are shown. The else branch
                // hides the rate button again, even though hideActionButtons has already done so.
                if (info.is_eval == 0) {
                    ViewHolder.getRateBtn(holder).setVisibility(View.VISIBLE);
                    ViewHolder.getLookEmailBtn(holder).setVisibility(View.VISIBLE);
                } else {
                    ViewHolder.getRateBtn(holder).setVisibility(View.GONE);
                }
                // 然后再看是否有可重新评价的商品
                if (info.getCanReEvulateProduct() != null && info.getCanReEvulateProduct().size() > 0) {
                    ViewHolder.getReEvaluateBtn(holder).setVisibility(View.VISIBLE);
                    ViewHolder.getLookEmailBtn(holder).setVisibility(View.VISIBLE);
                } else {
                    ViewHolder.getReEvaluateBtn(holder).setVisibility(View.GONE);
                }
                break;
        }
        // Returns the inflated or recycled row, now fully bound to this position.
        return view;
    }

    /**
     * Holds the child views looked up once per inflated row so rebinding needs no findViewById
     * calls. Each static getter returns a field, and each setter stores its argument and returns
     * it. The holder must be non-null, and a setter must have run for any view that getView reads
     * later.
     */
    public static class ViewHolder {
        public TextView shopNameView;
        public TextView statusView;
        public CheckBox checkPayBox;
        public Button reEvaluateBtn;
        public TextView productNumView;
        public TextView productPriceView;
        public TextView productEmailView;
        public Button payBtn;
        public Button btZhengShuBtn;
        public Button refundBtn;
        public Button confirmBtn;
        public Button rateBtn;
        public Button cancelOrderBtn;
        public Button lookEmailBtn;
        public Button returnGoodsBtn;
        public Button contactSellerBtn;
        public Button diffPriceBtn;
        public Button invoiceBtn;
        public Button noticeSendBtn;

        public LinearLayout productListLayout;

        public static TextView getShopNameView(ViewHolder holder) {
            return holder.shopNameView;
        }

        public static TextView setShopNameView(ViewHolder holder, TextView shopNameView) {
            holder.shopNameView = shopNameView;
            return holder.shopNameView;
        }

        public static TextView setStatusView(ViewHolder holder, TextView statusView) {
            holder.statusView = statusView;
            return holder.statusView;
        }

        public static TextView getStatusView(ViewHolder holder) {
            return holder.statusView;
        }

        public static CheckBox getCheckPayBox(ViewHolder holder) {
            return holder.checkPayBox;
        }

        public static CheckBox setCheckPayBox(ViewHolder holder, CheckBox checkPayBox) {
            holder.checkPayBox = checkPayBox;
            return holder.checkPayBox;
        }

        public static Button setReEvaluateBtn(ViewHolder holder, Button reEvaluateBtn) {
            holder.reEvaluateBtn = reEvaluateBtn;
            return holder.reEvaluateBtn;
        }

        public static Button getReEvaluateBtn(ViewHolder holder) {
            return holder.reEvaluateBtn;
        }

        public static TextView getProductNumView(ViewHolder holder) {
            return holder.productNumView;
        }

        public static TextView getProductEmailView(ViewHolder holder) {
            return holder.productEmailView;
        }

        public static TextView getProductPriceView(ViewHolder holder) {
            return holder.productPriceView;
        }

        public static TextView setProductNumView(ViewHolder holder, TextView productNumView) {
            holder.productNumView = productNumView;
            return holder.productNumView;
        }

        public static TextView setProductPriceView(ViewHolder holder, TextView productPriceView) {
            holder.productPriceView = productPriceView;
            return holder.productPriceView;
        }

        public static Button getPayBtn(ViewHolder holder) {
            return holder.payBtn;
        }

        public static Button setPayBtn(ViewHolder holder, Button payBtn) {
            holder.payBtn = payBtn;
            return holder.payBtn;
        }

        public static TextView setProductEmailView(ViewHolder holder, TextView productEmailView) {
            holder.productEmailView = productEmailView;
            return holder.productEmailView;
        }

        public static Button getZhengShuBtn(ViewHolder holder) {
            return holder.btZhengShuBtn;
        }

        public static Button getRefundBtn(ViewHolder holder) {
            return holder.refundBtn;
        }

        public static Button setBtZhengShuBtn(ViewHolder holder, Button btZhengShuBtn) {
            holder.btZhengShuBtn = btZhengShuBtn;
            return holder.btZhengShuBtn;
        }

        public static Button setRefundBtn(ViewHolder holder, Button refundBtn) {
            holder.refundBtn = refundBtn;
            return holder.refundBtn;
        }

        public static Button getConfirmBtn(ViewHolder holder) {
            return holder.confirmBtn;
        }

        public static Button getCancelOrderBtn(ViewHolder holder) {
            return holder.cancelOrderBtn;
        }

        public static Button setConfirmBtn(ViewHolder holder, Button confirmBtn) {
            holder.confirmBtn = confirmBtn;
            return holder.confirmBtn;
        }

        public static Button getRateBtn(ViewHolder holder) {
            return holder.rateBtn;
        }

        public static Button setRateBtn(ViewHolder holder, Button rateBtn) {
            holder.rateBtn = rateBtn;
            return holder.rateBtn;
        }

        public static Button setCancelOrderBtn(ViewHolder holder, Button cancelOrderBtn) {
            holder.cancelOrderBtn = cancelOrderBtn;
            return holder.cancelOrderBtn;
        }

        public static Button getLookEmailBtn(ViewHolder holder) {
            return holder.lookEmailBtn;
        }

        public static Button getReturnGoodsBtn(ViewHolder holder) {
            return holder.returnGoodsBtn;
        }

        public static Button setLookEmailBtn(ViewHolder holder, Button lookEmailBtn) {
            holder.lookEmailBtn = lookEmailBtn;
            return holder.lookEmailBtn;
        }

        public static Button setReturnGoodsBtn(ViewHolder holder, Button returnGoodsBtn) {
            holder.returnGoodsBtn = returnGoodsBtn;
            return holder.returnGoodsBtn;
        }

        public static Button getNoticeSendBtn(ViewHolder holder) {
            return holder.noticeSendBtn;
        }

        public static Button setNoticeSendBtn(ViewHolder holder, Button noticeSendBtn) {
            holder.noticeSendBtn = noticeSendBtn;
            return holder.noticeSendBtn;
        }

        public static LinearLayout getProductListLayout(ViewHolder holder) {
            return holder.productListLayout;
        }

        public static LinearLayout setProductListLayout(ViewHolder holder, LinearLayout productListLayout) {
            holder.productListLayout = productListLayout;
            return holder.productListLayout;
        }

        public static Button getContactSellerBtn(ViewHolder holder) {
            return holder.contactSellerBtn;
        }

        public static Button setContactSellerBtn(ViewHolder holder, Button contactSellerBtn) {
            holder.contactSellerBtn = contactSellerBtn;
            return holder.contactSellerBtn;
        }

        public static Button getDiffPriceBtn(ViewHolder holder) {
            return holder.diffPriceBtn;
        }

        public static Button getInvoiceBtn(ViewHolder holder) {
            return holder.invoiceBtn;
        }

        public static Button setDiffPriceBtn(ViewHolder holder, Button diffPriceBtn) {
            holder.diffPriceBtn = diffPriceBtn;
            return holder.diffPriceBtn;
        }

        public static Button setInvoiceBtn(ViewHolder holder, Button invoiceBtn) {
            holder.invoiceBtn = invoiceBtn;
            return holder.invoiceBtn;
        }
    }


    /**
     * Resets the ten action buttons that the status switch in getView can turn on. The ZhengShu,
     * invoice and contact-seller buttons and the pay checkbox are not touched here, and getView
     * hides the checkbox itself right after calling this method.
     */
    public final void hideActionButtons(ViewHolder holder) {
        ViewHolder.getCancelOrderBtn(holder).setVisibility(View.GONE);
        ViewHolder.getPayBtn(holder).setVisibility(View.GONE);
        ViewHolder.getRefundBtn(holder).setVisibility(View.GONE);
        ViewHolder.getConfirmBtn(holder).setVisibility(View.GONE);
        ViewHolder.getLookEmailBtn(holder).setVisibility(View.GONE);
        ViewHolder.getReturnGoodsBtn(holder).setVisibility(View.GONE);
        ViewHolder.getRateBtn(holder).setVisibility(View.GONE);
        ViewHolder.getNoticeSendBtn(holder).setVisibility(View.GONE);
        ViewHolder.getReEvaluateBtn(holder).setVisibility(View.GONE);
        ViewHolder.getDiffPriceBtn(holder).setVisibility(View.GONE);
    }
}
