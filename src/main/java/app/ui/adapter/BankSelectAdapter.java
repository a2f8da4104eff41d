/*
 * Lists banks as rows of a name label and a radio button so the user can pick one bank for a card
 * payment. The choice is tracked by bank id in selectedBankId, not by position. getView checks the
 * button of the row whose id matches and unchecks the others. Clicking either the label or the
 * button checks that button, stores the bank's id and passes the position to the
 * ItemActionCallback set with setSelectionTarget. No redraw is requested after a click, so other
 * rows' buttons only catch up when getView next runs for them.
 */
package app.ui.adapter;

import app.ui.callback.ItemActionCallback;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.pojo.Bank;
import com.jinxiufeiyi.app.R;

import app.util2.Logger;

import java.util.List;

/**
 * 银行卡支付时选择银行的adapter
 */

public class BankSelectAdapter extends BaseAdapter {

    public List<Bank> banks;
    public Context context;
    /**
     * Id of the preselected bank, or of the bank the user checked last. While it is null or empty
     * (nothing preselected and nothing checked yet), getView leaves the radio buttons' checked
     * state as it is.
     */
    public String selectedBankId;

    /**
     * Receives the clicked position from every row click; it is called without a null check, so it
     * must be set before any row can be clicked.
     */
    public ItemActionCallback selectionTarget;

    public BankSelectAdapter(Context context, List<Bank> banks, String bankId) {
        this.banks = banks;
        this.context = context;
        this.selectedBankId = bankId;
    }

    /**
     * Static accessor that the inner listener uses to reach the adapter's current callback at
     * click time rather than at bind time.
     */
    public static ItemActionCallback getSelectionTarget(BankSelectAdapter adapter) {
        return adapter.selectionTarget;
    }

    public void setSelectionTarget(ItemActionCallback target) {
        this.selectionTarget = target;
    }

    @Override
    public int getCount() {
        return banks.size();
    }

    @Override
    public Object getItem(int position) {
        return banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankSelectViewHolder holder;
        View resultView;
        if (convertView == null) {
            holder = new BankSelectViewHolder();
            resultView = LayoutInflater.from(context).inflate(R.layout.yinhangkaall_item, parent, false);
            holder.setName(resultView.findViewById(R.id.check));
            holder.setRadioButton(resultView.findViewById(R.id.radioButton));
            resultView.setTag(holder);
        } else {
            holder = (BankSelectViewHolder) convertView.getTag();
            resultView = convertView;
        }

        // New listeners are made on every bind because recycled views would otherwise report the
        // position they were first bound to.
        holder.getName().setOnClickListener(new RadioClickListener(holder.getRadioButton(), position));
        holder.getName().setText(banks.get(position).getName());

        // With no id yet, the checked state is left untouched, so a recycled row keeps whatever
        // its button showed for its previous position.
        if (!TextUtils.isEmpty(selectedBankId)) {
            Logger.logMessage("log", "positon" + banks.get(position).getId() + ",bankid=" + selectedBankId);
            // Matching is by id string equality; the bank's id is dereferenced, so a bank with a
            // null id fails here whenever an id is selected.
            if (banks.get(position).getId().equals(selectedBankId)) {
                holder.getRadioButton().setChecked(true);
            } else {
                holder.getRadioButton().setChecked(false);
            }
        }
        holder.getRadioButton().setOnClickListener(new RadioClickListener(holder.getRadioButton(), position));

        return resultView;
    }

    public class RadioClickListener implements View.OnClickListener {

        public RadioButton radioButton;
        public int position;

        public RadioClickListener(RadioButton radioButton, int position) {
            this.radioButton = radioButton;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Checks only this row's button at once; the previously checked row clears only when
            // getView rebinds it against the new selectedBankId.
            radioButton.setChecked(true);
            selectedBankId = banks.get(position).getId();
            getSelectionTarget(BankSelectAdapter.this).setChecked(position);
        }
    }

    public class BankSelectViewHolder {
        public TextView name;
        public RadioButton radioButton;

        TextView getName() {
            return name;
        }

        TextView setName(TextView name) {
            this.name = name;
            return name;
        }

        RadioButton getRadioButton() {
            return radioButton;
        }

        RadioButton setRadioButton(RadioButton radioButton) {
            this.radioButton = radioButton;
            return radioButton;
        }
    }


}
