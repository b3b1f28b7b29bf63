/*
 * Search screen for vehicle models: a text box, flex-wrapped chips of saved search history, fixed
 * brand tag chips, and a result list. Pressing the keyboard search key or tapping a history or tag
 * chip sets the shared keyword field and calls getInfo. getInfo saves the term to history, reloads
 * the history chips, shows the result list and posts the keyword with uid and token to the search
 * endpoint, filling the result adapter from the reply. Editing the text hides results and shows
 * the top panel only while the box is empty. setData fills tagAdapter, so it depends on initView
 * having created it.
 */
package com.zentevia.man.motor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.adapter.CarSearchHistoryAdapter;
import com.zentevia.man.motor.base.adapter.HotCarAdapter;
import com.zentevia.man.motor.base.bean.ppCarBean;
import com.zentevia.man.motor.base.utils.BaseAdapter;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CarSearchActivity extends BaseActivity {
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.rv_ls)
    WrapRecyclerView rv_ls;
    @Bind(R.id.rv_hot)
    WrapRecyclerView rv_hot;
    @Bind(R.id.rv_result)
    WrapRecyclerView rv_result;
    @Bind(R.id.ll_top)
    LinearLayout ll_top;
    @Bind(R.id.ll_ls)
    LinearLayout ll_ls;
    /**
     * Holds the term getInfo sends; every search path assigns it before calling getInfo.
     */
    private String keyword = "";
    /**
     * Replaced wholesale by initHistory with the stored list from BaseUtils.getSearchHistory.
     */
    private List<String> historyList = new ArrayList<String>();
    private List<String> tagList = new ArrayList<String>();
    private CarSearchHistoryAdapter historyAdapter;
    /**
     * Same adapter class as historyAdapter, switched to the "tag" type in initView.
     */
    private CarSearchHistoryAdapter tagAdapter;
    /**
     * Backs rv_result; cleared before each request and refilled from the search reply.
     */
    private HotCarAdapter mAdapter;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_search);
    }

    @Override
    protected void initView(View v) {
        mAdapter = new HotCarAdapter(this);
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Opens the detail screen for the tapped result, passing its id, cover, name and
                // price as extras.
                startActivity(new Intent(CarSearchActivity.this, CarDetailActivity.class)
                        .putExtra("id", mAdapter.getItem(position).id)
                        .putExtra("logo", mAdapter.getItem(position).model_cover)
                        .putExtra("name", mAdapter.getItem(position).model_name)
                        .putExtra("price", mAdapter.getItem(position).price));
            }
        });
        rv_result.setAdapter(mAdapter);

        // Row direction with wrapping and start alignment lays chips left to right and breaks onto
        // new lines when a row is full.
        FlexboxLayoutManager manager1 = new FlexboxLayoutManager();
        manager1.setFlexDirection(FlexDirection.ROW);
        manager1.setFlexWrap(FlexWrap.WRAP);
        manager1.setJustifyContent(JustifyContent.FLEX_START);
        rv_hot.setLayoutManager(manager1);

        // A second manager is needed because a RecyclerView layout manager can only be attached to
        // one RecyclerView at a time.
        FlexboxLayoutManager manager2 = new FlexboxLayoutManager();
        manager2.setFlexDirection(FlexDirection.ROW);
        manager2.setFlexWrap(FlexWrap.WRAP);
        manager2.setJustifyContent(JustifyContent.FLEX_START);
        rv_ls.setLayoutManager(manager2);

        historyAdapter = new CarSearchHistoryAdapter(this);
        historyAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                keyword = historyAdapter.getItem(position);
                // setText fires the text watcher, which hides rv_result; getInfo must come after
                // it so it can show the results again.
                et_search.setText(keyword);
                // Puts the cursor after the last character of the chosen term.
                et_search.setSelection(keyword.length());
                getInfo();
            }
        });
        rv_ls.setAdapter(historyAdapter);

        tagAdapter = new CarSearchHistoryAdapter(this);
        tagAdapter.setType("tag");
        tagAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                keyword = tagAdapter.getItem(position);
                et_search.setText(keyword);
                et_search.setSelection(keyword.length());
                getInfo();
            }
        });
        rv_hot.setAdapter(tagAdapter);
        // Runs last because it fills historyAdapter, which is created above.
        initHistory();
    }

    @Override
    protected void setListener() {
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false for other actions lets the
                // default editor handling proceed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String name = et_search.getText().toString().trim();
                    // A blank or whitespace-only entry shows a prompt, and true still consumes the
                    // key so nothing else reacts.
                    if (isEmpty(name)) {
                        showToast("请输入搜索内容");
                        return true;
                    }
                    keyword = name;
                    getInfo();
                    // Hides the soft keyboard once a search is under way.
                    BaseUtils.closeInputMethod(CarSearchActivity.this, et_search);
                    return true;
                }
                return false;
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides stale results at once; the history and hot-tag panel returns only
                // when the box is empty.
                if (isEmpty(s.toString())) {
                    ll_top.setVisibility(View.VISIBLE);
                } else {
                    ll_top.setVisibility(View.GONE);
                }
                rv_result.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void setData() {
        // Hard-coded brand names shown as hot tag chips.
        tagList.add("宝马");
        tagList.add("杜卡迪");
        tagList.add("川崎");
        tagList.add("本田");
        tagList.add("贝纳利");
        tagList.add("雅马哈");
        tagList.add("奥古斯塔");
        tagList.add("阿普利亚");
        tagList.add("铃木");
        tagList.add("春风");
        tagList.add("KTM");
        tagList.add("宗申");

        tagAdapter.setData(tagList);
    }

    /**
     * Rebuilds the history section from storage; when nothing is stored, both the header and the
     * chip list are hidden so no empty section shows.
     */
    private void initHistory() {
        historyList.clear();
        historyAdapter.clearData();
        historyList = BaseUtils.getSearchHistory(this);
        if (historyList.size() > 0) {
            ll_ls.setVisibility(View.VISIBLE);
            rv_ls.setVisibility(View.VISIBLE);
            historyAdapter.setData(historyList);
        } else {
            ll_ls.setVisibility(View.GONE);
            rv_ls.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_qx, R.id.iv_del})
    public void onViewClicked(View view) {
        // When util.check returns true for the view, the click is ignored.
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.tv_qx:
                finish();
                break;
            case R.id.iv_del:
                // Delete opens a confirmation popup; history is cleared only in its OK handler,
                // and cancelling leaves it intact.
                final TipsPop pop = new TipsPop(this, "确认删除全部历史记录?", "取消", "删除");
                pop.showPopupWindow();
                pop.setOkClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears both the in-memory list and the stored history, and hides the
                        // section, so the screen matches storage.
                        historyList.clear();
                        historyAdapter.clearData();
                        ll_ls.setVisibility(View.GONE);
                        rv_ls.setVisibility(View.GONE);
                        BaseUtils.delectHistory(CarSearchActivity.this);
                        pop.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * An empty keyword shows a prompt and returns before anything is saved or sent.
     */
    public void getInfo() {
        if (isEmpty(keyword)) {
            showToast("请输入搜索内容");
            return;
        }
        BaseUtils.saveSearchHistory(keyword, this);
        // Reloads history right after saving so the new term appears among the chips at once.
        initHistory();
        mAdapter.clearData();
        ll_top.setVisibility(View.GONE);
        rv_result.setVisibility(View.VISIBLE);
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("keyword", keyword);
        OkHttpUtils.post()
                .tag(this)
                .url(UriApi.search_comodel)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        ppCarBean bean = getBaseJsonResult(response, ppCarBean.class);
                        // A code other than 200, or a reply that cannot be parsed into a bean,
                        // clears results and shows the server message or a fallback.
                        if (bean != null && bean.code == 200) {
                            mAdapter.setData(bean.data);
                        } else {
                            mAdapter.clearData();
                            if (bean != null) {
                                showToast(bean.msg);
                            } else {
                                showToast("暂无内容");
                            }
                        }
                    }
                });
    }
}
