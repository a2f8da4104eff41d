/*
 * On a non-null response, copies the dialog's text into the bean as its new name and refreshes the
 * adapter; a null response leaves the row unchanged.
 */
package app.merchants.adapter;

import common.app.model.net.okhttps.BusinessResponse;

class EditSpecResponseListener implements BusinessResponse {

    private final EditSpecConfirmListener confirmListener;

    public EditSpecResponseListener(EditSpecConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void OnMessageResponse(int what, String string) {
        if (string != null) {
            confirmListener.clickListener.bean.setName(confirmListener.dialog.getInputText());
            confirmListener.clickListener.adapter.notifyDataSetChanged();
        }
    }
}
