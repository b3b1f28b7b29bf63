/*
 * Lets the user rate a Modi order. It reads a Modi from the intent extra "bean", shows its
 * receiver and car details, and posts the typed comment plus a star score to UriApi.md_evaluate.
 * The rating bar's listener keeps evaluate_score in step with the stars, starting from 5.0, and
 * getInfo sends whatever value it holds when btn_fb is tapped. A reply with apiCode 200 closes the
 * screen, and apiMsg is toasted whether or not the rating was accepted.
 */
package com.zentevia.man.motor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hedgehog.ratingbar.RatingBar;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.entity.Modi;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ModiPingFenActivity extends BaseActivity {


    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.iv_avatar)
    ImageView iv_avatar;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_count)
    TextView tv_count;

    @Bind(R.id.tv_1)
    TextView tv_1;
    @Bind(R.id.tv_2)
    TextView tv_2;
    @Bind(R.id.tv_3)
    TextView tv_3;
    @Bind(R.id.tv_4)
    TextView tv_4;
    @Bind(R.id.ratingbar)
    RatingBar mRatingBar;
    @Bind(R.id.et_content)
    EditText et_content;
    private Modi modi;

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {  //销毁
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modi_pingfeng);


    }

    @Override
    protected void setData() {


    }

    @Override
    protected void initView(View mView) {
        // initStart runs first, so the rating bar is configured and listening before any score can
        // be picked.
        initStart();
        // The caller must put a Modi under "bean". A missing extra leaves modi null, and the
        // getter on the next line then throws.
        modi = (Modi) getIntent().getSerializableExtra("bean");
        tv_all_title.setText("评分");
        BaseUtils.setAvatarPic(modi.getReceiver_avatar(), this, iv_avatar);
        // The score shown here is the receiver's existing evaluate_score from the Modi, not the
        // one being entered on this screen.
        tv_name.setText(modi.getReceiver_name() + "   评分:" + modi.getEvaluate_score());
        tv_count.setText("接单" + modi.getJd_count() + "次");

        tv_1.setText(modi.getCar_number());
        tv_2.setText(modi.getCar_brand());
        tv_3.setText(modi.getCar_model());
        tv_4.setText(modi.getCar_se());

    }

    @Override
    protected void setListener() {

    }


    @OnClick({R.id.iv_back, R.id.btn_fb})
    public void onViewClicked(View view) {
        // When util.check(view) returns true, the click is dropped before the id switch.
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_fb:
                getInfo();
                break;
        }
    }

    /**
     * Kept as text for the request map. The value "5.0" matches setStar(5), so a rating the user
     * never touches sends five stars.
     */
    private String evaluate_score = "5.0";

    public void getInfo() {

        // The check runs before showLoading, so an empty comment only shows a toast and leaves no
        // spinner on screen.
        if (isEmpty(getETContent(et_content))) {
            showToast("请输入评分内容");
            return;
        }

        showLoading();

        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("id", modi.getId());
        map.put("token", getAccessToken());
        map.put("evaluate_content", getETContent(et_content));
        map.put("evaluate_score", evaluate_score);
        // The request is tagged with this activity. onError only hides the spinner and shows no
        // message.
        OkHttpUtils.post().tag(this).url(UriApi.md_evaluate).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();
                getBaseJson(response);
                // apiCode and apiMsg are read only after getBaseJson has run on this response.
                // finish is called first, but the toast below still shows in both cases.
                if (apiCode == 200) {
                    finish();
                }
                showToast(apiMsg);
            }
        });


    }

    private void initStart() {
        mRatingBar.setStarEmptyDrawable(getResources().getDrawable(R.mipmap.star_empty));
        mRatingBar.setStarHalfDrawable(getResources().getDrawable(R.mipmap.star_half));
        mRatingBar.setStarFillDrawable(getResources().getDrawable(R.mipmap.star_full));
        // The bar has five stars, starts fully filled, allows half stars and accepts taps.
        mRatingBar.setStarCount(5);
        mRatingBar.setStar(5);
        mRatingBar.halfStar(true);
        mRatingBar.setmClickable(true);
        mRatingBar.setStarImageWidth(120f);
        mRatingBar.setStarImageHeight(60f);
        mRatingBar.setImagePadding(35f);
        mRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {    //从0-5评分
                // The float becomes a string: a rating of 3.5 becomes "3.5" and 4 becomes "4.0",
                // the form that is sent as evaluate_score.
                evaluate_score = RatingCount + "";
            }
        });

    }

}
