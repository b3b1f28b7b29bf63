/*
 * Shows the details of one car review passed in through the launching Intent, and lets the user
 * open the reviewer's profile or the review's photos. onCreate sets the layout. initView reads the
 * review from the "bean" extra, fills the text views and rating bar, and loads the photo paths
 * into a three-column grid whose taps open a picture viewer. onViewClicked closes the screen, or
 * opens either the user's own profile or another user's page depending on the review's uid.
 * getInfo posts the user's uid and token to a server endpoint and shows a toast after the reply.
 */
package com.zentevia.man.motor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.adapter.KoubeiDetaliImgAdapter;
import com.zentevia.man.motor.base.bean.KoubeiBean;
import com.zentevia.man.motor.base.utils.BaseAdapter;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.UriApi;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class KouBeiActivity extends BaseActivity {

    @Bind(R.id.rv_all)
    WrapRecyclerView rv_all;

    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.iv_avatar)
    ImageView iv_avatar;
    @Bind(R.id.tv_car_name)
    TextView tv_car_name;
    @Bind(R.id.tv_1)
    TextView tv_1;
    @Bind(R.id.tv_2)
    TextView tv_2;
    @Bind(R.id.tv_3)
    TextView tv_3;
    @Bind(R.id.tv_my)
    TextView tv_my;
    @Bind(R.id.tv_bmy)
    TextView tv_bmy;

    @Bind(R.id.ratingbar)
    com.hedgehog.ratingbar.RatingBar ratingbar;


    private KoubeiDetaliImgAdapter adapter;
    /**
     * Starts as an empty instance and is replaced in initView by the Intent's extra; onViewClicked
     * reads its uid afterwards.
     */
    private KoubeiBean.oblist bean = new KoubeiBean.oblist();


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
        setContentView(R.layout.activity_kb_detail);

    }

    @Override
    protected void initView(View view) {
        // initView requires the launching Intent to carry a KoubeiBean.oblist under the key
        // "bean", because every line below reads from it.
        bean = (KoubeiBean.oblist) getIntent().getSerializableExtra("bean");

        tv_name.setText(bean.username);
        tv_time.setText(bean.addtime);
        tv_car_name.setText(bean.car_name);
        tv_my.setText("最满意： " + bean.most_satisfied);
        tv_bmy.setText("最不满意： " + bean.most_dissatisfied);
        tv_1.setText("¥" + bean.landing_price);
        tv_2.setText(bean.purchase_time);
        tv_3.setText(bean.purchase_area);
        // average of the five scores, shown on a half-size star scale
        float size = (bean.evaluate + bean.dlfs + bean.ckfs + bean.zlfs + bean.ssfs) / 5.0f;
        BaseUtils.LogData(size+"  ____float");
        // Example: scores 8, 6, 10, 8 and 8 sum to 40 and average 8.0, so setStar receives 4.0.
        ratingbar.setStar(size/2.0f);

        BaseUtils.setAvatarPic(bean.avatar_path, KouBeiActivity.this, iv_avatar);
        tv_all_title.setText("口碑详情");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        // Auto-measure lets the grid take the height of its rows, and nested scrolling is turned
        // off for it below.
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_all.setLayoutManager(gridLayoutManager);
        rv_all.setHasFixedSize(true);
        rv_all.setNestedScrollingEnabled(false);

        // Wraps each photo path in a LocalMedia in car_img order, so a tapped grid position is
        // also its index in selectList. An empty car_img gives an empty grid with nothing to tap.
        // The list is final because the click listener captures it.
        final List<LocalMedia> selectList = new ArrayList<>();
        for (int i = 0; i < bean.car_img.size(); i++) {
            LocalMedia local = new LocalMedia();
            local.setPath(bean.car_img.get(i));
            selectList.add(local);
        }

        adapter = new KoubeiDetaliImgAdapter(this);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                BaseUtils.goSeePicture(KouBeiActivity.this, position, selectList, false);
            }
        });
        rv_all.setAdapter(adapter);
        // The adapter receives the raw path list, while selectList holds the same paths for the
        // viewer, so the two must stay in the same order.
        adapter.setData(bean.car_img);


    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void setData() {

    }


    @OnClick({R.id.iv_back, R.id.iv_avatar})
    public void onViewClicked(View view) {
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_avatar:

                // Compares the review author's uid with getUid(): a match opens PersonMsgActivity,
                // and otherwise UserDetailActivity opens with the author's uid passed as the "uid"
                // extra.
                if (bean.uid.equals(getUid())) {
                    startActivity(new Intent(KouBeiActivity.this, PersonMsgActivity.class));
                } else {
                    startActivity(new Intent(KouBeiActivity.this, UserDetailActivity.class).putExtra("uid", bean.uid));
                }

                break;

        }
    }


    public void getInfo() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());

        // The request is tagged with this activity. hiddenLoading runs on both error and success,
        // so the indicator shown by showLoading is dismissed either way.
        OkHttpUtils.post().url(UriApi.gpdn)
                .tag(this).params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();
                // getBaseJson processes the reply before the toast, which then shows apiMsg.
                getBaseJson(response);
                showToast(apiMsg);
            }
        });
    }
}
