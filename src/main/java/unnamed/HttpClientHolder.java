/*
 * Lazily creates one shared holder and builds a new OkHttp client on every createClient call, with
 * the connect timeout in seconds and half of it for read and write; the holder itself keeps no
 * client.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClientHolder {

    public static HttpClientHolder INSTANCE; //单例

    public static synchronized HttpClientHolder getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new HttpClientHolder();
        }
        return INSTANCE;
    }

    public OkHttpClient createClient(int timeout) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(timeout, TimeUnit.SECONDS);
        // Integer division: 30 gives 15 seconds, and 31 also gives 15.
        long readAndWriteTime = timeout / 2;
        clientBuilder.readTimeout(readAndWriteTime, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(readAndWriteTime, TimeUnit.SECONDS);
        clientBuilder.retryOnConnectionFailure(true);

        return clientBuilder.build();
    }
}
