package com.scwang.smartrefresh.layout.api;

/** Stand-in for SmartRefreshLayout 1.x's RefreshLayout: the layout being refreshed (see SmartRefreshLayout). */
public interface RefreshLayout {
}
