/*
 * Builds a centered dialog from the tuihuo_dialog layout with a submit button and a close button.
 * Both buttons dismiss it, and submit then calls the optional ConfirmListener. All setup runs in
 * the constructor, so the listener may be set at any time before the user taps submit.
 */
package merchants.refund.dialog;

import shop.mall.app.merchants.DialogStyles;
import shop.mall.app.merchants.MerchantIds;
import shop.mall.app.merchants.MerchantLayouts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class RefundDialog extends Dialog {
    public RefundDialog(Context context) {
        super(context);
        setupView(context);
    }

    public final void setupView(Context context){
        // The context must be an Activity, since any other Context makes this cast throw
        // ClassCastException.
        Activity activity= (Activity) context;
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(MerchantLayouts.tuihuo_dialog, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        window.setWindowAnimations(DialogStyles.dialogAnim);
        // Fully transparent, so only the inflated layout's own background shows.
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        setCancelable(false);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
        localLayoutParams.alpha = 1.0F;
        getWindow().setAttributes(localLayoutParams);
        // Order matters: in the platform Dialog, turning this on also makes the dialog cancelable
        // again, overriding setCancelable(false) above.
        setCanceledOnTouchOutside(true);

        view.findViewById(MerchantIds.submit).setOnClickListener(v -> {
            dismiss();
            // The dialog is dismissed before the listener is notified. With no listener set,
            // submit only closes the dialog.
            if (confirmListener!=null){
                confirmListener.onClick();
            }
        });

        view.findViewById(MerchantIds.dialog_close).setOnClickListener(v -> {
            dismiss();
        });
    }


public interface ConfirmListener{
    void onClick();
}

public ConfirmListener confirmListener;

public void setConfirmListener(ConfirmListener confirmListener) {
    this.confirmListener = confirmListener;
}
}
