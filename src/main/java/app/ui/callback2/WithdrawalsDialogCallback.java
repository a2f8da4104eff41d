/*
 * Listener for a ConfirmDialog shown on the Withdrawals screen. Confirming closes the screen with
 * finish() and then dismisses the dialog, while cancelling only dismisses the dialog and leaves
 * the screen open.
 */
package app.ui.callback2;

import app.share.ConfirmDialog;

import com.app.my.Withdrawals;

public class WithdrawalsDialogCallback implements ConfirmDialog.ConfirmListener {
    public final Withdrawals withdrawals;
    public final ConfirmDialog dialog;

    public WithdrawalsDialogCallback(Withdrawals withdrawals, ConfirmDialog dialog) {
        this.withdrawals = withdrawals;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        withdrawals.finish();
        dialog.dismiss();
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
