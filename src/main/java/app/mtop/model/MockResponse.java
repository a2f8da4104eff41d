/*
 * Holds a canned response for one API: a status code, a header map and the raw body bytes.
 */
package app.mtop.model;

import java.util.List;
import java.util.Map;

/**
 * Mock class for mock response
 */
public final class MockResponse {

    /**
     * api name
     */
    public String                    api;

    /**
     * status code
     */
    public int                       statusCode;

    /**
     * headers
     */
    public Map<String, List<String>> headers;

    /**
     * data
     */
    public byte[]                    byteData;

    @Override
    public final String toString() {
        // The body bytes are decoded with the platform default charset. byteData must not be null,
        // or this throws NullPointerException.
        return "MockResponse{" + "api='" + api + '\'' + ", statusCode=" + statusCode + ", headers=" + headers
               + ", byteData=" + new String(byteData) + '}';
    }
}
