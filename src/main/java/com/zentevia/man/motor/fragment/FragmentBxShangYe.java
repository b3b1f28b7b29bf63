/*
 * Shows one fixed web page inside a pull-to-refresh layout with a progress bar. initView installs
 * the inner clients and loads the page, and setListener maps pull-to-refresh to a reload and the
 * back key to page history. The clients update the bound views: start shows the bar, progress sets
 * its value, and finish or an error ends the refresh animation. Unlike the key handling of the
 * other two fragments here, both halves of a back press are consumed while the page has history.
 */
package com.zentevia.man.motor.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.myView.BrowserView;
import com.zentevia.man.motor.util.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class FragmentBxShangYe extends BaseFragment {
    /**
     * The generated view binder assigns these fields directly, so they are not private; they are
     * null before bind and after unbind.
     */
    @Bind(R.id.pb_browser_progress)
    ProgressBar mProgressBar;
    @Bind(R.id.wv_browser_view)
    BrowserView mBrowserView;
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mRefreshLayout;
    private String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bx, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mBrowserView.setBrowserViewClient(new MyBrowserViewClient());
        // Setting the clients before loadMyUrl lets the first load's start, progress and finish
        // reach the progress bar and refresh layout.
        mBrowserView.setBrowserChromeClient(new MyBrowserChromeClient(mBrowserView));
        url = "https://www.wanbaoe.cn:9981/insurance/app/moto/appPhoneInfo.jsp?param=c2hhcmVpZD0xMDk3OSZmb3Vyc2lkPTEwMjM=";
        loadMyUrl();
    }

    private void loadMyUrl() {
        LogData("this_url___" + url);
        mBrowserView.loadUrl(url);
    }

    @Override
    protected void setListener() {
        super.setListener();
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //重新加载页面的方法
                mBrowserView.reload();
            }
        });
        mBrowserView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //goBack()表示返回webView的上一页面 
                if (keyCode == KeyEvent.KEYCODE_BACK && mBrowserView.canGoBack()) {
                    // With history present, both the down and the up of the back key reach this
                    // branch, but only the down event steps back a page.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // runOnUiThread runs the task at once when called on the UI thread, where
                        // key callbacks arrive, so goBack completes before this returns.
                        getMyActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mBrowserView.goBack();   
                            }   
                        });   
                    }
                    // True for both events, so neither half of the back press reaches the activity
                    // while the page has history.
                    return true;   
                }
                // Other keys, and back with no history, are passed on unhandled.
                return false;   
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void setData() {
        super.setData();
    }

    @OnClick({})
    public void onViewClicked(View view) {
        if (util.check(view)) return;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarding resume, pause and destroy keeps the browser view's page work in step with the
        // fragment.
        mBrowserView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBrowserView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBrowserView.onDestroy();
    }

    private class MyBrowserViewClient extends BrowserView.BrowserViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mProgressBar.setVisibility(View.GONE);
            mRefreshLayout.finishRefresh();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String str, String failingUrl) {
            // An error ends only the refresh animation and leaves the progress bar's visibility as
            // it was.
            mRefreshLayout.finishRefresh();
        }
    }

    private class MyBrowserChromeClient extends BrowserView.BrowserChromeClient {
        private MyBrowserChromeClient(BrowserView browserView) {
            super(browserView);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100, so with a bar max of 100 a value of 30 fills the bar
            // 30 percent.
            mProgressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }
    }


}
