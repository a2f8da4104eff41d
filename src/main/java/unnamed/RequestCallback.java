/*
 * Passes OkHttp's outcome for one HttpRequest to its JsonCallback: transport failures become error
 * messages, and responses with a body are parsed.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestCallback implements Callback {

    public final HttpRequest request;

    public RequestCallback(HttpRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The exception message may be null, in which case onError receives null.
        HttpRequest.getCallback(request).sendError(e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        ResponseBody body = response.body();
        if (body == null) {
            HttpRequest.getCallback(request).sendError("返回信息为空");
            return;
        }
        //解析Json
        HttpRequest.getCallback(request).parseResponse(response);
    }
}
