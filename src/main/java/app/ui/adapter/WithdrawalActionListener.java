/*
 * Handles both buttons of a confirm dialog for one withdrawal record. Confirming passes the record
 * to the adapter's cancel listener when one is set; either button dismisses the dialog.
 */
package app.ui.adapter;

import app.share.ConfirmDialog;

import com.app.pojo.WithdrawalsInfo;

public class WithdrawalActionListener implements ConfirmDialog.ConfirmListener {
    public final WithdrawalsHistoryAdapter controller;
    public final WithdrawalsInfo.History history;
    public final ConfirmDialog dialog;

    public WithdrawalActionListener(WithdrawalsHistoryAdapter controller, WithdrawalsInfo.History history, ConfirmDialog dialog) {
        this.controller = controller;
        this.history = history;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        // The adapter may have no cancel listener, so the call is guarded.
        if (null != WithdrawalsHistoryAdapter.getCancelListener(controller)) {
            WithdrawalsHistoryAdapter.getCancelListener(controller).onCancel(history);
        }
        dialog.dismiss();
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
