/*
 * Shows a list of CarDataBean rows in which a row with a non-empty year becomes a one-line text
 * header and every other row holds a nested list of its car entries. getItemViewType picks the row
 * kind, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it, all
 * reading the shared mData list that updateData swaps out. Tapping a nested entry stores its id
 * and name in shared preferences, moves it to the front of the CarDataBean cached under
 * "cache_pk_key" and finishes the activity passed to the constructor.
 */
package com.zentevia.man.motor.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.bean.CarDataBean;
import com.zentevia.man.motor.base.utils.ACacheUtils;
import com.zentevia.man.motor.base.utils.BaseAdapter;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.zentevia.man.motor.util.SharedPreferencesUtils;

import java.util.List;

/**
 * des:汽车详情
 */
public class CarTypeDetailAdapter extends RecyclerView.Adapter<CarTypeDetailAdapter.BaseViewHolder> {
    private LinearLayoutManager mLayoutManager;
    /**
     * Rows in display order. A null list gives zero items, but getItemViewType and
     * onBindViewHolder index it directly, so it must match the count the RecyclerView last saw.
     */
    private List<CarDataBean> mData;
    private Context mContext;
    /**
     * Finished after any nested entry is tapped, whether or not a cached model existed.
     */
    private Activity activity;
    public CarTypeDetailAdapter(Context context, List<CarDataBean> data,Activity activity) {
        mData = data;
        mContext = context;
        this.activity = activity;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    /**
     * Replaces the list reference rather than copying its contents, then asks for a full rebind of
     * every row.
     */
    public void updateData(List<CarDataBean> dataList) {
        mData = dataList;
        notifyDataSetChanged();

    }

    /**
     * Differs from 0, the type RecyclerView.Adapter returns by default, so header rows and car
     * rows never share a holder.
     */
    private static final int VIEW_TYPE_Year = 10;

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_Year) {
            return new YEARViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_abc, parent, false));
        }

        return new DefaultViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_car_add_all, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int p) {
        if (holder instanceof DefaultViewHolder) {
            // Uses the holder's current adapter position rather than the bound argument p.
            int position = holder.getAdapterPosition();

            final CarDataBean itemModel = mData.get(position);
            if (itemModel == null) {
                return;
            }

            // A fresh nested adapter is built on every bind, so the click listener below captures
            // this row's adapter and resolves taps against this row's entries only.
            final pkCarAddListAdapter adapter = new pkCarAddListAdapter(mContext);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                    // The three preference writes run before the cache check, so they happen even
                    // when no cached model exists.
                    SharedPreferencesUtils.setParam(mContext,"kb_rz_id",((CarDataBean.Data) adapter.getItem(position)).id);
                    SharedPreferencesUtils.setParam(mContext,"kb_rz_name",((CarDataBean.Data) adapter.getItem(position)).car_name);
                    SharedPreferencesUtils.setParam(mContext,"add_pk_finish","1");
                    // 把选中的车型移到缓存列表的最前面
                    CarDataBean mCarDataBean = ACacheUtils.getInstance().getAcacheModel(mContext,"cache_pk_key",CarDataBean.class);
                    // When the cache read gives null, nothing is written back and the activity
                    // just finishes.
                    if(mCarDataBean!=null){
                        CarDataBean.Data myData = (CarDataBean.Data) adapter.getItem(position);
                        // Matches on car_name, not id. Example: with cache [A, B, C] and B tapped,
                        // B is removed at i = 1, giving [A, C], and the insert at index 0 gives
                        // [B, A, C].
                        for (int i = 0; i < mCarDataBean.data.size(); i++) {
                            if (mCarDataBean.data.get(i).car_name.equals(myData.car_name)) {
                                mCarDataBean.data.remove(i);
                            }
                        }

                        mCarDataBean.data.add(0,myData);

                        // Writes the reordered model back under the same key before the activity
                        // finishes, so a later read of that key sees the tapped car first.
                        ACacheUtils.getInstance().putAcacheModel(mContext,"cache_pk_key",mCarDataBean);
                        activity.finish();
                    }else {
                        activity.finish();
                    }

                }
            });
            ((DefaultViewHolder) holder).rv_all.setAdapter(adapter);
            // Feeds this row's entry list to the nested adapter, which is the list the listener's
            // getItem(position) reads from.
            adapter.setData(itemModel.data);

        }

        // A holder is only ever one of the two subclasses, so at most one of these blocks runs.
        if (holder instanceof YEARViewHolder) {
            int position = holder.getAdapterPosition();
            CarDataBean itemModel = mData.get(position);
            if (itemModel == null) {
                return;
            }

            ((YEARViewHolder) holder).tv_text.setText(itemModel.year);

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mData == null ? 0 : mData.size();
    }


    @Override
    public int getItemViewType(int position) {
        CarDataBean item = mData.get(position);
        // Only a non-null, non-empty year marks a header row. A year of "" falls through to the
        // default car-list type 0.
        if (item.year != null&&!TextUtils.isEmpty(item.year)) {
            return VIEW_TYPE_Year;
        }

        return super.getItemViewType(position);
    }

    /**
     * Common supertype so either holder can be returned, with onBindViewHolder telling them apart
     * through instanceof.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(View itemView) {
            super(itemView);
        }
    }


    public static class DefaultViewHolder extends BaseViewHolder {
        /**
         * Nested list of the row's car entries. It gets a new adapter on each bind.
         */
        WrapRecyclerView rv_all;

        DefaultViewHolder(View itemView) {
            super(itemView);
            rv_all = itemView.findViewById(R.id.rv_all);
        }

    }

    public static class YEARViewHolder extends BaseViewHolder {
        /**
         * Shows the header row's year.
         */
        TextView tv_text;

        YEARViewHolder(View itemView) {
            super(itemView);
            tv_text = itemView.findViewById(R.id.tv_text);
        }

    }


}
