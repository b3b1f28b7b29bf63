/*
 * Shows one user's vehicle card. After the views are bound, getInfo posts the viewer's uid and
 * token plus the target uid to the hmsh endpoint. On a 200 reply, pauseData fills in the plate,
 * brand and model, registration date and photo. It then shows either the card or a tip, depending
 * on whether the plate text came out empty. Tapping the photo opens it full size through
 * BaseUtils.goSeePicture.
 */
package com.zentevia.man.motor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.util.BaseFragment;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.UriApi;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentUserSfc extends BaseFragment {


    @Bind(R.id.tv_cp)
    TextView tv_cp;
    @Bind(R.id.tv_xh)
    TextView tv_xh;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.iv_pic)
    ImageView iv_pic;
    @Bind(R.id.tv_tip)
    TextView tv_tip;
    @Bind(R.id.ll_all)
    LinearLayout ll_all;

    private View view;
    /**
     * The user whose vehicle is shown, sent as h_uid. Call setUid before initView runs, or the
     * request goes out with an empty string.
     */
    private String uid = "";
    /**
     * Photo path from the last successful reply; it stays empty until then, so a tap before the
     * reply opens an empty path.
     */
    private String pic = "";


    public void setUid(String uid) {
        this.uid = uid;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_user_sfc, container, false);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);


        // The request starts only once the views are bound, because pauseData writes straight into
        // them.
        getInfo();
    }

    @Override
    protected void setListener() {
        super.setListener();

    }


    @Override
    protected void setData() {
        super.setData();

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @OnClick(R.id.iv_pic)
    public void onViewClicked(View view) {
        // When util.check(view) reports true, the click is dropped.
        if (util.check(view)) {
            return;
        }
        if (view.getId() == R.id.iv_pic) {
            // The viewer takes a list and a start index, so the one photo is wrapped as a
            // single-item list and opened at index 0.
            List<LocalMedia> listPic = new ArrayList<>();
            LocalMedia avatar = new LocalMedia();
            avatar.setPath(pic);
            avatar.setMimeType(1);
            avatar.setDuration(0);
            listPic.add(avatar);
            // A shared-preference flag is written before the viewer opens, so it is already in
            // place when the viewer starts.
            SharedPut("see_big_avatar", "avatar");
            BaseUtils.goSeePicture(getMyActivity(), 0, listPic, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    private void getInfo() {
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.hmsh)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .addParams("h_uid", uid)
                .build()
                .execute(new StringCallback() {
                    // Network errors are ignored: the views keep whatever state the layout gave
                    // them, and no tip is toggled.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // apiCode and apiMsg are read right after getBaseJson, which is where this
                        // code expects them to be filled from the reply.
                        String result = getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            pauseData(result);
                        }
                    }
                });

    }

    /**
     * A key missing from the JSON throws partway through: views set before it keep their new text,
     * later ones keep the old. The visibility check below still runs.
     */
    public void pauseData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String car_number = jsonObject.getString("car_number");
            tv_cp.setText(BaseUtils.getCarNUm(car_number));
            tv_xh.setText(jsonObject.getString("car_brand") + " " + jsonObject.getString("car_model"));
            // A fixed suffix is appended to the boarding date.
            tv_time.setText(jsonObject.getString("date_boarding") + "上牌");

            pic = jsonObject.getString("car_photo");
            BaseUtils.setRoundPic(pic, getMyActivity(), iv_pic, 0, 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The plate text decides the layout. For example, if car_number was missing, tv_cp keeps
        // its layout text; if that is empty, the tip shows and the card is hidden.
        if (!isEmpty(tv_cp.getText().toString())) {
            tv_tip.setVisibility(View.GONE);
            ll_all.setVisibility(View.VISIBLE);
        } else {
            tv_tip.setVisibility(View.VISIBLE);
            ll_all.setVisibility(View.GONE);
        }
    }
}
