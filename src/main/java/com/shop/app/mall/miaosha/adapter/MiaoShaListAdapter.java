/*
 * Draws flash-sale product rows over a list it shares with its caller and formats each row's
 * countdown. getView reuses row views through a tagged ViewHolder, fills image, title, prices and
 * stock, then compares the bean's begin, end and current times. Before the start it counts down to
 * the start, while the sale runs it counts down to the end, and afterwards it shows the ended
 * text. showCountDown turns a count of seconds into padded day, hour, minute and second strings
 * for one of two string resources.
 */
package com.shop.app.mall.miaosha.adapter;

import app.util2.ImageLoader;

import shop.mall.app.R;
import shop.mall.app.R2;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.miaosha.bean.MiaoShaProductBean;

import java.math.BigDecimal;
import java.util.List;

public class MiaoShaListAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    public List<MiaoShaProductBean> beans;

    public MiaoShaListAdapter(Context context, List<MiaoShaProductBean> beans) {
        this.context = context;
        // Kept by reference, so getCount and getView reflect whatever the owner adds or clears
        // before notifying.
        this.beans = beans;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int i) {
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * 获取2位字符串
     */
    public final String getTwoSecond(int second) {
        // Pads values below 10 with one leading zero: 5 becomes "05" while 12 stays "12".
        String str = second + "";
        if (second < 10)
            str = "0" + second;
        return str;
    }

    /**
     * 时间显示
     */
    public final void showCountDown(long b, long time, ViewHolder viewHolder) {
        // Splits a count of seconds into days, hours, minutes and seconds; for example 90061 gives
        // minute 1501 and second 1, then hour 25 and minute 1, then day 1 and hour 1, shown as 01,
        // 01, 01, 01.
        int times = Long.valueOf(time).intValue();
        int hour = 0;
        int minute = 0;
        int second = times;
        int day = 0;
        if (times >= 60) {
            minute = times / 60;
            second = times % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        if (hour >= 24) {
            day = hour / 24;
            hour = hour % 24;
        }
        String dayStr = getTwoSecond(day);
        String hourStr = getTwoSecond(hour);
        String minuteStr = getTwoSecond(minute);
        String secondStr = getTwoSecond(second);
        String format = String.format(context.getString(R.string.miao_sha_time_count_down), dayStr, hourStr, minuteStr, secondStr);
        // b only chooses the wording; the numbers always come from time.
        if (b > 0)
            format = String.format(context.getString(R.string.miao_sha_time_begin), dayStr, hourStr, minuteStr, secondStr);
        viewHolder.time.setText(format);
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.miaosha_product_list_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
            // The holder is stored as the tag so a recycled row skips the view lookups.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.btnSubmit.setText(context.getString(R.string.qumiaosha));
        MiaoShaProductBean bean = beans.get(i);
        if (bean != null) {
            ImageLoader.loadImageWithDefaults(context, bean.img, viewHolder.mImg);
            viewHolder.mTitle.setText(bean.title);
            viewHolder.mNewmoney.setText("¥" + bean.sell_price);
            viewHolder.mOldmoney.setText("¥" + bean.market_price);
            // setFlags replaces the paint flags with the strike-through flag alone.
            viewHolder.mOldmoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.mBlanceCount.setText(context.getString(R.string.xiaoshoujian, bean.remain + ""));
            long end_time = 0;
            long start_time = 0;
            try {
                // Both are differences that showCountDown treats as seconds; if a time field is
                // null or the subtraction throws, the value not yet assigned stays 0.
                end_time = bean.end_time.subtract(bean.current_time).longValue();
                start_time = bean.begin_time.subtract(bean.current_time).longValue();
            } catch (Exception e) {

            }
            // Each redraw advances the bean's clock by one second
            if (start_time > 0) {
                bean.current_time = bean.current_time.add(new BigDecimal(1));
                // Passing start_time as b selects the before-start wording; this branch is checked
                // first, so a sale not yet begun counts down to its start though its end is also
                // ahead.
                showCountDown(start_time, start_time, viewHolder);
            } else if (end_time > 0) {
                bean.current_time = bean.current_time.add(new BigDecimal(1));
                // A b of 0 keeps the time-left wording.
                showCountDown(0, end_time, viewHolder);
            } else {
                // Reached when both differences are 0 or less, including when the times could not
                // be read.
                viewHolder.time.setText(context.getString(R.string.activity_end));
            }
        }
        return view;
    }

    public static class ViewHolder {
        @BindView(R2.id.img)
        public ImageView mImg;
        @BindView(R2.id.imgtop)
        public ImageView mImgtop;
        @BindView(R2.id.title)
        public TextView mTitle;
        @BindView(R2.id.limit_count)
        public TextView mLimitCount;
        @BindView(R2.id.blance_count)
        public TextView mBlanceCount;
        @BindView(R2.id.newmoney)
        public TextView mNewmoney;
        @BindView(R2.id.oldmoney)
        public TextView mOldmoney;
        @BindView(R2.id.time)
        public TextView time;
        @BindView(R2.id.time_layou)
        public LinearLayout mTimeLayout;
        @BindView(R2.id.btnSubmit)
        public TextView btnSubmit;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
