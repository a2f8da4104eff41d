/*
 * Handles the edit button of a specification row by opening a SettingDialog whose title comes from
 * a string resource. It attaches EditSpecConfirmListener as the positive action and passes this
 * listener along, so the confirm step can reach both the bean and the adapter.
 */
package app.merchants.adapter;

import android.view.View;

import app.dialog2.SettingDialog;

import com.shop.app.merchants.merchants.beans.CommoditySpecificationBean;

import app.merchants.StringRes;

class EditSpecClickListener implements View.OnClickListener {

    final CommoditySpecificationBean bean;
    final SpecificationAdapter adapter;

    public EditSpecClickListener(SpecificationAdapter specificationAdapter, CommoditySpecificationBean bean) {
        adapter = specificationAdapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        final SettingDialog settingDialog = new SettingDialog(adapter.getContext(), adapter.getContext().getString(StringRes.app_string_236));
        settingDialog.setPositiveListnner(new EditSpecConfirmListener(this, settingDialog));
        settingDialog.show();
    }
}
