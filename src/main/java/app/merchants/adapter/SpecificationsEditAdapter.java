/*
 * Lists a specification's fields as editable text rows and writes every edit back into the
 * matching SpecificationsFieldBean, so the beans hold what is in the fields. A row's EditText
 * carries its current position as its tag. One EditTextWatcher per inflated row reads that tag to
 * find the bean to update, which keeps recycled rows writing to the right field. The field whose
 * name matches the merchants_string_0 resource is either filled with a generated time-based value
 * or only given a hint, depending on autoGenerate.
 */
package app.merchants.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import app.merchants.module.main.R;

import com.shop.app.merchants.merchants.beans.SpecificationsFieldBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SpecificationsEditAdapter extends BaseAdapter {
    public List<SpecificationsFieldBean> specifications;
    public Context context;
    /**
     * When false, an empty special field is filled with a generated value; when true it stays
     * empty and only gets a hint.
     */
    public boolean autoGenerate;

    public SpecificationsEditAdapter(Context context, List<SpecificationsFieldBean> specifications, boolean autoGenerate) {
        this.specifications = specifications;
        this.autoGenerate = autoGenerate;
        this.context = context;
    }

    @Override
    public int getCount() {
        return specifications.size();
    }

    @Override
    public Object getItem(int position) {
        return specifications.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EditViewHolder holder;
        if (convertView == null) {
            holder = new EditViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.specificationsedit_item_item, parent, false);
            EditViewHolder.setEditText(holder, (EditText) convertView.findViewById(R.id.editEditText));
            // The tag is set before the watcher is added and again on reuse, so every setText
            // below writes to this position's bean.
            EditViewHolder.getEditText(holder).setTag(position);
            EditViewHolder.getEditText(holder).addTextChangedListener(new EditTextWatcher(holder));
            convertView.setTag(holder);
        } else {
            holder = (EditViewHolder) convertView.getTag();
            EditViewHolder.getEditText(holder).setTag(position);
        }
        String hint;
        // A require value of "1" marks the field mandatory; any other value, null included, picks
        // the optional hint.
        if ("1".equals(specifications.get(position).getRequire())) {
            hint = context.getString(R.string.must_input_hint);
        } else {
            hint = context.getString(R.string.kexuan_input_hint);
        }

        if (context.getString(R.string.merchants_string_0).equals(specifications.get(position).getName())) {
            // Suggested value: current time followed by a random four-digit number
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");

            long lt = new Date().getTime();

            Date date = new Date(lt);
            String res = format.format(date);
            // Math.random() lies in [0, 1), so this yields 1000 to 9999; for example 0.5 gives
            // (4.5 + 1) * 1000 = 5500.
            int num = (int) ((Math.random() * 9 + 1) * 1000);
            if (!autoGenerate) {
                if (TextUtils.isEmpty(specifications.get(position).getValue())) {
                    // setText fires the watcher, which stores the generated text in the bean; the
                    // check further down then finds a value and sets the same text again.
                    EditViewHolder.getEditText(holder).setText(res + num);
                }
            } else {
                if (TextUtils.isEmpty(specifications.get(position).getValue())) {
                    EditViewHolder.getEditText(holder).setHint(specifications.get(position).getName() + hint);
                }
            }
        } else {
            EditViewHolder.getEditText(holder).setHint(specifications.get(position).getName() + hint);
        }

        // Text is always set, even to empty, so a recycled row never shows another field's value;
        // this also runs the watcher and stores the text back into the bean.
        if (!TextUtils.isEmpty(specifications.get(position).getValue())) {
            EditViewHolder.getEditText(holder).setText(specifications.get(position).getValue());
        } else {
            EditViewHolder.getEditText(holder).setText("");
        }
        return convertView;
    }

    /**
     * Bound to a holder rather than a position, because the row can be recycled for another
     * position.
     */
    public class EditTextWatcher implements TextWatcher {
        public EditViewHolder holder;

        public EditTextWatcher(EditViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The edit text's tag holds the position of the row it currently shows
            int position = (int) EditViewHolder.getEditText(holder).getTag();
            // Every keystroke, and every setText in getView, replaces the bean's value with the
            // full current text.
            specifications.get(position).setValue(s.toString());
        }
    }

    public class EditViewHolder {
        public EditText editText;

        public static EditText getEditText(EditViewHolder holder) {
            return holder.editText;
        }

        public static EditText setEditText(EditViewHolder holder, EditText editText) {
            holder.editText = editText;
            return editText;
        }
    }
}
