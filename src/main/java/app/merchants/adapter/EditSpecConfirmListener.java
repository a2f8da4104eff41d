/*
 * Checks the name typed into the edit dialog. When the name is valid, it posts the name and the
 * bean's spec id to the rename endpoint. When it is not, it shows an error toast and leaves the
 * dialog open. EditSpecResponseListener handles the reply and reads the dialog's text again.
 */
package app.merchants.adapter;

import app.merchants.StringRes;

import app.dialog2.SettingDialog;
import app.merchants.api.ApiUrls;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import common.app.model.net.okhttps.OkHttps;

class EditSpecConfirmListener implements View.OnClickListener {
    final EditSpecClickListener clickListener;
    final SettingDialog dialog;

    public EditSpecConfirmListener(EditSpecClickListener clickListener, SettingDialog dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        // Accepts 1 to 25 characters; an empty entry or a 26-character name falls to the toast.
        if (!TextUtils.isEmpty(dialog.getInputText()) && dialog.getInputText().length() <= 25) {
            dialog.dismiss();

            // A new client replaces the one the adapter held, so the response listener is added to
            // this request's client rather than one from an earlier action.
            clickListener.adapter.setHttps(new OkHttps(clickListener.adapter.getContext()));
            clickListener.adapter.getHttps().addResponseListener(new EditSpecResponseListener(this));

            // Names and values are paired by index and turned into request parameters by
            // getCanshuPaixu.
            String[] name = {"spec_name", "spec_id"};
            String[] value = {dialog.getInputText(), clickListener.bean.getId()};
            clickListener.adapter.getHttps().httppost(ApiUrls.productUpdateSpecNameUrl, clickListener.adapter.getHttps().getCanshuPaixu(name, value), true, 1);
        } else {
            Toast.makeText(clickListener.adapter.getContext(), clickListener.adapter.getContext().getResources().getString(StringRes.register_content_err), Toast.LENGTH_SHORT).show();
        }
    }
}
