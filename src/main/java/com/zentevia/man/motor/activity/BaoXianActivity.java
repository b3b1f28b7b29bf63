/*
 * Shows a web page in a BrowserView under a fixed title, with pull-to-refresh reloading it and a
 * progress bar following the load. initView sets the title, installs the view and chrome clients
 * and loads the fixed address, and setListener wires the refresh. The view client routes
 * navigation: the payment checkout page is loaded again with a referer header, non-HTTP schemes go
 * to the system as ACTION_VIEW intents, and other links load in place. Page-finished and error
 * callbacks stop the refresh spinner. The back key steps back through page history before it
 * leaves the screen, and lifecycle calls are forwarded to the browser.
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

public class BaoXianActivity extends BaseActivity {
    /**
     * These four fields are filled by BaoXianActivity$$ViewBinder and set to null again in its
     * unbind.
     */
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.wv_browser_view)
    BrowserView mBrowserView;
    @Bind(R.id.pb_browser_progress)
    ProgressBar mProgressBar;
    /**
     * Set in initView and read by loadMyUrl; the url parameter of shouldOverrideUrlLoading hides
     * this field inside that method.
     */
    private String url;

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain every id the binder looks up, or binding throws.
        setContentView(R.layout.activity_kao_jiazhao);
    }

    @Override
    protected void initView(View v) {
        tv_all_title.setText("车保险");
        // Both clients are installed before loadMyUrl, so the first page's start, progress and
        // finish callbacks reach them.
        mBrowserView.setBrowserViewClient(new MyBrowserViewClient());
        mBrowserView.setBrowserChromeClient(new MyBrowserChromeClient(mBrowserView));
        url = "https://m.mall.shop.example/col.jsp?id=103";
        loadMyUrl();
    }

    private void loadMyUrl() {
        LogData("this_url___" + url);
        mBrowserView.loadUrl(url);
    }

    @Override
    protected void setListener() {
        // reload asks for the current page again; the spinner is ended later by onPageFinished or
        // onReceivedError.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mBrowserView.reload();
            }
        });
    }

    @Override
    protected void setData() {

    }

    // 重写返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the WebView has history, so one press per page goes back;
        // with no history the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && mBrowserView.canGoBack()) {
            mBrowserView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * webview 重定向
     */
    private class MyBrowserViewClient extends BrowserView.BrowserViewClient {
        /*
         * 如果返回值为true,表示已经处理过，webview 就不会再去请求url
         * 如果返回值为false, 则表示仍要请求webview处理
         * */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogData("URL----" + url);
            // The hit test describes the last touched element; an empty extra or type 0
            // (UNKNOWN_TYPE) means the navigation did not come from a tapped link, as with a
            // redirect, and that case is only logged.
            WebView.HitTestResult hitTestResult = view.getHitTestResult();
            if (TextUtils.isEmpty(hitTestResult.getExtra()) || hitTestResult.getType() == 0) {
                Log.e("重定向", "重定向: "+hitTestResult.getType()+" && EXTRA（）"+hitTestResult.getExtra()+"------");
                Log.e("重定向", "GetURL: "+view.getUrl()+ "\ngetOriginalUrl()"+view.getOriginalUrl());
                Log.d("重定向", "URL: " + url);
            }
            // The checkout URL is loaded again with a referer header, and returning true keeps the
            // WebView from also loading it without one.
            if (url.contains("//wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {// 微信充值兼容处理
                String weChatReferer = "https://m.mall.shop.example";
                Map<String,String> header = new HashMap<>();
                if (!TextUtils.isEmpty(weChatReferer)) { /*设置请求refer*/

                  LogData("测试Referer  " + weChatReferer);
                  header.put("referer", weChatReferer);
                  view.loadUrl(url, header);
                } else {
                  view.loadUrl(url, header);
                }
                return true;
            }
            // Schemes such as tel: go to other apps; if none can handle the intent, the exception
            // is caught and printed, and true is returned either way so the WebView never loads
            // it.
            if(!(url.startsWith("http://") || url.startsWith("https://"))){//非http协议交给系统处理
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
                return true;
            }
            view.loadUrl(url);//其余由webview处理
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only the spinner stops on error; the progress bar keeps whatever visibility
            // onPageStarted gave it.
            mRefreshLayout.finishRefresh();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            // The bar shows again for every page load, including reloads and redirects.
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {//页面加载完成了
            mProgressBar.setVisibility(View.GONE);
            mRefreshLayout.finishRefresh();
        }
    }

    private class MyBrowserChromeClient extends BrowserView.BrowserChromeClient {
        private MyBrowserChromeClient(BrowserView browserView) {
            super(browserView);
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            // WebView reports progress from 0 to 100, which is passed directly to the bar.
            mProgressBar.setProgress(i);
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Returns early whenever util.check reports true for the view; otherwise iv_back closes
        // the screen.
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
        }
    }

    /*防止内存泄露*/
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
}
