/*
 * Abstract body with a length, the whole content as bytes, and streaming access; contentLength and
 * getBytes may throw IOException.
 */
package app.net.core.http;

import java.io.IOException;
import java.io.InputStream;

/**
 * Body of a network response.
 */
public abstract class ResponseBody {

    public abstract long contentLength() throws IOException;

    public abstract byte[] getBytes() throws IOException;

    public abstract InputStream byteStream();
}
