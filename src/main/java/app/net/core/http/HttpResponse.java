/*
 * Plain holder for the request, status code and message, filled in through its Builder.
 */
package app.net.core.http;

/**
 * A network response: its request, status code and message.
 */
public class HttpResponse {
    public HttpRequest request;
    public int code;
    public String message;

    /**
     * Each setter writes straight into one response object and returns the builder for chaining;
     * build returns that same object, so later setter calls still change it.
     */
    public static class Builder {
        public HttpResponse response = new HttpResponse();

        public Builder request(HttpRequest request) {
            response.request = request;
            return this;
        }

        public Builder code(int code) {
            response.code = code;
            return this;
        }

        public Builder message(String message) {
            response.message = message;
            return this;
        }

        public HttpResponse build() {
            return response;
        }
    }
}
