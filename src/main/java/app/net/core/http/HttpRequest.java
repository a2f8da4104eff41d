/*
 * Holds only reqContext, an opaque caller object used to pair responses with requests.
 */
package app.net.core.http;

/**
 * A network request; reqContext is the caller's object handed back with the response.
 */
public class HttpRequest {
    public Object reqContext;
}
