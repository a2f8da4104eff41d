/*
 * Lets the user add a new delivery address or edit one passed in under the "addr" extra, choosing
 * between the two by whether that extra is present. The area is picked in AreaSelectActivity and
 * returned through onActivityResult. validateInput then checks the form and copies it into the
 * address object, which addAddress or updateAddress sends through DataRepository. After a
 * successful save, an IdHolder(2) event is posted on RxBus and the screen closes.
 */
package com.app.my;

import app.bus.AppContext;
import app.bus.RxBus;
import app.region.IdHolder;
import app.util2.ClickThrottle;
import app.ui.widget.LoadingDialog;

import com.google.gson.Gson;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.model.DataRepository;
import com.jinxiufeiyi.app.R;

import common.app.lg4e.entity.Account;
import common.app.mall.BaseActivity;
import common.app.mall.db.City;
import common.app.my.AreaSelectActivity;
import common.app.ui.view.TitleBarView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 新增/编辑地址
 */
public class NewAddress extends BaseActivity implements View.OnClickListener {

    public TitleBarView titleBar;
    public EditText nameEdit;
    public EditText mobileEdit;
    public EditText detailEdit;
    public Intent pickAreaIntent;
    public TextView addressText;
    public LoadingDialog loadingDialog;
    /**
     * Null until a pick comes back from AreaSelectActivity. Once set, validateInput uses it
     * instead of the regions stored in address.
     */
    public AreaSelectActivity.SelectedArea selectedArea = null;
    public boolean isEditMode = false;
    /**
     * In edit mode this is the parcel from the intent. In add mode it is created by validateInput
     * on the first valid submit. Either way it is the object sent to the server.
     */
    public common.app.pojo.Address address;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_newaddress);
    }

    /**
     * On success posts IdHolder(2) so other subscribers can refresh, then closes. A null result
     * only dismisses the dialog, with no message.
     */
    public final void addAddress() {
        loadingDialog.show();

        DataRepository.getInstance().addAddr(address, result -> {
            loadingDialog.dismiss();
            if (result != null) {
                if (result.isSuccess()) {
                    showToast(getString(R.string.addr_add_success));
                    RxBus.getInstance().post(new IdHolder(2));
                    finish();
                } else {
                    showToast(result.getInfo());
                }
            }
        });
    }

    /**
     * Mirrors addAddress with the edit success message. It also posts IdHolder(2) and closes on
     * success, shows the server's info on failure, and only dismisses the dialog on a null result.
     */
    public final void updateAddress() {
        loadingDialog.show();

        DataRepository.getInstance().updateAddr(address, result -> {
            loadingDialog.dismiss();
            if (result != null) {
                if (result.isSuccess()) {
                    showToast(getString(R.string.addr_edit_success));
                    RxBus.getInstance().post(new IdHolder(2));
                    finish();
                } else {
                    showToast(result.getInfo());
                }
            }
        });
    }

    /**
     * Checks run in a fixed order: detail length, then the area, then non-empty fields and area
     * ids, then the mobile pattern. The first failure shows its message and returns false. Only a
     * full pass writes the trimmed form values into address.
     */
    public final boolean validateInput() {
        String name = nameEdit.getText().toString().trim();
        String mobile = mobileEdit.getText().toString().trim();
        String detail = detailEdit.getText().toString().trim();

        // Measured after trimming, so 100 characters pass and 101 fail. This check runs before the
        // empty checks.
        if (detail.length() > 100) {
            showMessage("字数超出限制！");
            return false;
        }

        // The area comes from a fresh pick if there is one, or else from the address being edited.
        // With neither, all four stay null and the user is told to choose an area.
        City province = null, city = null, area = null, street = null;
        if (selectedArea != null) {
            province = selectedArea.province;
            city = selectedArea.city;
            area = selectedArea.district;
            street = selectedArea.street;
        } else if (address != null) {
            province = address.getProvince();
            city = address.getCity();
            area = address.getCounty();
            street = address.getTown();
        }

        if (province == null || city == null || area == null || street == null) {
            showToast("请选择地区");
            return false;
        }

        // Also rejects an area whose levels are present but carry empty ids.
        if (!TextUtils.isEmpty(name)
                && !TextUtils.isEmpty(mobile)
                && !TextUtils.isEmpty(detail)
                && !TextUtils.isEmpty(province.getId())
                && !TextUtils.isEmpty(city.getId())
                && !TextUtils.isEmpty(area.getId())
                && !TextUtils.isEmpty(street.getId())) {
            // Requires exactly 11 digits starting with 1, so "12345678901" passes while
            // "1234567890" (10 digits) and "22345678901" fail.
            Pattern pattern = Pattern.compile("^1[0-9]{10}$");
            Matcher matcher = pattern.matcher(mobile);
            if (!matcher.matches()) {
                showToast(getString(R.string.phone_pattern_err));
                return false;
            }

            if (address == null) {
                address = new common.app.pojo.Address();
            }

            address.setName(name);
            address.setMobile(mobile);
            address.setDetail(detail);

            address.setProvince(province);
            address.setCity(city);
            address.setCounty(area);
            address.setTown(street);

            return true;
        } else {
            showToast("地区信息错误");
            return false;
        }
    }

    @Override
    public void initViews() {
        // 编辑模式
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Reading the extra first fixes isEditMode before the title and fields are filled
            // below.
            address = extras.getParcelable("addr");
        }
        if (address != null) {
            isEditMode = true;
        }

        Gson jsonHelper = new Gson();
        super.initViews();

        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        addressText = (TextView) findViewById(R.id.dizhi);
        nameEdit = (EditText) findViewById(R.id.name);
        mobileEdit = (EditText) findViewById(R.id.mobile);
        detailEdit = (EditText) findViewById(R.id.detail);

        if (isEditMode) {
            titleBar.setText(getString(R.string.addr_edit_title));
            // Joins the four stored area names with hyphens, so names A, B, C and D display as
            // "A-B-C-D", the same format onActivityResult uses.
            String info = String.format("%s-%s-%s-%s", address.getProvince().getName(), address.getCity().getName(), address.getCounty().getName(), address.getTown().getName());
            addressText.setText(info);
            nameEdit.setText(address.getName());
            mobileEdit.setText(address.getMobile());
            detailEdit.setText(address.getDetail());
        } else {
            titleBar.setText(getString(R.string.addr_add));
            // 自动填写姓名和手机号
            Account account = AppContext.getInstance().getAccount();
            if (account != null) {
                if (!TextUtils.isEmpty(account.name)) {
                    nameEdit.setText(account.name);
                }
                if (!TextUtils.isEmpty(account.account)) {
                    mobileEdit.setText(account.account);
                }
            }
        }

        // Created here so that addAddress and updateAddress can show and dismiss it.
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.hold_on));
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });

        addressText.setOnClickListener(this);
        // This view is the submit button, which onClick routes through validation.
        findViewById(R.id.xinzeng).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // 100 is the request code used when opening AreaSelectActivity.
            case 100:
                // A cancelled pick or a missing intent leaves the earlier selectedArea and the
                // displayed text unchanged.
                if (resultCode == RESULT_OK) {
                    if (null != data) {
                        selectedArea = data.getParcelableExtra("addressInfo");
                        String info = String.format("%s-%s-%s-%s",
                                selectedArea.province.getName(),
                                selectedArea.city.getName(),
                                selectedArea.district.getName(),
                                selectedArea.street.getName());
                        addressText.setText(info);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dizhi:
                pickAreaIntent = new Intent(NewAddress.this, AreaSelectActivity.class);
                // The result handler reads four levels (province, city, district and street), and
                // this extra is passed as true for that picker.
                pickAreaIntent.putExtra("useFourLevel", true);
                startActivityForResult(pickAreaIntent, 100);
                break;
            case R.id.xinzeng:
                // Taps the throttle reports as too fast are dropped, so a quick double tap does
                // not send the request twice.
                if (ClickThrottle.isFastClick()) {
                    return;
                }

                if (validateInput()) {
                    if (isEditMode) {
                        updateAddress();
                    } else {
                        addAddress();
                    }
                }
                break;
            default:
                break;
        }
    }

}
