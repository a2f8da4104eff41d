package com.baidu.mapapi.search.core;

/** Stand-in for the common part of Baidu search answers: the error code. */
public class SearchResult {
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
