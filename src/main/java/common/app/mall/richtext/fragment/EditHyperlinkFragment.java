/*
 * Shows a small form built in code, with fields for a link address and link text and a confirm
 * button. On confirm it hands both texts to the registered OnHyperlinkListener and then removes
 * itself from its fragment manager. The listener has to be set before the button is pressed, or
 * nothing is inserted.
 */
package common.app.mall.richtext.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

/**
 * 插入链接：填写地址与文字，确定后交给 OnHyperlinkListener 并关闭
 */
public class EditHyperlinkFragment extends Fragment {

    public interface OnHyperlinkListener {
        void onInsertHyperlink(String href, String content);
    }

    public OnHyperlinkListener onHyperlinkListener;

    public void setOnHyperlinkListener(OnHyperlinkListener listener) {
        this.onHyperlinkListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        EditText href = new EditText(getContext());
        href.setHint("链接地址");
        EditText content = new EditText(getContext());
        content.setHint("链接文字");
        Button ok = new Button(getContext());
        ok.setText("确定");
        // Both texts are passed exactly as typed, even when empty, and the fragment is removed
        // whether or not a listener is set.
        ok.setOnClickListener(v -> {
            if (onHyperlinkListener != null)
                onHyperlinkListener.onInsertHyperlink(href.getText().toString(), content.getText().toString());
            // requireFragmentManager throws if the fragment is no longer attached when the button
            // is pressed.
            requireFragmentManager().beginTransaction().remove(this).commit();
        });
        root.addView(href);
        root.addView(content);
        root.addView(ok);
        return root;
    }
}
