package login.retrievepwd;

import app.ui.base.Presenter;

/**
 * Password recovery actions. Codes are sent by SMS or email, and the int type goes to the
 * repository unchecked.
 */
public interface RetrievePwdPresenter extends Presenter {
    /**
     * 找回密码
     *
     * @param mobile
     * @param verifyCode
     * @param pwd
     * @param pwdVertify
     * @param type
     */
    void findPwd(String mobile, String verifyCode, String pwd, String pwdVertify, String type);
    /**
     * 发送短信验证码
     * @param mobile
     */

    void getVerify(String mobile, int type);
    /**
     * 发送邮箱验证码
     * @param email
     */
    void getEmailVerify(String email, int type);
    /**
     * 检查手机号是否注册
     *
     * @param mobile
     */
    void checkMobile(String mobile);

    /**
     * 检查验证码
     *
     * @param mobile
     * @param code
     */
    void verifySmsCodeValid(String mobile, String code);
}
