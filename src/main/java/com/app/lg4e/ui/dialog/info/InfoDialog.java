/*
 * Shows a modal message box whose title and message come from a Bundle built by createArguments
 * and read back by loadArguments under the same two keys. onCreateView inflates the layout, loads
 * the arguments and binds the views before it calls the base class. initViews then copies the two
 * strings into the text views. The OK button calls an optional OkListener before it closes the
 * dialog, while cancel only closes it. onStart sizes the window to three quarters of the screen
 * width.
 */
package com.app.lg4e.ui.dialog.info;

import app.ui.base.BaseDialogFragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinxiufeiyi.app.R;

public class InfoDialog extends BaseDialogFragment {
    @BindView(R.id.info_title)
    public TextView mInfoTitle;
    @BindView(R.id.info_message)
    public TextView mInfoMessage;
    @BindView(R.id.info_cancel)
    public TextView mInfoCancel;
    @BindView(R.id.info_ok)
    public TextView mInfoOk;
    @BindView(R.id.info_layout_bottom)
    public LinearLayout mInfoLayoutBottom;

    public String title;
    public String message;

    public OkListener okListener;

    /**
     * These keys must match the ones loadArguments reads. Null values are allowed and become empty
     * text there.
     */
    public static Bundle createArguments(String title, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("PARAM_TITLE", title);
        bundle.putString("PARAM_MESSAGE", message);
        return bundle;
    }

    public final void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("PARAM_TITLE");
            message = bundle.getString("PARAM_MESSAGE");
        }
        // A missing bundle and a missing key both end as "", so initViews never sets null text.
        title = title == null ? "" : title;
        message = message == null ? "" : message;
    }

    public void setOkListener(OkListener okListener) {
        this.okListener = okListener;
    }

    @Override
    public void initEvents() {
        mInfoCancel.setOnClickListener((view) -> {
            dismiss();
        });
        // The listener runs before dismiss. With no listener set, OK behaves like cancel.
        mInfoOk.setOnClickListener((view)-> {
            if (okListener != null) {
                okListener.onOkClick();
            }
            dismiss();
        });
    }

    @Override
    public void initViews() {
        mInfoTitle.setText(title);
        mInfoMessage.setText(message);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_info, container, false);
        // The arguments are loaded before binding and before the base call, so title and message
        // are already filled when initViews reads them.
        loadArguments();
        ButterKnife.bind(this, root);
        super.onCreateView(inflater, container, savedInstanceState);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is embedded as a plain view rather than shown as a
        // dialog. In that case no sizing is done.
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // For example, a 1080-pixel-wide screen gives 810 pixels, and the height follows the
            // content.
            int width = (int) (dm.widthPixels * 0.75);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    public interface OkListener {
        void onOkClick();
    }
}
