package common.app.model.impl;

import io.reactivex.Observable;

import common.app.base.model.http.bean.Result;
import common.app.im.pojo.UserInfo;
import common.app.lg4e.entity.Account;
import common.app.mall.db.City;
import common.app.pojo.Address;
import common.app.pojo.LogUploadConfig;
import common.app.pojo.OrderPayRule;
import common.app.pojo.PayParams;
import common.app.pojo.RechargeWay;

import java.util.List;
import java.util.Map;

/**
 * 通用业务API
 */
public interface CommonApiAble {

    /**
     * 获取邮箱验证码
     *
     * @param email 邮箱
     * @param type  bind 绑定邮箱, unbind 修改邮箱
     */
    Observable<Result> getEmailVerify(String email, String type);

    /**
     * 获取手机验证码
     *
     * @param phone 手机号码
     * @return Result
     */
    Observable<Result> getSmsVerify(String phone);

    /**
     * 校验手机验证码
     *
     * @param phone   手机号码
     * @param smsCode 验证码
     * @param code    手机区号
     * @param type    类型
     */
    Observable<Result> verifySmsCode(String phone, String smsCode, String code, String type);

    /**
     * 获取支付状态
     *
     * @param payNo 订单号
     */
    Observable<Result> getPayStatus(String payNo);

    /**
     * 生成支付订单
     *
     * @param rechargeWay 支付方式
     */

    Observable<Result<PayParams>> createPayNo(RechargeWay rechargeWay);

    /**
     * app 检测是否需要开启 im,注册im sdk
     */
    Observable<Result<Object>> checkImReg();

    /**
     * 修改用户资料
     *
     * @param account 需要修改的资料
     */
    Observable<Result> updateUserInfo(Account account);

    /**
     * 退出登录
     */
    Observable<Result> logout();

    /**
     * 获取日志上传配置
     */
    Observable<Result<LogUploadConfig>> checkLogUpload();

    /**
     * 获取地址列表
     */
    Observable<Result<List<Address>>> getAdrList();

    /**
     * 解析地址码
     *
     * @param code  地址码
     * @param level 地址级别
     */
    Observable<Result<List<City>>> getAreaChild(String code, String level);

    /**
     * 获取用户资料
     *
     * @param userToken 用户token
     * @param username  需查询用户名
     * @return 返回数据
     */
    Observable<Result<UserInfo>> getUserInfo(String userToken, String username);

    /**
     * 获取用户待处理数量
     *
     * @param status 状态码
     * @return 返回数量
     */
    Observable<Result<List<Number>>> getStatusCount(String status);

    /**
     * 充值回调
     *
     * @param form 支付参数
     */
    Observable<Result<PayParams>> payOrder(Map form);

    /**
     * 获取支付前的参数
     *
     * @param tname：service:service goods:goods offlinetime:
     */
    Observable<Result<OrderPayRule>> getPrePayConf(String tname, String id);

    /**
     * 校验邮箱验证码
     *
     * @param email      邮箱
     * @param verifyCode 验证码
     * @param flag       bind 绑定邮箱, unbind 修改邮箱
     */
    Observable<Result> verifyEmailCode(String email, String verifyCode, String flag);

    /**
     * 查询充值规则
     */
    Observable<Result<RechargeWay.RecharRule>> getRecharRule();

    /**
     * 获取短信
     */
    Observable<Result> getSmsVerify(String mobile, String code, String type);
}
