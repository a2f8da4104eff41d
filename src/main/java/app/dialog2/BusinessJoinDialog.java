/*
 * Wraps a dimmed, animated, outside-tap-cancelable Dialog with one submit view, and tapping that
 * view closes the dialog and finishes the hosting activity with RESULT_OK so its caller gets an OK
 * result.
 */
package app.dialog2;

import com.shop.merchant.app.DialogStyles;
import com.shop.merchant.app.IdRes;
import com.shop.merchant.app.LayoutRes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class BusinessJoinDialog {

    public Dialog dialog;
    public TextView submitView;


    public BusinessJoinDialog(Context activity) {
        View view = LayoutInflater.from(activity).inflate(LayoutRes.dialog_business_join, null);
        dialog = new Dialog(activity, DialogStyles.dialogDim);
        dialog.setContentView(view);

        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(DialogStyles.dialogAnim);
        submitView = (TextView) view.findViewById(IdRes.submit);
        submitView.setOnClickListener(v -> {
            dismiss();
            // The Context given to the constructor must be an Activity, because it is cast here
            // when the submit view is clicked.
            Activity host = (Activity) activity;
            host.setResult(Activity.RESULT_OK);
            host.finish();
        });
    }


    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

}
