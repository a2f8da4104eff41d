/*
 * Shows a form built in code that asks for a row count and a column count, with a confirm button.
 * On confirm it parses both values and passes them to OnTableListener, then removes itself. The
 * numbers reach the listener only when a listener is set and both fields hold text.
 */
package common.app.mall.richtext.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

/**
 * 插入表格：填写行数、列数，确定后交给 OnTableListener 并关闭
 */
public class EditTableFragment extends Fragment {

    public interface OnTableListener {
        void onInsertTable(int rows, int columns);
    }

    public OnTableListener onTableListener;

    public void setOnTableListener(OnTableListener listener) {
        this.onTableListener = listener;
    }

    /**
     * Builds a hinted input restricted to number entry, so the confirm handler can parse its text
     * as an int.
     */
    private EditText numberInput(String hint) {
        EditText input = new EditText(getContext());
        input.setHint(hint);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        return input;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        EditText rows = numberInput("行数");
        EditText columns = numberInput("列数");
        Button ok = new Button(getContext());
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            // If either field is empty the listener is skipped, so confirming with "3" rows and an
            // empty column field just closes the form.
            if (onTableListener != null && !TextUtils.isEmpty(rows.getText()) && !TextUtils.isEmpty(columns.getText()))
                onTableListener.onInsertTable(Integer.parseInt(rows.getText().toString()), Integer.parseInt(columns.getText().toString()));
            // Removal runs on every confirm, including the case where the listener was skipped.
            requireFragmentManager().beginTransaction().remove(this).commit();
        });
        root.addView(rows);
        root.addView(columns);
        root.addView(ok);
        return root;
    }
}
