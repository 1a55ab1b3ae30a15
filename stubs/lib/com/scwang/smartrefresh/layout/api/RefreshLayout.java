// Stand-in for SmartRefreshLayout 1.0.x's api.RefreshLayout (not served by any registry): the calls a listener makes back.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore(int delayed);
}
