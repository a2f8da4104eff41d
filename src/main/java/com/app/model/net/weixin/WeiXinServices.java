/*
 * Declares the Retrofit calls for WeChat's OAuth2 token endpoints. Each method sends a GET with
 * its arguments as query parameters and emits the parsed WeiXin response through an RxJava
 * Observable.
 */
package com.app.model.net.weixin;

import io.reactivex.Observable;

import com.jinxiufeiyi.app.wxapi.pojo.WeiXin;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WeiXinServices {
    /**
     * The trailing slash matters: Retrofit appends relative paths such as access_token to a base
     * URL only when that base ends in a slash.
     */
    String BASEURL = "https://api.weixin.qq.com/sns/oauth2/";

    /**
     * appid	应用唯一标识
     * secret	应用密钥AppSecret
     * code	code参数
     * grant_type	授权类型
     */
    @GET("access_token")
    Observable<WeiXin> getAccessToken(@Query("appid") String key, @Query("secret") String secret, @Query("code") String code,
                                      @Query("grant_type") String grantType);

    /**
     * appid	应用唯一标识
     * grant_type	授权类型
     * refresh_token	通过access_token获取到的refresh_token参数
     */
    @GET("refresh_token")
    Observable<WeiXin> getRefreshToken(@Query("appid") String key, @Query("grant_type") String grantType, @Query("refresh_token") String refresh_token);
}
