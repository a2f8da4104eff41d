package app.net.core;

/**
 * Where a response body came from.
 */
public interface ResponseSource {
}
