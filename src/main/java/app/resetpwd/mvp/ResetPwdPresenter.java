package app.resetpwd.mvp;

import app.ui.base.Presenter;

/**
 * Password-reset actions. findPwd picks the recovery request from operator.
 */
public interface ResetPwdPresenter extends Presenter {

    /**
     * 重置密码(忘记密码)
     *
     * @param account   账号
     * @param pwd       新密码
     * @param verifyCode     验证码
     * @param  resetPwdMethod       重置方式，"2" 为资金密码
     * @param operator  找回途径，"5" 邮箱，"6" 密保，其余走通用找回
     */
    void findPwd(String account,String pwd,String verifyCode,String resetPwdMethod,String operator);
}
