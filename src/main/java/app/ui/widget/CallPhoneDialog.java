/*
 * Wraps a dimmed, animated dialog that shows a phone number with a close icon and a call action.
 * Tapping call starts a direct call when CALL_PHONE is granted. Otherwise it opens the dialer with
 * the number filled in. Either way it then dismisses the dialog. Callers construct it and then
 * call show(); dismiss() and the dismiss listener act on the same Dialog.
 */
package app.ui.widget;

import app.bus.AppStyles;
import app.bus.IdRes;
import app.bus.LayoutRes;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CallPhoneDialog {

    public Dialog dialog;

    public CallPhoneDialog(Context context, String phoneNum) {

        // The view is inflated without a parent; the dialog becomes its container through
        // setContentView below.
        View callPhoneView = LayoutInflater.from(context).inflate(LayoutRes.newcall_phone_dialog, null);
        TextView phoneNumView = (TextView) callPhoneView.findViewById(IdRes.phone_num);
        TextView callView = (TextView) callPhoneView.findViewById(IdRes.call_phone);
        ImageView closeView = (ImageView) callPhoneView.findViewById(IdRes.dialog_close);

        phoneNumView.setText(phoneNum);

        dialog = new Dialog(context, AppStyles.dialogDim);
        dialog.setContentView(callPhoneView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(AppStyles.dialogAnim);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });


        callView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A direct-call intent is built first and is replaced below when the permission
                // check fails.
                Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phoneNum));
                // NEW_TASK is set because the context passed in may not be an Activity.
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // without the call permission, fall back to the dialer
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                    phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                context.startActivity(phoneIntent);
                // The dialog closes after the activity is started, whichever intent was used.
                dismiss();

            }
        });

    }


    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }


    /**
     * Passes the listener to the underlying dialog, replacing any earlier one.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener call) {
        if (dialog != null) {
            dialog.setOnDismissListener(call);
        }
    }


}
