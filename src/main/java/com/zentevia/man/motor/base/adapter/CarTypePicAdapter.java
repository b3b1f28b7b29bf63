/*
 * Shows a list of CarTpPicBean rows in which a row with a non-empty year is a text header and
 * every other row is a three-column grid of that row's pictures. Binding a picture row builds a
 * LocalMedia list from the same Pic entries given to the grid adapter, so a tap on grid cell n
 * opens BaseUtils.goSeePicture at index n. Row kind, inflation and binding follow the
 * getItemViewType, onCreateViewHolder and onBindViewHolder path over the shared mData list, which
 * updateData replaces.
 */
package com.zentevia.man.motor.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.bean.CarTpPicBean;
import com.zentevia.man.motor.base.utils.BaseAdapter;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.zentevia.man.motor.util.BaseUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * des:汽车图片
 */
public class CarTypePicAdapter extends RecyclerView.Adapter<CarTypePicAdapter.BaseViewHolder> {
    private LinearLayoutManager mLayoutManager;
    /**
     * A null list gives zero rows. Otherwise it is indexed directly by adapter position.
     */
    private List<CarTpPicBean> mData;
    private Context mContext;

    public CarTypePicAdapter(Context context, List<CarTpPicBean> data) {
        mData = data;
        mContext = context;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    /**
     * Swaps the list reference and asks for every row to be rebound.
     */
    public void updateData(List<CarTpPicBean> dataList) {
        mData = dataList;
        notifyDataSetChanged();

    }

    /**
     * Differs from the default type 0, so header rows and picture rows use separate holders.
     */
    private static final int VIEW_TYPE_Year = 10;

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_Year) {
            return new YEARViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_abc, parent, false));
        }

        return new DefaultViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_car_pic_all, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int p) {
        if (holder instanceof DefaultViewHolder) {
            int position = holder.getAdapterPosition();

            final CarTpPicBean itemModel = mData.get(position);
            if (itemModel == null) {
                return;
            }
            // Every bind sets a new three-column vertical grid manager, replacing the one a
            // recycled holder had.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
            DefaultViewHolder m = (DefaultViewHolder) holder;
            m.rv_all.setLayoutManager(gridLayoutManager);


            // Built per bind so that the adapter, its listener and selectList belong to this row
            // alone.
            final CarItemPicAdapter adapter = new CarItemPicAdapter(mContext);
            final List<LocalMedia> selectList = new ArrayList<>();
            // Each Pic entry becomes one LocalMedia in the same order, so selectList index i
            // matches grid item i. An empty Pic list gives an empty viewer list.
            for (int i = 0; i < itemModel.Pic.size(); i++) {

                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(itemModel.Pic.get(i).img);
                localMedia.setMimeType(1);
                localMedia.setDuration(0);
                selectList.add(localMedia);
            }
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                    // position is the tapped grid cell and is also the start index into
                    // selectList. For a row of 5 pictures, tapping the third passes 2.
                    BaseUtils.goSeePicture(mContext, position, selectList, false);

                }
            });
            m.rv_all.setAdapter(adapter);
            // The grid shows itemModel.Pic directly, while selectList holds a parallel copy of the
            // image paths for the viewer.
            adapter.setData(itemModel.Pic);

        }

        // A holder is only one of the two subclasses, so at most one block runs.
        if (holder instanceof YEARViewHolder) {
            int position = holder.getAdapterPosition();
            CarTpPicBean itemModel = mData.get(position);
            if (itemModel == null) {
                return;
            }

            ((YEARViewHolder) holder).tv_text.setText(itemModel.year);

        }
    }

    @Override
    public int getItemCount() {
        // A null list means no rows.
        return mData == null ? 0 : mData.size();
    }


    @Override
    public int getItemViewType(int position) {
        CarTpPicBean item = mData.get(position);
        // A header needs a non-empty year. A year of "" falls through to the picture-grid type.
        if (item.year != null&&!TextUtils.isEmpty(item.year)) {
            return VIEW_TYPE_Year;
        }

        return super.getItemViewType(position);
    }

    /**
     * Shared supertype, told apart through instanceof when binding.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(View itemView) {
            super(itemView);
        }
    }


    public static class DefaultViewHolder extends BaseViewHolder {
        /**
         * Grid of the row's pictures, given a fresh layout manager and adapter on each bind.
         */
        WrapRecyclerView rv_all;

        DefaultViewHolder(View itemView) {
            super(itemView);
            rv_all = itemView.findViewById(R.id.rv_all);
        }

    }

    public static class YEARViewHolder extends BaseViewHolder {
        /**
         * Year header text.
         */
        TextView tv_text;

        YEARViewHolder(View itemView) {
            super(itemView);
            tv_text = itemView.findViewById(R.id.tv_text);
        }

    }


}
