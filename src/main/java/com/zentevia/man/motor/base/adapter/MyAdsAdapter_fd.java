/*
 * Lists saved addresses of type MyAdsBean.data from the item_ads_fd layout and lets the user
 * delete one. Each row shows the address, the detailed address, and the name with the phone
 * number. Its delete icon calls TipUp, which opens a confirm popup on the activity chosen by type.
 * Confirming calls UpList, which posts the delete request. When the reply carries code 200, the
 * entry with that id is removed from the adapter's data and the list is redrawn. In every case the
 * server's message is shown as a toast.
 */
package com.zentevia.man.motor.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.AdsListActivity;
import com.zentevia.man.motor.activity.KuaiSFDActivity;
import com.zentevia.man.motor.base.bean.MyAdsBean;
import com.zentevia.man.motor.base.utils.MyAdapter;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public final class MyAdsAdapter_fd extends MyAdapter<MyAdsBean.data> {
    public MyAdsAdapter_fd(Context context) {
        super(context);
    }
    /**
     * Holds "1" when the adapter belongs to AdsListActivity. Any other value, including the
     * default empty string, is treated as KuaiSFDActivity.
     */
    private String type="";

    public void setType(String type) {
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {

        @Bind(R.id.tv_ads)
        TextView tv_ads;
        @Bind(R.id.tv_xx_ads)
        TextView tv_xx_ads;
        @Bind(R.id.tv_info)
        TextView tv_info;
        @Bind(R.id.iv_del)
        ImageView iv_del;
        ViewHolder() {
            super(R.layout.item_ads_fd);
        }

        @Override
        public void onBindView(final int pos) {
            final MyAdsBean.data bean= getItem(pos);
            tv_ads.setText(bean.common_address);
            tv_xx_ads.setText(bean.common_specific_address);
            // Name and phone share one line, separated by three spaces.
            tv_info.setText(bean.common_name+"   "+bean.common_phone);
            // The listener is set again on every bind, so a recycled row deletes the item it
            // currently shows.
            iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        TipUp(bean.id,pos);
                }
            });
        }

    }

    /**
     * The cast throws ClassCastException when the context is not the activity that type selects.
     * Only the OK click is handled here, and it sends the request before it closes the popup.
     */
    public void TipUp(final String id, final int index){
        if (type.equals("1")){
            final TipsPop pop=new TipsPop((AdsListActivity) getContext(),"确认删除?","取消","确定");
            pop.showPopupWindow();
            pop.setOkClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UpList(id,index);
                    pop.dismiss();
                }
            });
        }else {
            final TipsPop pop=new TipsPop((KuaiSFDActivity) getContext(),"确认删除?","取消","确定");
            pop.showPopupWindow();
            pop.setOkClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UpList(id,index);
                    pop.dismiss();
                }
            });
        }
    }

    /**
     * Posts the delete request. On code 200 it removes the entry with that id from the local data and refreshes the
     * list.
     */
    public void UpList(String id, final int index){
        // Copied into a final local because, inside onResponse, the callback's own int parameter
        // named id hides the method's id.
        final String addressId = id;
        Map<String, String> map = new HashMap<>();
        map.put("uid", BaseUtils.getUid(getContext()));
        map.put("id",id);
        map.put("token", BaseUtils.getAccessToken(getContext()));
        // Tagging the request with this adapter lets OkHttpUtils cancel it by tag.
        OkHttpUtils.post()
                .tag(this)
                .url(UriApi.delete_addresstw)
                .params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // getBaseJson parses the reply. The code and message are then read from BaseUtils'
                // static apiCode and apiMsg.
                BaseUtils.getBaseJson(getContext(), response);
                if (BaseUtils.apiCode == 200) {
                    // Removes the entry by its id, so earlier removals cannot shift the target.
                    for (int i = 0; i < getData().size(); i++) {
                        // TextUtils.equals does not throw when either id is null, and it counts
                        // two null ids as equal.
                        if (TextUtils.equals(getData().get(i).id, addressId)) {
                            // Only the first entry with a matching id is removed, so any later
                            // duplicates stay in the list.
                            getData().remove(i);
                            break;
                        }
                    }
                    notifyDataSetChanged();
                }
                // The server message is shown whether the delete succeeded or not.
                BaseUtils.showToast(getContext(),BaseUtils.apiMsg);
            }
        });
    }
}
