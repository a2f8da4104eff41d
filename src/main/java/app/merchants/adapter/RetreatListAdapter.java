/*
 * Binds return-request records to list rows showing product image, title, price, quantity, buyer
 * name, refund status, an optional remaining-time line and a combined status line. Two taps lead
 * elsewhere: the buyer name opens a chat screen for that buyer through ActivityRouter, and the
 * content area asks the hosting RetreatList screen to open auditing for the tapped position. Rows
 * are recycled through a ViewHolder kept in the view's tag, so every bind rewrites each field and
 * listener.
 */
package app.merchants.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.shop.merchants.module.IdRes;
import app.shop.merchants.module.LayoutRes;
import app.shop.merchants.module.StringRes;
import app.callback.IntStringCallback;

import app.util2.ImageLoader;

import com.shop.app.merchants.merchants.beans.RetreatListBean;
import com.shop.app.merchants.merchants.ui.RetreatList;

import common.app.ActivityRouter;
import common.app.im.event.Chat;

import java.util.List;

/**
 *退货列表
 */
public class RetreatListAdapter extends BaseAdapter {

    protected List<RetreatListBean.Data> retreats;
    /**
     * This context is also cast to RetreatList in the content click handler, so the adapter must
     * be built with that screen as its context.
     */
    private Context context;
    public RetreatListAdapter(Context context, List<RetreatListBean.Data> retreats){
        this.retreats = retreats;
        this.context = context;
    }

    @Override
    public int getCount() {
        return retreats.size();
    }

    @Override
    public Object getItem(int position) {
        return retreats.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(LayoutRes.retreatlist_item,parent,false);
            holder.nameView = convertView.findViewById(IdRes.nameTextView);
            holder.typeView=convertView.findViewById(IdRes.typeTextView);
            holder.imgView = convertView.findViewById(IdRes.imgImageView);
            holder.titleView = convertView.findViewById(IdRes.titleTextView);
            holder.moneyView=convertView.findViewById(IdRes.moneyTextView);
            holder.numView=convertView.findViewById(IdRes.numTextView);
            holder.timeView=convertView.findViewById(IdRes.timeTextView);
            holder.statusView=convertView.findViewById(IdRes.zhuangtaiTextView);
            holder.contentLayout=convertView.findViewById(IdRes.view);
            holder.clockView=convertView.findViewById(IdRes.shizhongImageView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        final RetreatListBean.Data item = retreats.get(position);

        ImageLoader.loadImageWithDefaults(context,item.getImage(),holder.imgView);
        holder.nameView.setText(item.getBuyer_name());
        // Listeners are set anew on each bind so a recycled row's taps go to the current item, not
        // the one it showed before.
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target screen is named by a class-name string and receives a Chat built from
                // this row's buyer id and name.
                ActivityRouter.startPContentActivity(RetreatListAdapter.this.context, "messager.app.im.ui.fragment.conversion.ConversionFragment", new Chat(0, item.getBuyer_id(), item.getBuyer_name(), true));

            }
        });

        // Only the position is handed over; it is the index of this row's item in the adapter's
        // list.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RetreatList)RetreatListAdapter.this.context).openAuditing(position);
            }
        });

        holder.typeView.setText(item.getRefund_status_cn());

        holder.titleView.setText(item.getProduct_name());
        // These are plain concatenations: a sell price of 12.5 and a product number of 2 show as
        // "¥12.5" and "x2".
        holder.moneyView.setText("¥"+item.getSell_price());
        holder.numView.setText("x"+item.getProduct_num());

        // An empty remaining time removes the clock icon entirely but only makes the text
        // invisible, so the icon's space collapses while the time slot keeps its width.
        if(TextUtils.isEmpty(item.getFormat_remain_time())){
            //隐藏时间
            holder.clockView.setVisibility(View.GONE);
            holder.timeView.setVisibility(View.INVISIBLE);
        }else{
            //显示时间
            holder.clockView.setVisibility(View.VISIBLE);
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(context.getString(StringRes.app_string_248)+item.getFormat_remain_time());
        }

        // Send status and refund type share one line, joined by a single space.
        holder.statusView.setText(item.getSend_status_cn()+" "+item.getRefund_type());

        return convertView;
    }

    class ViewHolder{

        private TextView nameView,statusView,titleView,moneyView,numView,timeView,typeView;
        private ImageView imgView,clockView;
        private LinearLayout contentLayout;
    }

    public void setNoticeListener(IntStringCallback callback){}
}
