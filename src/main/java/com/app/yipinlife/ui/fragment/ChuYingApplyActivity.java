/*
 * Runs a screen where the user applies with a name, mobile number and team name, and sees the
 * state of an earlier application. On start it asks the repository for the saved detail; results
 * come back asynchronously through onDataChange, keyed by a tag string. The detail fills the three
 * inputs and sets the submit button by status. On submit the inputs are checked, the account's pay
 * password is verified, and the password entered in a dialog is sent with the apply request. A
 * successful apply closes the screen.
 */
package com.app.yipinlife.ui.fragment;

import app.album.loader.StringUtil;
import app.pay.verify.UserVerifier;
import app.ui.widget.PayPasswordDialog;
import app.util.ToastUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.yipinlife.bean.ChuYingDetailBean;
import com.app.yipinlife.viewmodel.YPViewModle;
import com.jinxiufeiyi.app.R;
import com.shop.app.taobaoke.base.BaseActivity;

public class ChuYingApplyActivity extends BaseActivity<YPViewModle> {

    @BindView(R.id.etName)
    public EditText etName;
    @BindView(R.id.etMobile)
    public EditText etMobile;
    @BindView(R.id.etTuanDuiName)
    public EditText etTuanDuiName;
    @BindView(R.id.tvShenQing)
    public TextView tvShenQing;
    @BindView(R.id.tvFailDes)
    public TextView tvFailDes;


    /**
     * Hands the entered password to the listener; onClick only calls this once the account is
     * known to have a pay password.
     */
    private void showPwdAlert(final PayPasswordDialog.PwdCompleteListener listener) {
        PayPasswordDialog.create(this).showDialog(listener);
    }

    @Override
    public int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_chu_ying_apply;
    }
    @Override
    public void initData(Bundle fragmentArgs) {
        // The loading indicator is shown here; the detail arrives later in onDataChange under the
        // API_CHUYING_DETAIL tag.
        showLoading();
        getViewModel().getmRespository().chuYingDetail();
    }

    @Override
    public boolean onInterceptDataError(String tag, String errorMsg) {
        // Returns false for every tag, so this screen intercepts no data error.
        return false;
    }

    @Override
    public void onDataChange(String tag, Object data) {
        if(tag.equals("API_CHUYING_DETAIL")){
            // The payload is cast without a check, so this branch relies on the repository sending
            // this bean type for this tag.
            ChuYingDetailBean bean=(ChuYingDetailBean)data;
            if(bean!=null){
                // Status 0 shows the under-review text, greys out and disables the button, and
                // locks all three inputs so nothing can be resubmitted.
                if(bean.getStatus()==0){
                    tvShenQing.setText("审核中");
                    tvShenQing.setBackgroundResource(R.drawable.default_btn_bg_gray);
                    tvShenQing.setEnabled(false);
                    etName.setEnabled(false);
                    etMobile.setEnabled(false);
                    etTuanDuiName.setEnabled(false);
                }else if(bean.getStatus()==1){
                    // Status 1 hides the button entirely, and the inputs stay read-only.
                    tvShenQing.setVisibility(View.GONE);
                    etName.setEnabled(false);
                    etMobile.setEnabled(false);
                    etTuanDuiName.setEnabled(false);
                }else if(bean.getStatus()==2){
                    // Status 2 leaves the inputs and the button enabled so the user can edit and
                    // apply again; the remark is shown after the refusal-reason label.
                    tvFailDes.setText("拒绝原因："+bean.getRemark());
                }
                // The inputs are filled whatever the status, including values other than 0 to 2,
                // which change nothing else.
                etName.setText(bean.getXing_ming());
                etMobile.setText(bean.getMobile());
                etTuanDuiName.setText(bean.getTeam_name());
            }

        }else if(tag.equals("API_CHUYING_APPLY")){
            ToastUtil.showToast("申请成功");
            finish();
        }

    }

    @OnClick(R.id.tvShenQing)
    public void onClick() {
        // Checks the fields in order and stops at the first empty one, showing a toast that names
        // it; the content of a non-empty field is not checked.
        if(StringUtil.isEmpty(etName.getText().toString())){
            ToastUtil.showToast("请输入姓名");
            return;
        }
        if(StringUtil.isEmpty(etMobile.getText().toString())){
            ToastUtil.showToast("请输入手机号");
            return;
        }
        if(StringUtil.isEmpty(etTuanDuiName.getText().toString())){
            ToastUtil.showToast("请输入团队名称");
            return;
        }
        //验证支付密码
        UserVerifier verifier = new UserVerifier(this);
        // Verification is asynchronous; the apply request is sent only from the hasPayPwd
        // callback, and only when it reports true.
        verifier.verifyAccount(new UserVerifier.PayPwdCallback() {
            @Override
            public void hasSetPayPwd(boolean hasPayPwd) {
                if(hasPayPwd){
                    showPwdAlert(new PayPasswordDialog.PwdCompleteListener() {
                        @Override
                        public void onPwdComplete(String pwd) {
                            showLoading();
                            // The field texts are read when the password is completed, so edits
                            // made while the dialog is open are included.
                            getViewModel().getmRespository().chuYingApply(etName.getText().toString()
                                    ,etMobile.getText().toString(),etTuanDuiName.getText().toString(),pwd);
                        }
                    });
                }
            }

            @Override
            public void hasRenZheng(int code, boolean hasRenZheng) {
            }
        },true);

    }
}
