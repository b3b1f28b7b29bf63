// Stand-in for com.scwang.smartrefresh:SmartRefreshLayout 1.x (not served by any registry):
// a FrameLayout holding its content; autoRefresh()/autoLoadMore() run the listeners and the
// finish* calls end the refreshing / loading state. No header or footer is drawn.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    /** Starts refreshing (as a pull-down would) and calls the refresh listener. */
    @Override
    public boolean autoRefresh() {
        if (mRefreshing || mLoading || !isEnabled()) {
            return false;
        }
        mRefreshing = true;
        if (mRefreshListener != null) {
            // Called at once, unlike the library, which first animates its header and calls the
            // listener afterwards.
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    /** Starts loading more (as a pull-up would) and calls the load-more listener. */
    @Override
    public boolean autoLoadMore() {
        if (mRefreshing || mLoading || mNoMoreData || !isEnabled()) {
            return false;
        }
        mLoading = true;
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /** A successful refresh reloads from the start, so "no more data" is reset. */
    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        mRefreshing = false;
        if (success) {
            mNoMoreData = false;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefreshWithNoMoreData() {
        mRefreshing = false;
        mNoMoreData = true;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        mLoading = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
        return this;
    }
}
