package app.register.mvp;

import app.ui.base.Presenter;

import java.util.Map;

/**
 * Register-screen actions. Each one starts a single request whose result comes back through
 * RegisterView.
 */
public interface RegisterPresenter extends Presenter {

    /**
     * 获取手机号判断注册路线
     */
    void requireMobile();

    /**
     * 拉取推荐人列表
     *
     * @param province 省份
     * @param city     城市
     * @param county   区／县
     * @param town     镇
     */
    void loadIntroducers(String province, String city, String county, String town);

    /**
     * 注册
     *
     * @param params   注册参数
     * @param account  账号
     * @param password 密码
     */
    void register(Map params, String account, String password);

    /**
     * 验证验证码是否正确
     *
     * @param verifyCode 验证码
     */
    void verifyCode(String verifyCode);


}
