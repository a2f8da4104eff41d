/*
 * Gathers the app's common network calls behind one shared instance: each forwarding method takes
 * a callback, asks one of two interface objects for an Observable and hands both to the inherited
 * toSubscribe. Profile, verification-code, payment, address, IM and log-config calls go through
 * mCommonApiAble, while file transfers go through mDownUploadAble; both objects, along with the
 * application context, are built in the constructor. Callers normally reach it through
 * getInstance, which creates it on first use. Forwarding methods return void, so results reach the
 * caller only through the callback.
 */
package common.app.model;

import app.bus.AppContext;

import io.reactivex.functions.Consumer;

import android.content.Context;

import common.app.base.model.DataRepositoryBase;
import common.app.base.model.http.bean.Result;
import common.app.lg4e.entity.Account;
import common.app.model.impl.CommonApiAble;
import common.app.model.impl.CommonApiImpl;
import common.app.model.impl.DownUploadAble;
import common.app.model.impl.DownUploadImpl;
import common.app.pojo.LogUploadConfig;
import common.app.pojo.OrderPayRule;
import common.app.pojo.PayParams;
import common.app.pojo.RechargeWay;

import java.util.List;
import java.util.Map;

/**
 * App数据仓库 提供数据给全局使用
 */
public class CommonDataRepository extends DataRepositoryBase {
    public final String TAG = "DataRepository";

    /**
     * 应用上下文
     */

    public Context mContext;

    /**
     *   下载文件 上传文件接口层
     */
    public DownUploadAble mDownUploadAble;
    /**
     * 通用接口层
     */
    public CommonApiAble mCommonApiAble;

    /**
     * 单例使用
     */
    public static CommonDataRepository mDataRepository;

    /**
     * 获取单例
     */
    public static CommonDataRepository getInstance(){
        // Double-checked creation: the outer test avoids taking the lock once the instance exists,
        // and the inner test, made while holding the class lock, stops two threads that both saw
        // null from each building one.
        if(mDataRepository == null){
            synchronized (CommonDataRepository.class){
                if(mDataRepository == null){
                    mDataRepository = new CommonDataRepository();
                }
            }
        }
        return mDataRepository;
    }

    /**
     * 构造
     */
    public CommonDataRepository(){
        // The application context is read from AppContext once, at construction, and kept for the
        // life of this instance.
        mContext = AppContext.getInstance().getApplicationContext();
        // The constructor is public, so an instance made with new gets its own implementation
        // objects rather than sharing those of the getInstance instance.
        mDownUploadAble = new DownUploadImpl();
        mCommonApiAble = new CommonApiImpl();
    }

    /**
     * 修改用户资料
     *
     * @param account 需要修改的资料
     */
    public void updateUserInfo(Account account,
                               Consumer callback){
        // The returned Observable also updates the in-memory account when the server reports
        // success with data, so that change is made before the callback runs; the matching
        // database write is scheduled on an io thread.
        toSubscribe(mCommonApiAble.updateUserInfo(account), callback);
    }

    /**
     * 获取用户资料
     * @param user_token 用户Token
     * @param username 用户ID
     */
    public void getUserInfo(String user_token, String username, Consumer callback){
        // user_token is handed on, but the implementation builds its request from username alone.
        toSubscribe(mCommonApiAble.getUserInfo(user_token, username), callback);
    }

    /**
     * 下载文件
     *
     * @param url      图片地址
     * @param filePath 保存本地路径
     */
    public void downloadFile(String url, String filePath, Consumer<Result<String>> callback){
        // File transfers use mDownUploadAble rather than the common API object.
        toSubscribe(mDownUploadAble.downloadFile(url, filePath), callback);
    }


    /**
     * 上传多张自己聊天图片
     *
     * @param filePath 需要上传的图片的本地路径
     */
    public void uploadImFiles(String fName, List<String> filePath, Consumer<Result<List<String>>> callback){
        toSubscribe(mDownUploadAble.uploadImFiles(fName, filePath), callback);
    }

    /**
     * 上传自己聊天图片
     *
     * @param filePath 需要上传的图片的本地路径
     */
    public void uploadImFile(String fName, String filePath, Consumer<Result<String>> callback){
        toSubscribe(mDownUploadAble.uploadImFile(fName, filePath), callback);
    }

    /*************************** CommonApiColl ***************************/

    /**
     * 查询充值规则
     */
    public void getRecharRule(Consumer<Result<RechargeWay.RecharRule>> callback){
        // No caller value reaches this request: the implementation always sends type=app.
        toSubscribe(mCommonApiAble.getRecharRule(), callback);
    }

    /**
     * app 检测是否需要开启 im,注册im sdk
     */
    public void checkImReg(Consumer<Result<Object>> callback){
        toSubscribe(mCommonApiAble.checkImReg(), callback);
    }

    /**
     * 获取日志上传配置
     */
    public void checkLogUpload(Consumer<Result<LogUploadConfig>> callback){
        toSubscribe(mCommonApiAble.checkLogUpload(), callback);
    }

    /**
     * 生成支付订单
     *
     * @param rechargeWay 支付方式
     */
    public void createPayNo(RechargeWay rechargeWay, Consumer<Result<PayParams>> callback){
        toSubscribe(mCommonApiAble.createPayNo(rechargeWay), callback);
    }

    /**
     * 获取支付状态
     *
     * @param payNo 订单号
     */
    public void getPayStatus(String payNo, Consumer<Result> callback){
        toSubscribe(mCommonApiAble.getPayStatus(payNo), callback);
    }

    /**
     * 获取用户待处理订单数量
     *
     * @param status 状态
     */

    public void getStatusCount(String status,Consumer<Result<List<Number>>> callback){
        toSubscribe(mCommonApiAble.getStatusCount(status), callback);
    }

    /**
     * 获取地址列表
     */

    public void getAdrList(Consumer callback){
        toSubscribe(mCommonApiAble.getAdrList(), callback);
    }

    /**
     * 解析地址码
     *
     * @param code 地址码
     */

    public void getAreaChild(String code, String level, Consumer callback){
        toSubscribe(mCommonApiAble.getAreaChild(code, level), callback);
    }

    /**
     * 获取邮箱验证码
     * @param email 邮箱
     * @param params:  bind 绑定邮箱, unbind 修改邮箱
     */
    public void getEmailVerify(String email, String params,Consumer<Result<Object>> callback){
        // params is sent under the key type, choosing between binding and changing the email.
        toSubscribe(mCommonApiAble.getEmailVerify(email,params), callback);
    }

    /**
     * 校验邮箱验证码
     * @param email 邮箱
     * @param params 验证码
     * @param flag bind 绑定邮箱, unbind 修改邮箱
     */
    public void verifyEmailCode(String email, String params,String flag,Consumer<Result<Object>> callback){
        // The code travels under the key verify and flag under the key type.
        toSubscribe(mCommonApiAble.verifyEmailCode(email,params,flag), callback);
    }

    /**
     * 校验手机验证码
     * @param phone 手机号码
     * @param smsCode 验证码
     * @param code 手机区号
     * @param type 类型
     */


    public void verifySmsCode(String phone, String smsCode, String code, String type, Consumer<Result<Object>> callback){
        // code must not be null, since the implementation strips a plus sign from it directly,
        // e.g. +44 becomes 44, before sending it as mobile_code.
        toSubscribe(mCommonApiAble.verifySmsCode(phone,smsCode,code,type), callback);
    }

    /**
     * 获取手机验证码
     *
     * @param phone 手机号码
     */
    public void getSmsVerify(String phone, Consumer callback){
        // This overload sends only the mobile number, to a different service endpoint from the
        // three-argument form below.
        toSubscribe(mCommonApiAble.getSmsVerify(phone), callback);
    }

    /**
     * 获取手机验证码
     */

    public void getSmsVerify(String phone, String code, String type, Consumer<Result<Object>> callback){
        // An empty code falls back to the country code of the cached account, or to no code when
        // no account is cached.
        toSubscribe(mCommonApiAble.getSmsVerify(phone,code,type), callback);
    }

    /**
     * 退出登录
     */
    public void logout(Consumer<Result> callback){
        // No request goes to the server: the implementation clears the current-account flag
        // locally and reports status 1 when that works or 0 when it throws.
        toSubscribe(mCommonApiAble.logout(), callback);
    }

    /**
     * 充值回调
     * @param form 支付参数
     */
    public void payOrder(Map form, Consumer<Result<PayParams>> callback){
        // The map is handed on unchanged, so its keys decide what the server receives.
        toSubscribe(mCommonApiAble.payOrder(form), callback);
    }


    /**
     * 获取支付前的参数
     * @param tname：service:service goods:goods offlinetime: 下架时间
     */
    public void getPrePayConf(String tname,String id,Consumer<Result<OrderPayRule>> callback){
        // id is sent under the key ids, together with tname.
        toSubscribe(mCommonApiAble.getPrePayConf(tname,id),callback);
    }


}
