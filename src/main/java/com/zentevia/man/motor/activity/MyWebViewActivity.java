/*
 * Shows the content named by the launching intent's "url" extra. A web address loads in an
 * AgentWeb browser placed inside ll_web; other text is rendered as rich text in tv_content. The
 * "title" extra fills the header and can also hide the top bar. The browser built in initView then
 * follows the activity lifecycle: pause, resume and destroy are passed on to it, and the back key
 * goes to the page's history first.
 */
package com.zentevia.man.motor.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.just.agentweb.AgentWeb;
import com.zzhoujay.richtext.RichText;

public class MyWebViewActivity extends BaseActivity {
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.ll_web)
    LinearLayout ll_web;
    @Bind(R.id.rl_all_top)
    RelativeLayout rl_all_top;
    private  String url;
    private AgentWeb mAgentWeb;

    @Override
    protected void setData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_webview);
    }

    @Override
    protected void initView(View view) {
        // RichText needs its cache directory before any from(...) call below; onDestroy pairs this
        // with RichText.clear(this).
        RichText.initCacheDir(this);
        tv_all_title.setText(getIntent().getStringExtra("title"));
        if (getIntent().getStringExtra("title").equals("骑行险")){
            rl_all_top.setVisibility(View.GONE);
        }

        url=getIntent().getStringExtra("url");
        LogData(url);
        // The browser is created and told to load url before the empty and format checks below.
        // The -1,-1 layout params make it fill ll_web, and the access token goes out as an extra
        // header named by tokenKey.
        mAgentWeb= AgentWeb.with(this)
                .setAgentWebParent( ll_web,new  LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件。
                .useDefaultIndicator()// 使用默认进度条
                .additionalHttpHeader(this.tokenKey,getAccessToken())
                .createAgentWeb()//创建AgentWeb。
                .ready()//设置 WebSettings。
                .go(url);

        // An empty url leaves both views at their layout defaults, and no text rendering happens.
        if (isEmpty(url)){
            return;
        }
        // url 有可能是普通文本，这时按富文本显示
        if (!BaseUtils.isHttpUrl(url)){
            // Two checks decide plain text. A value such as "abc" fails both and is rendered as
            // rich text with the browser hidden. A value starting with "http" that isHttpUrl still
            // rejects falls through to the web view.
            if (!url.startsWith("http")){
                tv_content.setVisibility(View.VISIBLE);
                ll_web.setVisibility(View.GONE);
                RichText.from(url)
                        .bind(this)
                        .showBorder(false)
                        .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                        .into(tv_content);
            }else{
                ll_web.setVisibility(View.VISIBLE);
                tv_content.setVisibility(View.GONE);
            }
        }else{
            ll_web.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View v) {
        if (util.check(v)) return;
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
        }
    }
    // 返回键先交给网页处理，网页不能后退时再交给页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onPause() {
        // mAgentWeb is only set in initView, so this null check and the ones below keep the
        // lifecycle forwarding from throwing if initView never ran.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }
    @Override
    protected void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }
    @Override
    public void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        RichText.clear(this);
        super.onDestroy();
    }

}
