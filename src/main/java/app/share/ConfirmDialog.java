/*
 * Builds a yes/no dialog from an inflated layout and sends its two button clicks to a
 * ConfirmListener. The constructor finds the views and wires both click handlers once. The setters
 * then change text, colors and visibility, either before or after show. Both handlers call the
 * listener field directly, so callers set it with setListener before a button can be pressed.
 */
package app.share;

import app.bus.AppStyles;
import app.bus.ColorRes;
import app.bus.IdRes;
import app.bus.LayoutRes;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ConfirmDialog {

    public Dialog dialog;
    public Button noButton, yesButton;
    public TextView messageView;
    public ConfirmListener listener;
    public Context context;
    public View noView;
    public TextView titleView;

    /**
     * The layout is inflated with a null parent, so its root is sized by the Dialog's
     * setContentView rather than by a container. The message is set at once, and the title keeps
     * whatever text the layout defines.
     */
    public ConfirmDialog(Context context, String message) {

        View view = LayoutInflater.from(context).inflate(LayoutRes.myalertdialog, null);
        this.context = context;

        titleView = (TextView) view.findViewById(IdRes.title);
        messageView = (TextView) view.findViewById(IdRes.descTextView);
        yesButton = (Button) view.findViewById(IdRes.yes);
        noButton = (Button) view.findViewById(IdRes.no);
        noView = view.findViewById(IdRes.no_view);

        messageView.setText(message);

        dialog = new Dialog(context, AppStyles.dialogDim);
        dialog.setContentView(view);
        // Tapping outside closes the dialog without calling onConfirm or onCancel;
        // setOnDismissListener is the way to observe that case.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(AppStyles.dialogAnim);

        noButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A click does not dismiss the dialog; the listener decides whether to call
                // dismiss.
                listener.onCancel();
            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Like the no button, this leaves the dialog open after the listener returns.
                listener.onConfirm();

            }
        });
    }

    public void setYesText(String val) {
        yesButton.setText(val);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setCancelable(boolean isCancelable) {
        if (dialog != null) {
            dialog.setCancelable(isCancelable);
        }

    }

    /**
     * The separator view is hidden along with the button, so the yes button stands alone.
     */
    public void hideNoButton() {
        noButton.setVisibility(View.GONE);
        noView.setVisibility(View.GONE);
    }

    public void setMessage(String val) {
        // A null or empty value leaves the current message text and its visibility unchanged.
        if (!TextUtils.isEmpty(val)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(val);
        }
    }

    public void setNoText(String val) {
        noButton.setText(val);
    }

    /**
     * Removes the title and shows the message at size 15 (setTextSize(float) uses sp) in the
     * default text color.
     */
    public void styleAsMessage() {
        titleView.setVisibility(View.GONE);
        messageView.setTextSize(15);
        messageView.setTextColor(context.getResources().getColor(ColorRes.default_text_color));
    }

    /**
     * colorId is a color resource id, resolved through the context, not a packed color value.
     */
    public void setYesColor(int colorId) {
        yesButton.setTextColor(context.getResources().getColor(colorId));
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        if (dialog != null) {
            dialog.setOnDismissListener(onDismissListener);
        }
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
