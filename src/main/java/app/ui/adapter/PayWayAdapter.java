/*
 * Lists payment ways as rows with a name, a memo and a logo, reusing recycled views through a
 * holder kept in the tag. The logo is loaded from the server's URL when one is given. Otherwise a
 * bundled icon is chosen by matching the start of the payment type against three prefixes.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jinxiufeiyi.app.R;

import common.app.pojo.RechargeWay;

import app.util2.ImageLoader;

import java.util.List;

/**
 * 支付方式的adapter
 */

public class PayWayAdapter extends BaseAdapter {

    public List<RechargeWay.PayWal> payWays;

    public Context context;

    public PayWayAdapter(Context context, List<RechargeWay.PayWal> payWays) {

        this.payWays = payWays;
        this.context = context;
    }

    @Override
    public int getCount() {
        return payWays.size();
    }

    @Override
    public Object getItem(int position) {
        return payWays.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PayWayViewHolder holder;
        View resultView;
        if (convertView == null) {
            holder = new PayWayViewHolder();
            resultView = LayoutInflater.from(context).inflate(R.layout.zhifu_item, parent, false);
            holder.setName(resultView.findViewById(R.id.name));
            holder.setMemo(resultView.findViewById(R.id.memo));
            holder.setLogo(resultView.findViewById(R.id.logo));
            resultView.setTag(holder);
        } else {
            holder = (PayWayViewHolder) convertView.getTag();
            resultView = convertView;
        }

        RechargeWay.PayWal payWal = payWays.get(position);
        String img = payWal.logo;
        holder.getName().setText(payWal.name);
        holder.getMemo().setText(payWal.memo);
        // TextUtils.isEmpty treats both null and "" as missing, so either falls through to the
        // type-based icon.
        if (!TextUtils.isEmpty(img)) {
            ImageLoader.loadImageWithDefaults(context, img, holder.getLogo());
        } else {
            /**
             * 当服务器没有返回图片时，读取type给图片赋值
             */
            String type = payWal.type;
            // type is dereferenced here, so it must be non-null whenever logo is empty. The three
            // prefix checks are separate; a type matching none, such as "Balance", leaves the logo
            // view untouched, so a recycled row keeps its earlier logo.
            if (type.startsWith("WeiXin")) {
                ImageLoader.loadResourceImage(context, R.mipmap.weixin, holder.getLogo());
            }
            if (type.startsWith("ZhiFuBao")) {
                ImageLoader.loadResourceImage(context, R.mipmap.alipay, holder.getLogo());
            }
            if (type.startsWith("UnionPay")) {
                ImageLoader.loadResourceImage(context, R.mipmap.unionpay, holder.getLogo());
            }
        }
        return resultView;
    }

    /**
     * Caches the name, memo and logo views so they are looked up once per inflated row.
     */
    public class PayWayViewHolder {

        public TextView name;  //名字
        public ImageView logo;  //logo
        public TextView memo;  //备注


        TextView getName() {
            return name;
        }

        TextView setName(TextView name) {
            this.name = name;
            return name;
        }

        TextView getMemo() {
            return memo;
        }

        TextView setMemo(TextView memo) {
            this.memo = memo;
            return memo;
        }

        ImageView setLogo(ImageView logo) {
            this.logo = logo;
            return logo;
        }

        ImageView getLogo() {
            return logo;
        }
    }
}
