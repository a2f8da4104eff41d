package com.zxy.tiny.callback;

/** Stand-in for Tiny's answer for one compressed file. */
public interface FileCallback {
    void callback(boolean isSuccess, String outfile, Throwable t);
}
