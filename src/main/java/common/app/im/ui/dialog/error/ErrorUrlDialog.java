/*
 * Reads the same Bundle keys as ErrorDialog but treats the message value as an address, loading it
 * in a WebView shown as the dialog body.
 */
package common.app.im.ui.dialog.error;

import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * 内容为网址的账号通知：网页与关闭按钮（参数同 ErrorDialog.createArguments）
 */
public class ErrorUrlDialog extends DialogFragment {

    /**
     * Not stored in the arguments, so it is lost when the framework re-creates the fragment.
     */
    public ErrorDialog.ErrorListener closeListener;

    public void setCloseListener(ErrorDialog.ErrorListener listener) {
        this.closeListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(getArguments().getBoolean("cancelable"));
        // A fresh WebView is made on each call, so a re-created dialog loads the page again.
        WebView webView = new WebView(requireContext());
        webView.loadUrl(getArguments().getString("message"));
        return new AlertDialog.Builder(requireContext())
                .setTitle(getArguments().getString("title"))
                .setView(webView)
                .setPositiveButton("关闭", (dialog, which) -> {
                    if (closeListener != null) closeListener.onClose(getArguments().getInt("errorCode"));
                })
                .create();
    }
}
