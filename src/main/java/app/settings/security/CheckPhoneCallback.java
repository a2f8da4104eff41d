/*
 * Handles the reply to an SMS request and shows a success toast when the server returns true.
 */
package app.settings.security;

import app.base.view.BaseSubscriber;
import app.util.ToastUtil;

import com.app.my.settingsecurity.CheckPhoneActivity;

public class CheckPhoneCallback extends BaseSubscriber<Boolean> {
    public final CheckPhoneActivity checkPhoneActivity;
    public CheckPhoneCallback(CheckPhoneActivity activity) {
        this.checkPhoneActivity = activity;
    }

    @Override
    public void onSuccess(Boolean result) {
        // A false result shows nothing.
        if (result) {
            ToastUtil.showToast("短信发送成功");
        }
    }
}
