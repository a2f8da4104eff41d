package app.net.core;

/** Decides whether a given code is accepted. */
public interface ResponseFilter {
    /**
     * Sees only the integer code, not the response body or headers.
     */
    boolean accepts(int code);
}
