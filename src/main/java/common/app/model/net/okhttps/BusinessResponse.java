/*
 * Callback that receives a request's number and its data JSON, or null on failure.
 */
package common.app.model.net.okhttps;

/**
 * OkHttps 请求结果：what 为请求时给的编号，json 为成功时的 data（失败时为 null）
 */
public interface BusinessResponse {

    void OnMessageResponse(int what, String json);
}
