/*
 * Renders one row per seller order group on the order confirmation screen. getView fills in the
 * seller name, freight, item count and total, and splits the total into whole and fractional text.
 * It also nests a ConfirmOrderItemNewAtapter for the products of the group's first delivery entry
 * and builds a bottom-sheet dialog of logistics options. RemarkWatcher and LogisticsSelector write
 * user input back into the beans of the products list: the remark into desc, and the choice into
 * the isselect flags and ziti. A pickup choice or a tap on huanyizhanTextView sends the row
 * position to the listener given to setCheckListener.
 */
package com.shop.app.mall.adapter;

import app.ui.callback.ItemActionCallback;

import app.util2.ChatLauncher;

import lib.widget.dialog.sheet.BottomSheetDialog;

import lib.mall.res.R;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.StoreDetails;
import com.shop.app.mall.bean.ConfirmOrderBean_list_products;
import com.shop.app.mall.bean.ConfirmOrderBean_list_products_delivery_list;
import com.shop.app.mall.bean.ConfirmOrderBean_list_products_wuliu;

import common.app.ui.view.NoScrollListView;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单确认页面订单列表Adapter
 */

public class ConfirmOrderNewAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, read strings and start activities.
     */
    public Context context;
    public List<ConfirmOrderBean_list_products> products;
    /**
     * Receives a row position when pickup is chosen or the pickup point is to be changed.
     */
    public ItemActionCallback checkListener;
    /**
     * Reassigned on every shop-name tap.
     */
    public Intent storeIntent;
    // 物流(配送方式) 下拉框
    public BottomSheetDialog logisDialog;

    public void setCheckListener(ItemActionCallback checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * The list is stored by reference, and the row callbacks change its beans in place through
     * setDesc, setZiti and setIsselect.
     */
    public ConfirmOrderNewAdapter(Context context, List<ConfirmOrderBean_list_products> products) {
        super();
        this.products = products;
        this.context = context;
    }

    public int getCount() {
        return products.size();
    }

    public Object getItem(int position) {
        return products.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // A new row is inflated and bound, and its chat view is hidden. Recycled rows keep
        // whatever visibility they already had.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.confirmorder_item_new, parent, false);
            viewHolder = new ViewHolder(convertView);
            viewHolder.chat.setVisibility(View.GONE);
            viewHolder.zitiLinearLayout = (LinearLayout) convertView.findViewById(R.id.zitiLinearLayout);
            viewHolder.xianView =  convertView.findViewById(R.id.xianView);
            viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.nameTextView);
            viewHolder.dizhiTextView = (TextView) convertView.findViewById(R.id.dizhiTextView);
            viewHolder.huanyizhanTextView = (TextView) convertView.findViewById(R.id.huanyizhanTextView);
            // The remark box carries its row position as a tag. The watcher reads this tag each
            // time the text changes.
            viewHolder.liuyan.setTag(position);
            // 给留言框添加文字监听事件
            RemarkWatcher remarkWatcher = new RemarkWatcher(viewHolder);
            viewHolder.liuyan.addTextChangedListener(remarkWatcher);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            // The tag is updated before setText. The text-change event fired by setText then
            // stores the new row's own desc back into the new row, not into the row the view
            // showed before.
            viewHolder.liuyan.setTag(position);
            viewHolder.liuyan.setText(products.get(position).getDesc());
        }

        // logis_type 物流(配送方式)通过点击事件和数据加载设置了选中项
        final ConfirmOrderBean_list_products bean = products.get(position);
        viewHolder.shangjia.setText(bean.getSup_name());
        // Only the first delivery_list entry is read. A non-numeric yunfei_total makes the
        // BigDecimal constructor throw. A value such as "0.00" compares equal to 0, so the mianyou
        // string is shown instead.
        BigDecimal yunfei = new BigDecimal(bean.getDelivery_list().get(0).getYunfei_total());

        if (yunfei.doubleValue() == 0) {
            viewHolder.yunfei.setText(context.getString(R.string.mianyou));
        } else {
            viewHolder.yunfei.setText("¥ " + bean.getDelivery_list().get(0).getYunfei_total());
        }

        //件数
        viewHolder.totalNum.setText(bean.getTotal_num());

        // This is the points branch: total_score is non-empty and above zero. The fraction text
        // gets "¥" and the group's yunfei_total appended, and the label shows the mall_sorce
        // string.
        if (!TextUtils.isEmpty(bean.getTotal_score()) && Double.parseDouble(bean.getTotal_score()) > 0) { //积分兑换
            // With scale 2 the string always has a point:
            // "12.345" gives "12.35", so frontStr is "12" and LastStr is ".35".
            String intNumber = new BigDecimal(bean.getTotal_score()).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            int pointIndex = intNumber.indexOf(".");
            String frontStr = intNumber.substring(0, pointIndex);
            String LastStr = intNumber.substring(pointIndex, intNumber.length());
            viewHolder.hejijine.setText(frontStr);
            viewHolder.xiaoshu.setText(LastStr + "  ¥" + bean.getYunfei_total());
            viewHolder.biaozhi.setText(context.getString(R.string.mall_sorce));
        } else {
            // The group's sell price and yunfei_total are summed and rounded to scale 2. For
            // example, "99.5" + "10" gives "109.50", so hejijine shows "109" and xiaoshu shows
            // ".50".
            String intSellPrice = new BigDecimal(bean.getTotal_sell_price()).add(new BigDecimal(bean.getYunfei_total())).toString();
            String intNumber = new BigDecimal(intSellPrice).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            int pointIndex = intNumber.indexOf(".");
            String frontStr = intNumber.substring(0, pointIndex);
            String LastStr = intNumber.substring(pointIndex, intNumber.length());
            viewHolder.hejijine.setText(frontStr);
            viewHolder.xiaoshu.setText(LastStr);
            viewHolder.biaozhi.setText("¥");
        }
        // 商品列表
        viewHolder.listview.setAdapter(new ConfirmOrderItemNewAtapter(context, bean.getDelivery_list().get(0).getProduct_list()));
        // 物流选择框数据
        List<ConfirmOrderBean_list_products_wuliu> logis_type = bean.getDelivery_list().get(0).getLogis_type();
        // A new selector and dialog are made per getView call. The dialog's item index matches the
        // j passed to addItem, so which indexes into logis_type.
        LogisticsSelector logisticsSelector = new LogisticsSelector(viewHolder, logis_type, position);
        BottomSheetDialog rowDialog = new BottomSheetDialog(context, R.style.BottomSheet_Dialog);
        rowDialog.setOnItemClickListener((dialog, which) -> logisticsSelector.selectLogistics(which));
        logisDialog = rowDialog;
        boolean logisSelected = false;
        // Each option is added to the dialog. An option already flagged isselect has its name
        // shown. If its logis_id is not 2, it is also applied through selectLogistics. Applying
        // ids 1 or 4 sets the bean's ziti to null, so the check below then takes the null branch.
        if (logis_type != null && logis_type.size() > 0) {
            int size = logis_type.size();
            for (int j = 0; j < size; j++) {
                logisDialog.addItem(j, logis_type.get(j).getLogis_name());
                if (logis_type.get(j).isselect()) {
                    viewHolder.peisongfangshi.setText(logis_type.get(j).getLogis_name());
                    //不是自提 则默认选中配送方式
                    if (Integer.parseInt(logis_type.get(j).getLogis_id()) != 2) {
                        logisticsSelector.selectLogistics(j);
                        logisSelected = true;
                    }
                }
            }
        }
        //判断是否是自提类型
        if (bean.getZiti() == null) {
            viewHolder.zitiLinearLayout.setVisibility(View.GONE);
            if ( logis_type != null && logis_type.size() > 0 && !logisSelected) {
                //商家只是给了自提并没有设置默认选中项
                if (Integer.parseInt(logis_type.get(0).getLogis_id()) == 2){
                    viewHolder.peisongfangshi.setText(context.getString(R.string.withdraw_bank_select));
                }else {
                    viewHolder.peisongfangshi.setText(logis_type.get(0).getLogis_name() );
                    logisticsSelector.selectLogistics( 0);
                }
            }

        } else {
            //初始默认都隐藏， 选择自提后， 在显示
            viewHolder.zitiLinearLayout.setVisibility(View.VISIBLE);
            //以下是联系人和收货地址的显示
            viewHolder.nameTextView.setText(bean.getZiti().getName());
            viewHolder.dizhiTextView.setText(context.getString(R.string.address)
                    + bean.getZiti().getProvince() + "-" + bean.getZiti().getCity() + "-"
                    + bean.getZiti().getCounty() + "-" + bean.getZiti().getTown() + "-"
                    + bean.getZiti().getAddress());

            // Sends this row's position to checkListener, the same call that choosing pickup
            // makes.
            viewHolder.huanyizhanTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkListener.setChecked(position);
                }
            });
        }

        // Opens the dialog when there are two or more options, or when the only option is pickup
        // (id 2). A single non-pickup option gives nothing to switch to, so a tap does nothing.
        viewHolder.peisongfangshi.setOnClickListener(v -> {
            if (logis_type.size() > 1) {
                rowDialog.show();
            } else {
                if (logis_type.size() > 0 && Integer.parseInt(logis_type.get(0).getLogis_id()) == 2) {
                    rowDialog.show();
                }
            }
        });
        // Opens StoreDetails with the seller's sup_uid passed under the "shopId" extra.
        viewHolder.shangjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                storeIntent = new Intent(context, StoreDetails.class);
                storeIntent.putExtra("shopId", bean.getSup_uid());
                context.startActivity(storeIntent);
            }
        });
        // Calls ChatLauncher.startChat with an empty string and null.
        viewHolder.chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatLauncher.startChat(context, "", null);
            }
        });

        return convertView;
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields by id through
     * ConfirmOrderNewAdapter$ViewHolder_ViewBinding.
     */
    public static class ViewHolder {

        @BindView(R.id.shangjia)
        public TextView shangjia; //店名
        @BindView(R.id.chat)
        public TextView chat;
        @BindView(R.id.dianpu)
        public TextView dianpu;
        @BindView(R.id.listview)
        public NoScrollListView listview;
        @BindView(R.id.peisongfangshi)
        public TextView peisongfangshi; //配送方式
        @BindView(R.id.yunfei)
        public TextView yunfei; //运费
        @BindView(R.id.nameTextView)
        public TextView nameTextView;
        @BindView(R.id.dizhiTextView)
        public TextView dizhiTextView;
        @BindView(R.id.huanyizhanTextView)
        public TextView huanyizhanTextView;
        @BindView(R.id.zitiLinearLayout)
        public LinearLayout zitiLinearLayout;
        @BindView(R.id.xianView)
        public View xianView;
        @BindView(R.id.liuyan)
        public EditText liuyan; // 留言
        @BindView(R.id.total_num)
        public TextView totalNum; //件数
        @BindView(R.id.hejijine)
        public TextView hejijine;// 总额
        @BindView(R.id.xiaoshu)
        public TextView xiaoshu;// 小数点后面的
        @BindView(R.id.biaozhi)
        public TextView biaozhi;// 标志

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only afterTextChanged acts; the other two callbacks are empty.
     */
    public class RemarkWatcher implements TextWatcher {

        public ViewHolder holder;

        public RemarkWatcher(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            //把留言保存到当前行对应的商家订单
            int position = (int) holder.liuyan.getTag();
            products.get(position).setDesc(editable.toString());
        }
    }

    /**
     * 配送方式选择切换
     */
    public class LogisticsSelector {

        /**
         * These hold the row views, that row's option list and its position, captured when getView
         * built this selector.
         */
        public ViewHolder holder;
        public List<ConfirmOrderBean_list_products_wuliu> logisList;
        public int position;
        public LogisticsSelector(ViewHolder holder, List<ConfirmOrderBean_list_products_wuliu> logisList, int position) {
            this.holder = holder;
            this.logisList = logisList;
            this.position = position;
        }

        /**
         * First hides the pickup block and shows the chosen name. For ids 1, 2 and 4, every
         * isselect flag is cleared and only which is set. Id 2 then passes the position to
         * checkListener, while ids 1 and 4 clear the bean's ziti. Any other id changes only the
         * label and the block visibility. For example, with [id 1, id 4] and which 1, the flags
         * become false and true, and ziti becomes null.
         */
        public void selectLogistics(int which) {
            holder.zitiLinearLayout.setVisibility(View.GONE);
            int logisId = Integer.parseInt(logisList.get(which).getLogis_id());
            holder.peisongfangshi.setText(logisList.get(which).getLogis_name());
            switch (logisId) {
                case 2:
                    //自提: 交给监听者选择自提点
                    int integerZiti = logisList.size();
                    for (int j = 0; j < integerZiti; j++) {
                        logisList.get(j).setIsselect(false);
                    }
                    logisList.get(which).setIsselect(true);
                    checkListener.setChecked(position);
                    break;
                case 1:
                    int integerS = logisList.size();
                    for (int j = 0; j < integerS; j++) {
                        logisList.get(j).setIsselect(false);
                    }
                    logisList.get(which).setIsselect(true);
                    //因为自提那里有这个位置vieholder 当我选择其他项 这里必须隐藏起来
                    products.get(position).setZiti(null);
                    break;
                case 4:
                    //改变当前商品的默认 配送方式
                    int integer = logisList.size();
                    for (int j = 0; j < integer; j++) {
                        logisList.get(j).setIsselect(false);
                    }
                    logisList.get(which).setIsselect(true);
                    products.get(position).setZiti(null);
                    break;
            }
        }
    }

}
