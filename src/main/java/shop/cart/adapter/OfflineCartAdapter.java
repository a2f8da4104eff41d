/*
 * Binds cart rows to list items, showing name, spec, price, struck-through old price, quantity and
 * a selection checkbox for each entry. Rows reuse inflated views through ViewHolder, and each
 * getView call reattaches listeners bound to that row's entity and position. Checkbox taps flip
 * the entity's choose flag and report how many rows are chosen. The minus and plus buttons change
 * the quantity within 1 to 10000, refresh the list, write the entity through cartDb and then
 * notify the listener.
 */
package shop.cart.adapter;

import app.util2.ImageLoader;

import shop.mall.app.IdRes;
import shop.mall.app.LayoutRes;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import common.app.mall.db.ZenmeLixCarEntity;
import common.app.mall.db.ZenmeLixCarImpl;
import common.app.ui.view.RegionNumberEditText;

import java.util.List;

/**
 * Adapter over a caller-owned list: it keeps the reference, so changes the caller makes show after
 * notifyDataSetChanged.
 */
public class OfflineCartAdapter extends BaseAdapter {
    public Context context;
    public List<ZenmeLixCarEntity> items;
    /**
     * Must be set through setListener before any checkbox or quantity button is tapped, since the
     * handlers call it without a null check.
     */
    public OnCountChangedListener listener;
    public ZenmeLixCarImpl cartDb = new ZenmeLixCarImpl();
    

    public OfflineCartAdapter(Context _context, List<ZenmeLixCarEntity> _items) {
        this.items = _items;
        this.context = _context;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A recycled view already holds its ViewHolder in its tag, so inflation and findViewById
        // run once per view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.context)
                    .inflate(LayoutRes.offlineitemlistview_item, parent, false);
            holder.setSpecView((TextView) convertView.findViewById(IdRes.title));
            holder.setCheckBox((CheckBox) convertView.findViewById(IdRes.xuanze));
            holder.setTitleView((TextView) convertView
                    .findViewById(IdRes.guige));
            holder.setNumberEdit((RegionNumberEditText) convertView
                    .findViewById(IdRes.number));
            holder.setMinusButton((ImageView) convertView.findViewById(IdRes.jian));
            holder.setPlusButton((ImageView) convertView.findViewById(IdRes.jia));
            holder.setPriceView((TextView) convertView.findViewById(IdRes.money));
            holder.setOldPriceView((TextView) convertView.findViewById(IdRes.oldmoney));
            holder.setProductImage((ImageView) convertView.findViewById(IdRes.img));

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ZenmeLixCarEntity item = this.items.get(position);
        ImageLoader.loadImageWithDefaults(context, item.getProduct_logo(), holder.getProductImage());
        // 点击图片不做处理
        holder.getProductImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.getSpecView().setText(item.getProduct_name());
        holder.getTitleView().setText(item.getExt_name());
        holder.getPriceView().setText("¥" + item.getProduct_sellprice());
        holder.getOldPriceView().setText("¥" + item.getProduct_oldprice());
        holder.getOldPriceView().getPaint().setAntiAlias(true);//抗锯齿
        holder.getOldPriceView().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        holder.getNumberEdit().setText(item.getNum() + "");
        holder.getCheckBox().setChecked(item.getChoose());
        holder.getTitleView().setVisibility(View.VISIBLE);

        //设置事件
        holder.getCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the entity itself, then counts chosen rows over the whole
                // list. For example, with three rows of which one is chosen, ticking a second
                // passes 2.
                if (item.getChoose()) {
                    item.setChoose(false);
                } else {
                    item.setChoose(true);
                }
                //重新计算选中商品的总数
                int selectNum = 0;
                for (int i = 0, len = items.size(); i < len; i++) {
                    if (items.get(i).getChoose()) {
                        selectNum++;
                    }
                }
                listener.onCountChanged(selectNum);
            }
        });
        // Decrements only above 1, so the quantity never goes below 1: 2 becomes 1, and further
        // taps at 1 do nothing.
        holder.getMinusButton().setOnClickListener((v) -> {
            if (this.items.get(position).getNum() > 1) {
                this.items.get(position).setNum((this.items.get(position).getNum() - 1));
                //更新
                notifyDataSetChanged();
                cartDb.updOne(items.get(position));
                // Unlike the checkbox handler, the quantity handlers pass the row position to
                // onCountChanged, not a count.
                listener.onCountChanged(position);
            }
        });
        holder.getPlusButton().setOnClickListener((v) -> {
            // Increments only below 10000, so 9999 becomes 10000 and taps at 10000 are ignored.
            if (this.items.get(position).getNum() < 10000) {
                this.items.get(position).setNum((this.items.get(position).getNum() + 1));
                //更新
                notifyDataSetChanged();
                cartDb.updOne(items.get(position));
                listener.onCountChanged(position);
            }
        });
        return convertView;
    }

    public void setListener(OnCountChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Caches one row's views. The getters and setters only store and return the references filled
     * in by getView.
     */
    public class ViewHolder {
        public TextView specView, titleView, priceView, oldPriceView;
        public CheckBox checkBox;
        public ImageView minusButton, plusButton, productImage;
        public RegionNumberEditText numberEdit;

        public TextView getSpecView() {
            return specView;
        }

        public void setSpecView(TextView specView) {
            this.specView = specView;
        }

        public CheckBox getCheckBox() {
            return checkBox;
        }

        public void setCheckBox(CheckBox checkBox) {
            this.checkBox = checkBox;
        }

        public void setTitleView(TextView titleView) {
            this.titleView = titleView;
        }

        public TextView getTitleView() {
            return this.titleView;
        }

        public RegionNumberEditText getNumberEdit() {
            return numberEdit;
        }

        public void setNumberEdit(RegionNumberEditText numberEdit) {
            this.numberEdit = numberEdit;
        }

        public ImageView getMinusButton() {
            return minusButton;
        }

        public void setMinusButton(ImageView minusButton) {
            this.minusButton = minusButton;
        }

        public ImageView getPlusButton() {
            return plusButton;
        }

        public void setPlusButton(ImageView plusButton) {
            this.plusButton = plusButton;
        }

        public TextView getPriceView() {
            return priceView;
        }

        public void setPriceView(TextView priceView) {
            this.priceView = priceView;
        }

        public TextView getOldPriceView() {
            return oldPriceView;
        }

        public void setOldPriceView(TextView oldPriceView) {
            this.oldPriceView = oldPriceView;
        }

        public ImageView getProductImage() {
            return productImage;
        }

        public void setProductImage(ImageView productImage) {
            this.productImage = productImage;
        }
    }

    /**
     * Callback for checkbox and quantity changes; the argument's meaning depends on which handler
     * calls it.
     */
    public interface OnCountChangedListener {
        void onCountChanged(int num);
    }
}
