package app.net.core;

import app.net.core.http.ResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Response body backed by a byte array.
 */
public class ByteBody extends ResponseBody {

    /** Raw response content. May be {@code null} if no content was provided. */
    public final byte[] bytes;

    /**
     * Creates a new {@link ByteBody}; only {@code bytes} is kept.
     */
    public ByteBody(ResponseSource request, Map contentType, byte[] bytes) {
        super();
        // The array is kept by reference, not copied, so later changes to it show through
        // getBytes.
        this.bytes = bytes;
    }

    /**
     * Returns the length of the payload in bytes, or {@code 0} if {@code bytes} is {@code null}.
     */
    @Override
    public long contentLength() throws IOException {
        // A null array reports length 0, the same as an empty array.
        return bytes != null ? bytes.length : 0L;
    }

    /**
     * Returns the underlying byte array.
     *
     * @return the original array reference, or {@code null} if no content.
     */
    @Override
    public byte[] getBytes() throws IOException {
        // Callers receive the stored array itself, so writing into it changes this body's content.
        return bytes;
    }

    /**
     * Always returns {@code null}; use {@link #getBytes()} to access the data.
     */
    @Override
    public InputStream byteStream() {
        return null;
    }
}
