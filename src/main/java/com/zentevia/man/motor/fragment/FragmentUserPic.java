/*
 * Shows one user's photo album as a three-column grid and opens a picture viewer at the tapped
 * position. initView sets up the grid and requests the user's information once. The response fills
 * two lists in the same order: picList of paths for the adapter, and selectList of media entries
 * for the viewer. Tap positions from the grid therefore index both lists alike.
 */
package com.zentevia.man.motor.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.adapter.KoubeiDetaliImgAdapter;
import com.zentevia.man.motor.base.utils.BaseAdapter;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.zentevia.man.motor.util.BaseFragment;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.UriApi;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentUserPic extends BaseFragment {

    @Bind(R.id.rv_all)
    WrapRecyclerView rv_all;

    @Bind(R.id.tv_tip)
    TextView tv_tip;
    private View view;
    private KoubeiDetaliImgAdapter adapter;
    /**
     * Id of the user whose album is shown, sent as "id". It needs to be set before initView issues
     * the request.
     */
    private String uid = "";

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Holds one media entry per picList path, at the same index, for the picture viewer.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Album paths taken from the response, in array order. The adapter displays this list.
     */
    private List<String> picList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_user_pic, container, false);
        return view;

    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        adapter = new KoubeiDetaliImgAdapter(this.getMyActivity());
        // Three columns, scrolling vertically. For example, seven pictures fill rows of 3, 3 and
        // 1.
        GridLayoutManager layoutManager = new GridLayoutManager(getMyActivity(), 3, GridLayoutManager.VERTICAL, false);
        rv_all.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                // Opens the viewer only when the album has entries, starting at the tapped index
                // of selectList.
                if (selectList.size() > 0) {
                    BaseUtils.goSeePicture(getMyActivity(), position, selectList, false);
                }
            }
        });
        rv_all.setAdapter(adapter);
        // One request per view creation; each response replaces the contents of picList and
        // selectList.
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

    @OnClick({})
    public void onViewClicked(View view) {
        if (util.check(view)) {
            return;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    public void getInfo() {

        // Posts the viewer's uid and token together with the viewed user's id, tagged with this
        // fragment.
        OkHttpUtils.post().tag(this).url(UriApi.someone_information).addParams("uid", getUid()).addParams("id", uid).addParams("token", getAccessToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, final int id) {
                hiddenLoading();
                String baseJson = getBaseJson(response);
                try {
                    // The value returned by getBaseJson is parsed as an object holding a
                    // photo_album key.
                    JSONObject object = new JSONObject(baseJson);
                    // Both lists are cleared before refilling, so a repeated response replaces the
                    // album instead of doubling it.
                    picList.clear();
                    selectList.clear();


                    // The value is read as a string first so that the "false" and empty cases can
                    // be recognised. Only after that check is it read as an array.
                    String string = object.getString("photo_album");
                    // "false" or an empty value means the user has no album
                    if (!TextUtils.isEmpty(string) && !string.equals("false")) {
                        JSONArray picarr = object.getJSONArray("photo_album");
                        for (int i = 0; i < picarr.length(); i++) {
                            picList.add(picarr.getString(i));
                        }
                    }
                    if (picList.size() > 0) {
                        tv_tip.setVisibility(View.GONE);
                        // Each path becomes a media entry with mime type 1 and duration 0, in the
                        // same order as picList.
                        for (int i = 0; i < picList.size(); i++) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(picList.get(i));
                            localMedia.setMimeType(1);
                            localMedia.setDuration(0);
                            selectList.add(localMedia);
                        }


                        // The adapter gets the path list, while taps use selectList. Both were
                        // filled in one pass, so their indices line up.
                        adapter.setData(picList);
                    } else {
                        // With no pictures the tip is shown instead.
                        tv_tip.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
