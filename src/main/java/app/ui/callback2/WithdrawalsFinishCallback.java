/*
 * Listener for a ConfirmDialog on the Withdrawals screen that differs from
 * WithdrawalsDialogCallback only in order. Confirming dismisses the dialog first and then finishes
 * the screen; cancelling only dismisses.
 */
package app.ui.callback2;

import app.share.ConfirmDialog;

import com.app.my.Withdrawals;

public class WithdrawalsFinishCallback implements ConfirmDialog.ConfirmListener {
    public final Withdrawals withdrawals;
    public final ConfirmDialog dialog;

    public WithdrawalsFinishCallback(Withdrawals withdrawals, ConfirmDialog dialog) {
        this.withdrawals = withdrawals;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        withdrawals.finish();
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
