/*
 * Builds a Retrofit proxy for ServiceApi on an OkHttp client with a five-second connect timeout,
 * the HttpMethods response converter and an RxJava 2 call adapter.
 */
package app.mall.api;

import common.app.base.model.http.config.HttpMethods;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitFactory {

    public RetrofitFactory() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Only connecting is bounded here; read and write timeouts keep OkHttp's defaults.
        builder.connectTimeout(5, TimeUnit.SECONDS);


        ServiceApi service = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(HttpMethods.ResponseConvertFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("http://xxxxx.com/v1/")
                .build()
                .create(ServiceApi.class);
    }
}
