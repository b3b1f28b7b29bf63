/*
 * Shows a fixed web page inside a BrowserView, with pull-to-refresh and a progress bar. initView
 * installs the page and chrome clients and loads the address. MyBrowserViewClient shows the bar
 * when a page starts and, when it finishes, hides the bar and ends any refresh;
 * MyBrowserChromeClient feeds load progress into the bar. The back key steps back through web
 * history before leaving, and the activity's resume, pause and destroy calls are passed on to the
 * browser view.
 */
package com.zentevia.man.motor.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.myView.BrowserView;
import com.zentevia.man.motor.util.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CheFenQiActivity extends BaseActivity {

    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.wv_browser_view)
    BrowserView mBrowserView;
    @Bind(R.id.pb_browser_progress)
    ProgressBar mProgressBar;

    /**
     * Set once in initView and read by loadMyUrl; pull-to-refresh reloads the page currently shown
     * rather than this address.
     */
    private String url;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initView(View view) {
        tv_all_title.setText("车分期");
        // The clients are installed before loadMyUrl so that the first page's start, progress and
        // finish events reach the progress bar and the refresh layout.
        mBrowserView.setBrowserViewClient(new MyBrowserViewClient());
        mBrowserView.setBrowserChromeClient(new MyBrowserChromeClient(mBrowserView));
        url = "http://m.jxedt.com/zhengzhou?source=ip&postion=0";
        loadMyUrl();
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            // The refresh spinner is not stopped here; onPageFinished or onReceivedError ends it
            // once the reload settles.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新数据
                mBrowserView.reload();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kao_jiazhao);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while the browser has history. For example, after following two
        // links it takes two presses to return to the first page, and a third press goes to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mBrowserView.canGoBack()) {
            mBrowserView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Unlike the back key, iv_back closes the activity outright, as long as util.check does
        // not return true.
        if (util.check(view)) return;

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void loadMyUrl() {
        LogData("this_url___" + url);
        mBrowserView.loadUrl(url);
    }


    private class MyBrowserViewClient extends BrowserView.BrowserViewClient {

        /**
         * 页面开始加载
         *
         * @param view
         * @param url
         * @param favicon
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        /**
         * 页面结束加载
         *
         * @param view
         * @param url
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            mProgressBar.setVisibility(View.GONE);
            // finishRefresh here ends a pull-to-refresh once the reloaded page completes.
            mRefreshLayout.finishRefresh();
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            // Ending the refresh on error as well keeps the spinner from staying up when a reload
            // fails; the progress bar is left unchanged.
            mRefreshLayout.finishRefresh();
        }

    }

    private class MyBrowserChromeClient extends BrowserView.BrowserChromeClient {
        private MyBrowserChromeClient(BrowserView browserView) {
            super(browserView);
        }

        /**
         * 获取当前网页加载进度
         *
         * @param view
         * @param newProgress
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress is passed to the bar unchanged, so the bar's own maximum sets the scale.
            mProgressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarding these lifecycle calls keeps the browser view's resume, pause and teardown in
        // step with the activity.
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

}
