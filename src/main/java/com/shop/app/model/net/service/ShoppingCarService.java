/*
 * Declares one Retrofit endpoint that loads the buyer's cart as a form-encoded POST with two
 * explicit fields.
 */
package com.shop.app.model.net.service;

import io.reactivex.Observable;

import com.shop.app.mall.bean.ShoppingCarBean;

import common.app.base.model.http.bean.Result;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShoppingCarService {

    /**
     * The loginName parameter is sent under the field name "arg" and sign under "sign"; Retrofit
     * omits a field whose argument is null.
     */
    @FormUrlEncoded
    @POST("buyer/cart/lists")
    Observable<Result<ShoppingCarBean>> getShopList(
            @Field("sign")String sign,
            @Field("arg") String loginName);
}
