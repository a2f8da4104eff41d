/*
 * Gzip-compresses a stream or a byte array. Any failure, including a checked IOException, is
 * rethrown unchanged without being declared, so callers see the original exception type.
 */
package geetest.sdk.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {
    public static void compress(InputStream in, OutputStream out) {
        try {
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            byte[] buffer = new byte[1024];
            int n = 0;
            // Copies in chunks of up to 1024 bytes until read returns -1; the input stream is left
            // open.
            while ((n = in.read(buffer, 0, 1024)) != -1) {
                gzip.write(buffer, 0, n);
            }
            // finish writes the gzip trailer, and close then closes the caller's output stream as
            // well.
            gzip.finish();
            gzip.close();
        } catch (Throwable e) {
            // sneakyThrow always throws, so this throw statement is not reached; it only lets the
            // catch block end without a return value.
            throw sneakyThrow(e);
        }
    }

    public static byte[] compressToBytes(byte[] data) {
        try {
            ByteArrayInputStream in = new ByteArrayInputStream(data);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            compress(in, out);
            // Read only after compress has finished, so the bytes include the full gzip trailer;
            // an empty array still gives a valid gzip header and trailer.
            byte[] result = out.toByteArray();
            out.flush();
            out.close();
            in.close();
            return result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
