/*
 * Adapts a list of bank cards to list rows that each show a logo loaded from a URL, the bank name
 * and the card number. getView inflates the row layout only when no recycled view is passed in. It
 * stores the three child views in a holder set as the row's tag, so a reused row reads them back
 * from the tag instead of searching the layout again. Count and item come straight from the list,
 * and each item id is simply its position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jinxiufeiyi.app.R;

import common.app.pojo.BankCard;

import app.util2.ImageLoader;

import java.util.List;

/**
 * 银行卡列表的adapter
 */

public class BankCardAdapter2 extends BaseAdapter {

    /**
     * Kept by reference as passed in, not copied; getCount reads its size on every call, so
     * changes to the list show after the adapter is notified.
     */
    public List<BankCard.Card> cards;

    public Context context;


    public BankCardAdapter2(Context context, List<BankCard.Card> cards) {

        this.cards = cards;
        this.context = context;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BankCardViewHolder holder;
        View resultView;
        if (convertView == null) {
            holder = new BankCardViewHolder();
            resultView = LayoutInflater.from(context).inflate(R.layout.yinhangka_item, parent, false);
            holder.setImage(resultView.findViewById(R.id.img));
            holder.setBankName(resultView.findViewById(R.id.bankname));
            holder.setCardNo(resultView.findViewById(R.id.cardno));
            resultView.setTag(holder);
        } else {
            // The cast holds because every row this adapter hands out was inflated in the branch
            // above and tagged with a holder.
            holder = (BankCardViewHolder) convertView.getTag();
            resultView = convertView;
        }

        // All three views are overwritten on every bind, so a recycled row shows nothing left over
        // from the position it last displayed.
        String image = cards.get(position).getImage();
        ImageLoader.loadImageWithDefaults(context, image, holder.getImage());
        holder.getBankName().setText(cards.get(position).getName());
        holder.getCardNo().setText(cards.get(position).getBankcard());
        return resultView;
    }


    /**
     * Caches the row's child views so that lookups happen once per inflated row, not once per
     * bind.
     */
    public class BankCardViewHolder {
        public ImageView image;    //银行logo
        public TextView bankName;  //银行名字
        public TextView cardNo;

        ImageView getImage() {
            return image;
        }

        ImageView setImage(ImageView image) {
            this.image = image;
            return image;
        }

        TextView getBankName() {
            return bankName;
        }

        TextView setBankName(TextView bankName) {
            this.bankName = bankName;
            return bankName;
        }

        TextView setCardNo(TextView cardNo) {
            this.cardNo = cardNo;
            return cardNo;
        }

        TextView getCardNo() {
            return cardNo;
        }
    }


}
