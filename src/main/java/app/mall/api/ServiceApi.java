/*
 * Empty Retrofit service interface that declares no endpoints, so its proxy has nothing to call.
 */
package app.mall.api;

public interface ServiceApi {
}
