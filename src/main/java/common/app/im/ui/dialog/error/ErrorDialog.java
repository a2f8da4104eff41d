/*
 * Builds its dialog from the argument Bundle written by createArguments, which must be set before
 * the dialog is shown. When the button is pressed, it passes the stored error code to an optional
 * listener.
 */
package common.app.im.ui.dialog.error;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * 账号通知弹窗：标题、内容与关闭按钮；不可取消时只能点关闭
 */
public class ErrorDialog extends DialogFragment {

    public interface ErrorListener {
        void onClose(int errorCode);
    }

    /**
     * Kept only in this field, not in the Bundle, so an instance the framework re-creates has no
     * listener until setListener is called again.
     */
    public ErrorListener listener;

    public static Bundle createArguments(String title, String message, boolean cancelable, int errorCode) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putBoolean("cancelable", cancelable);
        bundle.putInt("errorCode", errorCode);
        return bundle;
    }

    public void setListener(ErrorListener listener) {
        this.listener = listener;
    }

    public int getErrorCode() {
        return getArguments().getInt("errorCode");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // If cancelable is true, back or an outside tap closes the dialog without calling onClose;
        // only the button reaches the listener.
        setCancelable(getArguments().getBoolean("cancelable"));
        return new AlertDialog.Builder(requireContext())
                .setTitle(getArguments().getString("title"))
                .setMessage(getArguments().getString("message"))
                .setPositiveButton("关闭", (dialog, which) -> {
                    if (listener != null) listener.onClose(getErrorCode());
                })
                .create();
    }
}
