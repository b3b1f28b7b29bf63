/*
 * Shows a fixed web page in a BrowserView with pull-to-refresh and a loading progress bar.
 * initView installs the view and chrome clients before loading the url, so the first load already
 * reports progress and page events. Pulling down reloads the page, and the view client ends the
 * refresh when the page finishes or fails. The hardware back key steps back through web history
 * before leaving, and resume, pause and destroy are passed on to the browser view.
 */
package com.zentevia.man.motor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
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

import java.util.HashMap;
import java.util.Map;

/**
 * 考驾照
 *
 */

public class KaoJIaZhengActivity extends BaseActivity {

    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.wv_browser_view)
    BrowserView mBrowserView;
    @Bind(R.id.pb_browser_progress)
    ProgressBar mProgressBar;

    private String url;


    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kao_jiazhao);
    }

    @Override
    protected void initView(View ContentView) {
        tv_all_title.setText("考驾照");
        mBrowserView.setBrowserViewClient(new KaoJIaZhengActivity.MyBrowserViewClient());
        mBrowserView.setBrowserChromeClient(new KaoJIaZhengActivity.MyBrowserChromeClient(mBrowserView));
        // Hard-coded start page; loadMyUrl logs and loads whatever url holds at call time.
        url = "https://m.driving-school.example/col.jsp?id=149";
        loadMyUrl();
    }

    private void loadMyUrl() {
        LogData("this_url___" + url);
        mBrowserView.loadUrl(url);
    }

    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh animation is stopped later by onPageFinished or onReceivedError, not
                // here.
                mBrowserView.reload();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the page has history; with none it falls through to the
        // activity's normal handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mBrowserView.canGoBack()) {
            //点击浏览器的返回按钮,跳转到上个html页面
            mBrowserView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void setData() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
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


    /**
     * 浏览器chrome回调
     */
    private class MyBrowserChromeClient extends BrowserView.BrowserChromeClient {

        private MyBrowserChromeClient(BrowserView browserView) {
            super(browserView);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100 and goes straight into the progress bar.
            mProgressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {


        }

    }

    /**
     * 浏览器视图客户端回调
     */
    private class MyBrowserViewClient extends BrowserView.BrowserViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogData("URL----" + url);

            //网页重定向
            WebView.HitTestResult result = view.getHitTestResult();
            // A hit-test type of 0 (UNKNOWN_TYPE) or an empty extra means no tapped element, so
            // the navigation is logged as a redirect; this only logs and does not change loading.
            if (TextUtils.isEmpty(result.getExtra()) || result.getType() == 0) {
                Log.e("重定向", "重定向: " + result.getType() + " && EXTRA（）" + result.getExtra() + "------");
                Log.e("重定向", "GetURL: " + view.getUrl() + "\n" + "getOriginalUrl()" + view.getOriginalUrl());
                Log.d("重定向", "URL: " + url);
            }

            // WeChat Pay H5 checkout URLs are loaded again with a referer header added, and
            // returning true cancels the WebView's own navigation to them.
            if (url.contains("//wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
                Map<String, String> extraHeaders = new HashMap<>();
                if (!TextUtils.isEmpty("https://m.mall.example")) {
                    LogData("测试Referer  " + "https://m.mall.example");
                    extraHeaders.put("referer", "https://m.mall.example");
                    view.loadUrl(url, extraHeaders);//重新加载地址
                } else {
                    view.loadUrl(url, extraHeaders);
                }
                return true;
            }

            // http and https links are loaded here and false is returned, which leaves the WebView
            // to carry on the navigation as well.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url);
                return false;
            }
            // 非 http(s) 链接交给系统处理
            try {
                // Any other scheme goes to whichever app handles ACTION_VIEW; if none can, the
                // exception is printed and the URL is still consumed by returning true.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Ends the refresh on a load error as well, so the spinner does not keep running after
            // a failed reload.
            mRefreshLayout.finishRefresh();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Page done: hides the progress bar shown in onPageStarted and ends any running
            // refresh.
            mProgressBar.setVisibility(View.GONE);
            mRefreshLayout.finishRefresh();
        }


    }

}
