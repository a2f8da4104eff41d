/*
 * Renders one PindanCenterBean per RecyclerView row for a MultiType adapter and forwards row taps
 * to the OnPinDanClickListener given at construction. onCreateViewHolder inflates the row and
 * hands the listener to a new ViewHolder, which ButterKnife fills and which listens for clicks on
 * the whole row. onBindViewHolder then stores the bean in the holder and sets texts, button state
 * and status colour from the bean's status code. The holder's bean field is the state shared
 * between binding and clicks: a tap reports whatever bean was bound last.
 */
package com.app.yipinlife.adapter;

import com.drakeet.multitype.ItemViewBinder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.yipinlife.bean.PindanCenterBean;
import com.jinxiufeiyi.app.R;

public class PindanCenterViewBinder extends ItemViewBinder<PindanCenterBean, PindanCenterViewBinder.ViewHolder> {
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, PindanCenterBean shangPinBean) {
        // The row click handler reads this field at tap time, so it must be set on every bind for
        // a recycled holder to report the right item.
        viewHolder.bean = shangPinBean;
        viewHolder.tvStatus.setText(shangPinBean.getStatustxt());
        viewHolder.tvName.setText(shangPinBean.getName());
        // Appending "" turns whatever getMin_money returns into a String, so the CharSequence
        // overload of setText is used.
        viewHolder.tvJinE.setText(shangPinBean.getMin_money() + "");
        viewHolder.tvTime.setText(shangPinBean.getWtime());

        // Reset first because holders are recycled; only status 1 with getYiYuYue() == 1 makes the
        // image visible again below.
        viewHolder.ivYiYuYue.setVisibility(View.GONE);
        // Status codes 1 to 5 each choose a button state. Any other value leaves tvBt and the
        // status colour as the previous bind left them. For example, status 1 with getYiYuYue() 1
        // hides tvBt, shows ivYiYuYue and greys the status text.
        if (shangPinBean.getStatus() == 1) {
            // Within status 1, a value of 1 swaps the button for the image; any other value shows
            // the button with the booking label.
            if(shangPinBean.getYiYuYue() == 1){
                viewHolder.tvBt.setVisibility(View.GONE);
                viewHolder.ivYiYuYue.setVisibility(View.VISIBLE);
            }else{
                viewHolder.tvBt.setVisibility(View.VISIBLE);
                viewHolder.ivYiYuYue.setVisibility(View.GONE);
                viewHolder.tvBt.setText("我要预约");
            }
            viewHolder.tvStatus.setTextColor(Color.parseColor("#FF999999"));
        } else if (shangPinBean.getStatus() == 2) {
            viewHolder.tvBt.setVisibility(View.VISIBLE);
            if(shangPinBean.getYicanyu() == 1){
                viewHolder.tvBt.setText("已参与");
            }else{
                viewHolder.tvBt.setText("参与拼吧");
            }
            viewHolder.tvStatus.setTextColor(Color.parseColor("#FF0EB4FC"));
        } else if (shangPinBean.getStatus() == 3) {
            viewHolder.tvBt.setVisibility(View.GONE);
            viewHolder.tvStatus.setTextColor(Color.parseColor("#FF0EB4FC"));
        } else if (shangPinBean.getStatus() == 4) {
            viewHolder.tvBt.setVisibility(View.GONE);
            viewHolder.tvStatus.setTextColor(Color.parseColor("#FF0EB4FC"));
        } else if (shangPinBean.getStatus() == 5) {
            viewHolder.tvBt.setVisibility(View.GONE);
            viewHolder.tvStatus.setTextColor(Color.parseColor("#FF0EB4FC"));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.item_pindan_center, parent, false);
        return new ViewHolder(root, onPinDanClickListener);
    }

    /**
     * Read once per holder in onCreateViewHolder, so changing it later affects only holders
     * created afterwards.
     */
    public OnPinDanClickListener onPinDanClickListener;

    public PindanCenterViewBinder(OnPinDanClickListener onPinDanClickListener) {
        this.onPinDanClickListener = onPinDanClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvStatus)
        public TextView tvStatus;
        @BindView(R.id.tvName)
        public TextView tvName;
        @BindView(R.id.tvQiShu)
        public TextView tvQiShu;
        @BindView(R.id.tvJinE)
        public TextView tvJinE;
        @BindView(R.id.tvTime)
        public TextView tvTime;
        @BindView(R.id.tvBt)
        public TextView tvBt;
        @BindView(R.id.tvJinDu)
        public TextView tvJinDu;
        @BindView(R.id.seekBar)
        public SeekBar seekBar;
        @BindView(R.id.ivYiYuYue)
        public ImageView ivYiYuYue;


        /**
         * The item most recently bound to this holder; null until the first onBindViewHolder.
         */
        public PindanCenterBean bean;

        public ViewHolder(View itemView, final OnPinDanClickListener onPinDanClickListener) {
            super(itemView);
            // Fills the @BindView fields through the generated binding; it must run before any
            // field is used.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener, taps are ignored.
                    if (onPinDanClickListener != null) {
                        onPinDanClickListener.clickItem(bean);
                    }
                }
            });
        }
    }

    public interface OnPinDanClickListener {
        void clickItem(PindanCenterBean bean);
    }
}
