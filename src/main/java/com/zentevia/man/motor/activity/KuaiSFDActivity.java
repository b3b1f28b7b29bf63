/*
 * Shows a form for either the sender or the recipient side of a delivery, chosen by the "type"
 * extra, and passes the finished addresses on. initView clears that side's stored shared values,
 * loads all twelve start_ and end_ fields from the launching Intent, fills the form, and sets up
 * and requests the saved-address list. The fields can then be replaced by a tapped list row, by an
 * address returned from AdsListActivity, or by a map pick read from shared storage in onStart.
 * btn_ok runs checkData, which validates the edited side and then either opens KSGoPayActivity or
 * returns everything with result code 101.
 */
package com.zentevia.man.motor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.adapter.MyAdsAdapter_fd;
import com.zentevia.man.motor.base.bean.MyAdsBean;
import com.zentevia.man.motor.base.utils.BaseAdapter;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class KuaiSFDActivity extends BaseActivity {


    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.tv_ads)
    TextView tv_ads;
    @Bind(R.id.et_ads)
    EditText et_ads;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.recyclerView_myq)
    WrapRecyclerView recyclerView_myq;
    /**
     * Selects which side this screen edits: "start" means the sender, and any other value means
     * the recipient. It is read once in initView and used by every branch below.
     */
    private String type="";

    /**
     * Both sides are held even though only one is edited, because checkData forwards all twelve
     * values. The side not being edited therefore passes through unchanged from the launching
     * Intent.
     */
    private String start_location="";
    private String end_location="";
    private String start_lng="";
    private String start_lat="";
    private String end_lng="";
    private String end_lat="";

    private String start_name="";
    private String start_phone="";

    private String end_name="";
    private String end_phone="";
    private String start_xx_ads="";
    private String end_xx_ads="";

    /**
     * Created in initAdsList and refilled by getMyqData's response, so initAdsList must run before
     * that request is sent.
     */
    private MyAdsAdapter_fd myqAdapter;
    @Override
    protected void setData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ks_fd);

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView(View v) {
        tv_right.setText("常用");
        tv_right.setVisibility(View.VISIBLE);
        // The "type" extra is required, because equals is called on it directly. Any value other
        // than "start" selects the recipient title and fields.
        type=getIntent().getStringExtra("type");
        if(type.equals("start")){
            tv_all_title.setText("发件信息");
        }else {
            tv_all_title.setText("收件信息");}
        // The order matters. initData needs type, and the getMyqData response writes into the
        // adapter that initAdsList creates.
        initData();
        initAdsList();
        getMyqData();
    }
    @OnClick({R.id.iv_back, R.id.btn_ok, R.id.tv_right, R.id.tv_ads})
    public void onViewClicked(View view) {
        // A view for which util.check(view) returns true is ignored entirely.
        if(util.check(view)){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_ok:
                checkData();
                break;
            case R.id.tv_right:
                // Request code 102 pairs with onActivityResult, which accepts this request only
                // with result code 102.
                Intent intent2 = new Intent(this, AdsListActivity.class);
                intent2.putExtra("type",type);
                startActivityForResult(intent2,102);
                break;
            case R.id.tv_ads:

                // Started without expecting a result. The map pick comes back through shared
                // storage and is applied in onStart when this screen becomes visible again.
                Intent intent3 = new Intent(this, MdselectMapAct.class);
                intent3.putExtra("type",type);
                startActivity(intent3);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 102. Any other result, such as a cancel, leaves the form unchanged.
        if(requestCode==102 && resultCode==102){
            getData(data);

        }
    }
    /**
     * Clears only the stored values for the side being edited, plus the two shared flags, so a
     * selection from an earlier run is not read as a new one. It then copies all twelve fields
     * from the Intent; any extra that is absent becomes null.
     */
    private void initData() {
        if(type.equals("start")){
            SharedPut("ks_start_location","");
            SharedPut("ks_start_xx_ads","");
            SharedPut("ks_start_name","");
            SharedPut("ks_start_phone","");
            SharedPut("ks_start_lng","");
            SharedPut("ks_start_lat","");
        }else {
            SharedPut("ks_end_location","");
            SharedPut("ks_end_xx_ads","");
            SharedPut("ks_end_name","");
            SharedPut("ks_end_phone","");
            SharedPut("ks_end_lat","");
            SharedPut("ks_end_lng","");
        }
        SharedPut("ks_type","");
        SharedPut("isSelect_ks_wz","");

        start_location=getIntent().getStringExtra("start_location");
        start_xx_ads=getIntent().getStringExtra("start_xx_ads");
        start_name=getIntent().getStringExtra("start_name");
        start_phone=getIntent().getStringExtra("start_phone");
        start_lng=getIntent().getStringExtra("start_lng");
        start_lat=getIntent().getStringExtra("start_lat");
        end_location=getIntent().getStringExtra("end_location");
        end_xx_ads=getIntent().getStringExtra("end_xx_ads");
        end_name=getIntent().getStringExtra("end_name");
        end_phone=getIntent().getStringExtra("end_phone");
        end_lng=getIntent().getStringExtra("end_lng");
        end_lat=getIntent().getStringExtra("end_lat");
        setViewText();
    }
    //选取完返回地址
    private void getData(Intent data) {
        // The returned Intent's own "type" decides which side is overwritten, not this screen's
        // type. setViewText still shows only this screen's side.
        if(data.getStringExtra("type").equals("start")){
            start_location=data.getStringExtra("start_location");
            start_xx_ads=data.getStringExtra("start_xx_ads");
            start_name=data.getStringExtra("start_name");
            start_phone=data.getStringExtra("start_phone");
            start_lng=data.getStringExtra("start_lng");
            start_lat=data.getStringExtra("start_lat");
        }else {
            end_location=data.getStringExtra("end_location");
            end_xx_ads=data.getStringExtra("end_xx_ads");
            end_name=data.getStringExtra("end_name");
            end_phone=data.getStringExtra("end_phone");
            end_lng=data.getStringExtra("end_lng");
            end_lat=data.getStringExtra("end_lat");
        }
        setViewText();
    }

    /**
     * Nested scrolling is disabled on the list, leaving scroll handling to the enclosing layout.
     */
    private void initAdsList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView_myq.setLayoutManager(linearLayoutManager);
        recyclerView_myq.setHasFixedSize(true);
        recyclerView_myq.setNestedScrollingEnabled(false);
        myqAdapter=new MyAdsAdapter_fd(KuaiSFDActivity.this);
        myqAdapter.setType("2");
        //设置item监听
        myqAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // A tapped row overwrites all six fields of the edited side, including the
                // coordinates, which the form never displays.
                if(type.equals("start")){
                    start_lat=myqAdapter.getItem(position).common_address_lat;
                    start_lng=myqAdapter.getItem(position).common_address_lng;
                    start_location=myqAdapter.getItem(position).common_address;
                    start_xx_ads=myqAdapter.getItem(position).common_specific_address;
                    start_name=myqAdapter.getItem(position).common_name;
                    start_phone=myqAdapter.getItem(position).common_phone;
                }else {
                    end_lat=myqAdapter.getItem(position).common_address_lat;
                    end_lng=myqAdapter.getItem(position).common_address_lng;
                    end_location=myqAdapter.getItem(position).common_address;
                    end_xx_ads=myqAdapter.getItem(position).common_specific_address;
                    end_name=myqAdapter.getItem(position).common_name;
                    end_phone=myqAdapter.getItem(position).common_phone;
                }
                setViewText();
            }
        });
        recyclerView_myq.setAdapter(myqAdapter);
    }

    /**
     * Each view is written only when its value is non-empty. An empty value therefore leaves
     * whatever the view already shows, such as earlier typing.
     */
    private void setViewText() {
        if(type.equals("start")){
            if(!isEmpty(start_location)){
                tv_ads.setText(start_location);
            }
            if(!isEmpty(start_xx_ads)){
                et_ads.setText(start_xx_ads);
            }
            if(!isEmpty(start_name)){
                et_name.setText(start_name);
            }
            if(!isEmpty(start_phone)){
                et_phone.setText(start_phone);
            }
        }else {
            if(!isEmpty(end_location)){
                tv_ads.setText(end_location);
            }
            if(!isEmpty(end_xx_ads)){
                et_ads.setText(end_xx_ads);
            }
            if(!isEmpty(end_name)){
                et_name.setText(end_name);
            }
            if(!isEmpty(end_phone)){
                et_phone.setText(end_phone);
            }
        }
    }

    private void checkData() {
        if(type.equals("start")){
            // tv_ads text equal to "选择位置" is treated as no location chosen, so the empty-location
            // toast fires for it.
            if(tv_ads.getText().toString().equals("选择位置")){
                start_location="";
            }else {
                start_location=tv_ads.getText().toString();
            }
            // Values are read back from the views, so edits typed after a selection replace the
            // stored fields.
            start_xx_ads=getETContent(et_ads);
            start_name=getETContent(et_name);
            start_phone=getETContent(et_phone);
            // Checks stop at the first failure and show one toast. For example, with both name and
            // phone empty, only the name message appears.
            if(isEmpty(start_location)){
                showToast("请选择发件地址");
                return;
            }
            if(isEmpty(start_xx_ads)){
                showToast("请输入发件详细地址");
                return;
            }
            if(isEmpty(start_name)){
                showToast("请输入发件联系人姓名");
                return;
            }
            if(isEmpty(start_phone)){
                showToast("请输入发件联系人电话");
                return;
            }
        }else {
            if(tv_ads.getText().toString().equals("选择位置")){
                end_location="";
            }else {
                end_location=tv_ads.getText().toString();
            }
            end_xx_ads=getETContent(et_ads);
            end_name=getETContent(et_name);
            end_phone=getETContent(et_phone);
            if(isEmpty(end_location)){
                showToast("请选择收件地址");
                return;
            }
            if(isEmpty(end_xx_ads)){
                showToast("请输入收件详细地址");
                return;
            }
            if(isEmpty(end_name)){
                showToast("请输入收件联系人姓名");
                return;
            }
            if(isEmpty(end_phone)){
                showToast("请输入收件联系人电话");
                return;
            }
            // Only the recipient side runs isPhone here; the sender phone only has to be
            // non-empty.
            if(!isPhone(end_phone)){
                showToast("请输入正确的手机号");
                return;
            }
        }
        // Saves which side was confirmed and sets the "yes" flag. initData resets both values to
        // empty the next time this screen opens.
        SharedPut("ks_type",type);
        SharedPut("isSelect_ks_wz","yes");
        // Without a "pay" extra, the screen replaces itself with KSGoPayActivity. finish() only
        // schedules the close, so the lines after it still run and start the next screen.
        if(isEmpty(getIntent().getStringExtra("pay"))){
            finish();
            Intent intent2 = new Intent(this, KSGoPayActivity.class);
            intent2.putExtra("type",type);
            intent2.putExtra("start_lat",start_lat);
            intent2.putExtra("start_lng",start_lng);
            intent2.putExtra("start_location",start_location);
            intent2.putExtra("start_xx_ads",start_xx_ads);
            intent2.putExtra("start_name",start_name);
            intent2.putExtra("start_phone",start_phone);
            intent2.putExtra("end_lat",end_lat);
            intent2.putExtra("end_lng",end_lng);
            intent2.putExtra("end_location",end_location);
            intent2.putExtra("end_xx_ads",end_xx_ads);
            intent2.putExtra("end_name",end_name);
            intent2.putExtra("end_phone",end_phone);
            startActivity(intent2);
        }else {
            // With a "pay" extra, the caller receives result code 101 and all twelve values for
            // both sides.
            Intent intent2 = new Intent();
            intent2.putExtra("type",type);
            intent2.putExtra("start_lat",start_lat);
            intent2.putExtra("start_lng",start_lng);
            intent2.putExtra("start_location",start_location);
            intent2.putExtra("start_xx_ads",start_xx_ads);
            intent2.putExtra("start_name",start_name);
            intent2.putExtra("start_phone",start_phone);
            intent2.putExtra("end_lat",end_lat);
            intent2.putExtra("end_lng",end_lng);
            intent2.putExtra("end_location",end_location);
            intent2.putExtra("end_xx_ads",end_xx_ads);
            intent2.putExtra("end_name",end_name);
            intent2.putExtra("end_phone",end_phone);
            KuaiSFDActivity.this.setResult(101,intent2);
            finish();
        }

    }
    @Override
    protected void onStart() {
        super.onStart();
        // The flag is cleared before the pick is applied, so the same map pick is not applied
        // again on a later onStart. The stored md_type, not this screen's type, picks the side.
        String isSl_sl_wz=(String)SharedGet("isSelect_md_wz","");
        if(!TextUtils.isEmpty(isSl_sl_wz)){
            SharedPut("isSelect_md_wz","");
            setMAPResult((String)SharedGet("md_type",""));
        }
    }
    //读取地图选点结果
    private void setMAPResult(String type) {
        //如果区域坐标是空的
        if (TextUtils.isEmpty((String) SharedGet("md_map_lng", ""))) {
            return;
        }
        if (TextUtils.isEmpty((String) SharedGet("md_map_lat", ""))) {
            return;
        }
        if (TextUtils.isEmpty((String) SharedGet("md_ads", ""))) {
            return;
        }
        if (TextUtils.isEmpty((String) SharedGet("req_ads", ""))) {
            return;
        }
        // Reached only when all four stored values are non-empty; otherwise the pick is ignored.
        // The type parameter shadows the field, and only tv_ads is updated visibly, while the
        // coordinates change in the fields alone.
        try {
            String md_map_lng=(String) SharedGet("md_map_lng", "");
            String md_map_lat=(String) SharedGet("md_map_lat", "");
            String md_ads=(String) SharedGet("md_ads", "");
            String req_ads=(String) SharedGet("req_ads", "");
            if(type.equals("start")){
                start_lng=md_map_lng;
                start_lat=md_map_lat;
                start_location=md_ads;
                tv_ads.setText(start_location);
            }else {
                end_lng=md_map_lng;
                end_lat=md_map_lat;
                end_location=md_ads;
                tv_ads.setText(end_location);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts uid and token to UriApi.gpdn and shows the server's message as a toast. getBaseJson
     * runs first because apiMsg comes from that parse. No form field is updated.
     */
    public void getInfo() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        OkHttpUtils.post()
                .tag(this)
                .url(UriApi.gpdn)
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
                        getBaseJson(response);
                        int code = apiCode;
                        showToast(apiMsg);
                    }
                });
    }

    //地址列表
    public void getMyqData() {
        // Requests only page 1 of the saved addresses. The rows are replaced only when apiCode is
        // 200 and the bean parses; otherwise the list keeps its previous rows.
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("page_num", "1");
        OkHttpUtils.post()
                .tag(this)
                .url(UriApi.mc_address_list)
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
                        getBaseJson(response);
                        MyAdsBean infoBean = getBaseJsonResult(response, MyAdsBean.class);
                        if (apiCode == 200 && infoBean != null) {
                            myqAdapter.clearData();
                            myqAdapter.setData(infoBean.data);
                        }
                    }
                });
    }
}
