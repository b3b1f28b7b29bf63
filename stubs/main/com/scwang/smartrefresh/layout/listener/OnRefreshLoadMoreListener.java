// Stand-in for com.scwang.smartrefresh:SmartRefreshLayout 1.x (not served by any registry).
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
