/*
 * Renders each merchant order as a list row with store name, status, item count, total including
 * freight, order number and a nested list of its products. getView reuses rows through ViewHolder,
 * resets every view an earlier order may have changed, then picks the action button from the order
 * status. Taps are passed to the listener registered through setNoticeListener as a code plus the
 * row position. The exception is closing a status 0 order: the adapter confirms it, posts to the
 * server itself and removes the order from the shared orders list.
 */
package app.merchants.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.merchants.shop.module.R;
import app.merchants.api.ApiUrls;
import app.callback.IntStringCallback;
import app.share.ConfirmDialog;

import com.shop.app.merchants.merchants.beans.MerchantOrdersallListDataBean;
import com.shop.app.merchants.merchants.ui.Auditing;

import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.OkHttps;
import common.app.ui.view.NoScrollListView;

import java.math.BigDecimal;
import java.util.List;

public class MerchantOrdersAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so removing an order after a close also shrinks the list the
     * caller passed in.
     */
    private List<MerchantOrdersallListDataBean> orders;
    private Context context;
    /**
     * Receives (code, position, ""): code 1 for a row tap, 2 for the status 1 button and 3 for
     * statuses 2 to 5. It must be set before any tap, because the click handlers call it directly.
     */
    private IntStringCallback noticeListener;
    /**
     * Replaced by a new client each time a close is confirmed.
     */
    private OkHttps okHttps;
    public MerchantOrdersAdapter(Context context, List<MerchantOrdersallListDataBean> orders){
        this.orders=orders;
        this.context=context;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder in its tag, so view lookups happen only
        // when a row is first inflated.
        if(convertView==null){
            viewHolder=new ViewHolder();
            convertView=LayoutInflater.from(context).inflate(R.layout.merchantordersfragment_item,parent,false);
            viewHolder.listView= ((NoScrollListView) convertView.findViewById(R.id.listview));
            viewHolder.nameView=(TextView) convertView.findViewById(R.id.nameTextView);
            viewHolder.statusView=(TextView)convertView.findViewById(R.id.zhuangtaiTextView);
            viewHolder.numView=convertView.findViewById(R.id.numTextView);
            viewHolder.moneyView=convertView.findViewById(R.id.moneyTextView);
            viewHolder.freightView=convertView.findViewById(R.id.yunfeiTextView);
            viewHolder.orderNoView=convertView.findViewById(R.id.dingdanhaoTextView);
            viewHolder.moreView=convertView.findViewById(R.id.more);
            viewHolder.button=convertView.findViewById(R.id.bt1Button);
            viewHolder.itemLayout=convertView.findViewById(R.id.itemLinearLayout);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        MerchantOrdersallListDataBean b=orders.get(position);

        // Reset on every bind because recycled rows keep the state set for an earlier order.
        // Disabling the status view stops a click listener left over from a refund row from firing
        // on a row without refund info.
        viewHolder.moreView.setVisibility(View.GONE);
        viewHolder.statusView.setEnabled(false);
        viewHolder.nameView.setText(b.getStore_name());
        viewHolder.statusView.setText(b.getStatus_str());
        viewHolder.numView.setText(context.getString(R.string.app_string_240)+b.getNumber_total()+context.getString(R.string.jiancount));

        // Total shown is the goods price plus the freight
        BigDecimal bd=new BigDecimal(b.getSell_price_total());
        // BigDecimal keeps the sum exact, and toPlainString avoids exponent notation. For example,
        // 99.5 plus freight 10 shows ¥109.5, with the freight also shown on its own in
        // parentheses.
        BigDecimal bd2=new BigDecimal(b.getYunfei());
        bd=bd.add(bd2);
        viewHolder.moneyView.setText("¥"+bd.toPlainString());
        viewHolder.freightView.setText("（"+context.getString(R.string.youfei)+"¥"+b.getYunfei()+"）");
        viewHolder.orderNoView.setText(context.getString(R.string.no)+b.getOrder_no());
        // A new nested adapter is built on each bind so the inner list always shows this order's
        // products, not those of the order the row held before.
        ProductItemAdapter adapter=new ProductItemAdapter(context, b.getProduct_list());
        viewHolder.listView.setAdapter(adapter);
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports code 1 with the row position, and the listener looks the order up
                // itself.
                noticeListener.onResult(1, position,"");
            }
        });
        // Final alias used by the refund, dialog and network callbacks, which run after this bind
        // has returned.
        final MerchantOrdersallListDataBean bean=b;
        // Hidden and grey by default. Statuses with no case below show no button, and a row that
        // showed a status 1 order loses the highlighted style.
        viewHolder.button.setVisibility(View.GONE);
        viewHolder.button.setTextColor(context.getResources().getColor(R.color.default_text_three_color));
        viewHolder.button.setBackgroundResource(R.drawable.bg_round_grey_quan);
        // A refund replaces the status label with the refund type, shows the more indicator and
        // makes the label open Auditing with the refund number. The context must be an Activity,
        // since it is cast to start Auditing for a result with request code 1.
        if(b.getRefund_info()!=null){
            viewHolder.moreView.setVisibility(View.VISIBLE);
            viewHolder.statusView.setText(b.getRefund_info().getRefund_retype_cn());
            viewHolder.statusView.setEnabled(true);
            viewHolder.statusView.setOnClickListener(view -> {
                Intent intent = new Intent(context, Auditing.class);
                intent.putExtra("refundid",bean.getRefund_info().getRefund_no());
                intent.putExtra("type",bean.getRefund_info().getRefund_no());
                ((Activity)context).startActivityForResult(intent,1);
            });
        }
        // The action button depends on the order status
        switch (b.getStatus()){
            // Status 0: after the user confirms, the order id is posted to the close endpoint.
            case 0:
                viewHolder.button.setVisibility(View.VISIBLE);
                viewHolder.button.setText(context.getString(R.string.app_string_241));
                viewHolder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConfirmDialog cfd=new ConfirmDialog(context,context.getString(R.string.sure_close));
                        cfd.show();
                        cfd.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                cfd.dismiss();
                                okHttps=new OkHttps(context);
                                okHttps.addResponseListener(new BusinessResponse() {
                                    @Override
                                    public void OnMessageResponse(int what, String response) {
                                        // Any non-null response counts as success. The order is
                                        // removed by identity from the shared list and the rows
                                        // are redrawn, so every later row moves up one position.
                                        if(response!=null){
                                            Toast.makeText(context,context.getString(R.string.caozuo_success),Toast.LENGTH_SHORT).show();
                                            orders.remove(bean);
                                            notifyDataSetChanged();
                                        }
                                    }

                                });
                                String[] keys={"id"};
                                String[] values={b.getId()};
                                okHttps.httppost(ApiUrls.supplyOrderCloseUrl,okHttps.getCanshuPaixu(keys,values),true,2);
                            }

                            @Override
                            public void onCancel() {
                                cfd.dismiss();
                            }
                        });
                    }
                });
                break;
            // Status 1 gets the highlighted style and reports code 2.
            case 1:
                viewHolder.button.setVisibility(View.VISIBLE);
                viewHolder.button.setBackgroundResource(R.drawable.lin_3f8ef7_30_bg);
                viewHolder.button.setText(context.getString(R.string.app_string_242));
                viewHolder.button.setTextColor(context.getResources().getColor(R.color.default_stress_color));
                viewHolder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        noticeListener.onResult(2, position,"");
                    }
                });
                break;
            // Statuses 2 through 5 all report code 3 and differ only in their label.
            case 3:
            case 2:
                viewHolder.button.setVisibility(View.VISIBLE);
                viewHolder.button.setText(context.getString(R.string.app_string_243));
                viewHolder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        noticeListener.onResult(3, position,"");
                    }
                });
                break;
            case 4:
                viewHolder.button.setVisibility(View.VISIBLE);
                viewHolder.button.setText(context.getString(R.string.app_string_244));
                viewHolder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        noticeListener.onResult(3, position,"");
                    }
                });
                break;
            case 5:
                viewHolder.button.setVisibility(View.VISIBLE);
                viewHolder.button.setText(context.getString(R.string.app_string_245));
                viewHolder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        noticeListener.onResult(3, position,"");
                    }
                });
                break;
        }
        return convertView;
    }
    class ViewHolder{
        private TextView nameView;
        private TextView statusView;
        private TextView numView;
        private TextView moneyView;
        private TextView freightView;
        private TextView orderNoView;
        private View moreView;
        private Button button;
        private LinearLayout itemLayout;
        public NoScrollListView listView;

    }
    /**
     * Replaces any earlier listener, so only one receives events.
     */
    public void setNoticeListener(IntStringCallback noticeListener) {
        this.noticeListener = noticeListener;
    }
}
