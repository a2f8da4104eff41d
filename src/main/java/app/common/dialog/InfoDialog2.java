/*
 * Wraps a Dialog that shows a title and a message with OK and cancel buttons. The constructor
 * inflates dialog_info and wires both buttons, and callers then set a listener and call show. OK
 * is forwarded to the listener, while cancel only dismisses. The dialog dims the screen, animates,
 * and closes on an outside touch.
 */
package app.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jinxiufeiyi.app.R;

public class InfoDialog2 {

    public Dialog dialog;
    public TextView title;
    public TextView message;
    public TextView okButton;
    public TextView cancelButton;
    public Listener listener;

    public InfoDialog2(@NonNull Context context, String tit, String mess) {

        // Inflated with no parent because the view becomes the dialog's content, not part of an
        // existing hierarchy.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_info, null);

        title = view.findViewById(R.id.info_title);
        message = view.findViewById(R.id.info_message);
        okButton = view.findViewById(R.id.info_ok);
        cancelButton = view.findViewById(R.id.info_cancel);
        title.setText(tit);
        message.setText(mess);
        dialog = new Dialog(context, R.style.dialogDim);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.dialogAnim);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setListener must be called before the user can tap OK, since the field is read
                // here without a check. OK does not dismiss; the listener decides whether to call
                // dismiss.
                listener.onOk();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog and never notifies the listener.
                dismiss();
            }
        });
    }


    public void dismiss() {

        // The dialog is created in the constructor, so this check only matters if the public field
        // is reassigned.
        if (dialog != null) {
            dialog.dismiss();

        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public interface Listener {
        void onOk();

    }
}
