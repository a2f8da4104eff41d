/*
 * Backs a single-choice list: each row shows a RadioListItemBean's text and checked flag, and
 * tapping a row's radio button makes that bean the only checked one, redraws the list and then
 * tells an optional listener. The beans' checked flags hold the selection, and they are read and
 * written in place, so the caller's list reflects the choice.
 */
package common.app.base.view.adapter;

import app.bus.LayoutRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.model.RadioListItemBean;

import java.util.List;

public class SimpleRadioListAdapter extends BaseAdapter {
    public Context context;
    public List<RadioListItemBean> items;
    public LayoutInflater inflater;
    public OnItemCheckedListener listener;

    public SimpleRadioListAdapter(Context context, List<RadioListItemBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than bean identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its ViewHolder stored as the tag; recycled rows reuse that
        // tag, so the view lookups happen once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutRes.simple_list_radio_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RadioListItemBean bean = items.get(position);
        if (bean != null) {
            holder.mRadioBtn.setChecked(bean.checked);
            holder.mContent.setText(bean.content);

            // A fresh listener is set on every bind because a recycled row may now show a
            // different bean and position.
            holder.mRadioBtn.setOnClickListener(new RadioClickListener(convertView, bean, position));
        }

        return convertView;
    }

    public static class ViewHolder {
        @BindView(3951)
        public RadioButton mRadioBtn;

        @BindView(3340)
        public TextView mContent;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemCheckedListener {
        public void onItemChecked(View itemView, int position);
    }

    public class RadioClickListener implements View.OnClickListener {
        public int position;
        public RadioListItemBean bean;
        public View itemView;

        public RadioClickListener(View itemView, RadioListItemBean bean, int position) {
            this.bean = bean;
            this.position = position;
            this.itemView = itemView;
        }

        @Override
        public void onClick(View v) {
            // Example: beans A (checked), B and C; clicking B clears all three, sets B, and
            // notifyDataSetChanged redraws so A's button turns off. Clicking an already checked
            // bean changes nothing but still notifies the listener.
            if (!bean.checked) {
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).checked = false;
                }

                bean.checked = true;
                notifyDataSetChanged();
            }

            if (listener != null) {
                listener.onItemChecked(itemView, position);
            }
        }
    }
}
