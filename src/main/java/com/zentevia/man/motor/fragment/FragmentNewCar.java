/*
 * Shows a fixed search page in an embedded BrowserView, with pull-to-refresh reloading the browser
 * and a progress bar following page loads. initView installs the page and chrome clients before it
 * loads the URL, so their callbacks cover the first load. A page start shows the bar and progress
 * updates move it. A page finish hides the bar and ends the refresh spinner, while an error only
 * ends the spinner. Back steps through the browser's history while it can go back, and the browser
 * is resumed, paused and destroyed along with the fragment.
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

public class FragmentNewCar extends BaseFragment {
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.wv_browser_view)
    BrowserView mBrowserView;
    @Bind(R.id.pb_browser_progress)
    ProgressBar mProgressBar;
    private String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_car, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mBrowserView.setBrowserViewClient(new MyBrowserViewClient());
        mBrowserView.setBrowserChromeClient(new MyBrowserChromeClient(mBrowserView));
        // The address is set once here, and loadMyUrl is the only place that loads it.
        url = "https://so.m.jd.com/ware/search.action?keyword=%E6%96%B0%E5%A4%A7%E6%B4%B2%E6%9C%AC%E7%94%B0%E6%91%A9%E6%89%98%E8%BD%A6&searchFrom=search&sf=1114&as=10";
        loadMyUrl();
    }

    private void loadMyUrl() {
        LogData("this_url___" + url);
        mBrowserView.loadUrl(url);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh spinner is ended later by onPageFinished or onReceivedError, not
                // here.
                mBrowserView.reload();
            }
        });
        mBrowserView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // While the browser has history, Back is consumed on both key-down and key-up, but
                // it navigates only on key-up, so one press goes back one page. With no history
                // the key passes on.
                if (keyCode == KeyEvent.KEYCODE_BACK && mBrowserView.canGoBack()) {
                    if (event.getAction() == KeyEvent.ACTION_UP) getMyActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBrowserView.goBack();
                        }
                    });
                    return true;
                }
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

    /**
     * The binding lists no ids, and the binder sets no click listener, so only the util.check
     * guard is present.
     */
    @OnClick({})
    public void onViewClicked(View view) {
        if (util.check(view))
            return;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The browser is resumed and paused with the fragment, and destroyed in onDestroy after
        // the fragment's own teardown.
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
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // A failed load ends the refresh spinner but leaves the progress bar as it was.
            mRefreshLayout.finishRefresh();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            mProgressBar.setVisibility(View.GONE);
            mRefreshLayout.finishRefresh();
        }
    }
    private class MyBrowserChromeClient extends BrowserView.BrowserChromeClient {

        private MyBrowserChromeClient(BrowserView browserView) {
            super(browserView);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress values go straight to the bar; for example, 40 fills 40 of the bar's
            // default maximum of 100.
            mProgressBar.setProgress(newProgress);
        }

        /**
         * Page titles are ignored.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
        }
    }

}
