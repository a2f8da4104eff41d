package com.zxy.tiny.callback;

/** Stand-in for Tiny's answer for several compressed files. */
public interface FileBatchCallback {
    void callback(boolean isSuccess, String[] outfile, Throwable t);
}
