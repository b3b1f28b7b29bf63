/*
 * Drives a sectioned brand list in which one list of AllCarTypeBean.data rows holds three kinds of
 * row, told apart in getItemViewType by which fields are set. Row 0 may be a header carrying hot
 * brands and hot models, rows with a non-null abc are letter titles, and all other rows are brand
 * entries. onCreateViewHolder inflates one layout per kind, and onBindViewHolder fills the
 * matching holder and wires clicks that start other activities. scrollToSection searches the same
 * list for a letter and moves the outer list through the layout manager given to setLayoutManager,
 * while the from string given to setFrom picks which brand screen a click opens.
 */
package com.zentevia.man.motor.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.CarDetailActivity;
import com.zentevia.man.motor.activity.CarSxActivity;
import com.zentevia.man.motor.activity.PinPaiDetailActivity;
import com.zentevia.man.motor.activity.SelectPinPaiDetailActivity;
import com.zentevia.man.motor.base.bean.AllCarTypeBean;
import com.zentevia.man.motor.base.utils.BaseAdapter;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.zentevia.man.motor.util.BaseUtils;

import java.util.List;

/**
 * 适配器
 */

public class AllCarTypeAdapter extends RecyclerView.Adapter<AllCarTypeAdapter.BaseViewHolder> {


    /**
     * View type ids for the header row and the letter title rows. Brand rows use the default type
     * 0 from super, so these two values must stay different from 0.
     */
    private static final int VIEW_TYPE_XUAN = 10;
    private static final int VIEW_TYPE_ABC = 11;
    /**
     * Holds the caller's list itself, not a copy. It may be null, and getItemCount then reports 0
     * rows.
     */
    private List<AllCarTypeBean.data> mData;
    /**
     * Layout manager of the outer list. Until setLayoutManager is called, scrollToSection still
     * finds the row but does not scroll.
     */
    private LinearLayoutManager mLayoutManager;
    private Context mContext;
    /**
     * Starts empty, so unless it is set to "pk", brand clicks open PinPaiDetailActivity. It is
     * also passed on as the "from" extra, and it must not be set to null because the click
     * handlers call from.equals.
     */
    private String from = "";

    public AllCarTypeAdapter(Context context, List<AllCarTypeBean.data> data) {
        mData = data;
        mContext = context;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Replaces the list reference and redraws every row. Row kinds and the row count are both read
     * from mData, so they follow the new list.
     */
    public void updateData(List<AllCarTypeBean.data> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Searches the rows in order for the first one whose abc equals the given letter. For the rows
     * [header, "A", brand, brand, "B", ...], scrollToSection("B", 0) finds index 4 and scrolls so
     * that row sits at the top edge. abc must be non-null when there are rows, and a letter with
     * no match leaves the list where it is.
     */
    public void scrollToSection(String abc, int offset) {

        if (mData == null || mData.isEmpty()) return;

        for (int i = 0; i < mData.size(); i++) {
            if (abc.equals(mData.get(i).abc)) {
                if (mLayoutManager != null)
                    mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    /**
     * 创建不同类型的ViewHolder
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Each section kind gets its own layout and holder. Any other type, including the default
        // 0, becomes a brand row.
        switch (viewType) {
            case VIEW_TYPE_XUAN:
                View viewXuan = LayoutInflater.from(mContext).inflate(R.layout.item_cartype_top, viewGroup, false);
                return new XuanViewHolder(viewXuan);
            case VIEW_TYPE_ABC:
                View viewSection = LayoutInflater.from(mContext).inflate(R.layout.item_abc, viewGroup, false);
                return new ABCViewHolder(viewSection);
            default:
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_all_cartype, viewGroup, false);
                return new DefaultViewHolder(view);
        }
    }

    /**
     * 填充数据
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int i) {

        // Each holder belongs to only one of the three subclasses, so just one of these blocks
        // runs for it. The row is read at getAdapterPosition, the holder's current place in the
        // adapter, instead of the i argument.
        if (viewHolder instanceof DefaultViewHolder) {
            int position = viewHolder.getAdapterPosition();
            final AllCarTypeBean.data data = mData.get(position);
            // A null row returns at once, and the holder keeps whatever it showed from its
            // previous bind.
            if (data == null) return;
            DefaultViewHolder holder = (DefaultViewHolder) viewHolder;
            holder.tv_name.setText(data.vehicle_name);
            //图片设置
            BaseUtils.setPic(data.vehicle_logo, mContext, holder.iv_pic, 0, 0);
            // The listener captures this row's data, so a click opens the brand last bound here.
            // When from is "pk" it opens SelectPinPaiDetailActivity, and for any other value it
            // opens PinPaiDetailActivity, with the same id, name, from and logo extras either way.
            holder.ll_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (from.equals("pk")) {
                        mContext.startActivity(new Intent(mContext, SelectPinPaiDetailActivity.class).putExtra("id", data.id).putExtra("name", data.vehicle_name).putExtra("from", from).putExtra("logo", data.vehicle_logo));
                    } else {
                        mContext.startActivity(new Intent(mContext, PinPaiDetailActivity.class).putExtra("id", data.id).putExtra("name", data.vehicle_name).putExtra("from", from).putExtra("logo", data.vehicle_logo));
                    }
                }
            });

        }
        // Header row: new adapters for both inner grids are created on every bind, and the five
        // buttons are wired.
        if (viewHolder instanceof XuanViewHolder) {
            int position = viewHolder.getAdapterPosition();
            final AllCarTypeBean.data data = mData.get(position);
            if (data == null) return;
            HotTypeAdapter hotAdapter = new HotTypeAdapter(mContext);
            hotAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                    // Here position is an index into the hot brand list handed to hotAdapter. That
                    // list is the trimmed one below, so the index lines up with what is shown.
                    if (from.equals("pk")) {
                        mContext.startActivity(new Intent(mContext, SelectPinPaiDetailActivity.class).putExtra("id", data.carHotBean.vehicle_homepage_data.get(position).id).putExtra("from", from).putExtra("name", data.carHotBean.vehicle_homepage_data.get(position).vehicle_name).putExtra("logo", data.carHotBean.vehicle_homepage_data.get(position).vehicle_log));
                    } else {
                        mContext.startActivity(new Intent(mContext, PinPaiDetailActivity.class).putExtra("id", data.carHotBean.vehicle_homepage_data.get(position).id).putExtra("from", from).putExtra("name", data.carHotBean.vehicle_homepage_data.get(position).vehicle_name).putExtra("logo", data.carHotBean.vehicle_homepage_data.get(position).vehicle_log));
                    }
                }
            });
            ((XuanViewHolder) viewHolder).rv_type.setAdapter(hotAdapter);

            // Caps hot brands at 10, which makes two full rows in the 5-column grid. The shorter
            // subList is written back into the bean, so the cap holds for later binds and for the
            // click handler above.
            if (data.carHotBean.vehicle_homepage_data.size() > 10) {
                data.carHotBean.vehicle_homepage_data = data.carHotBean.vehicle_homepage_data.subList(0, 10);
            }
            hotAdapter.setData(data.carHotBean.vehicle_homepage_data);


            HotCarAdapter carAdapter = new HotCarAdapter(mContext);
            carAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                    // Opens the tapped model with its id, vehicle_id, model_name, model_cover and
                    // price, all read from the same trimmed model list that carAdapter shows.
                    mContext.startActivity(new Intent(mContext, CarDetailActivity.class).putExtra("id", data.carHotBean.model_homepage_data.get(position).id).putExtra("vehicle_id", data.carHotBean.model_homepage_data.get(position).vehicle_id).putExtra("name", data.carHotBean.model_homepage_data.get(position).model_name).putExtra("logo", data.carHotBean.model_homepage_data.get(position).model_cover).putExtra("price", data.carHotBean.model_homepage_data.get(position).price));

                }
            });
            ((XuanViewHolder) viewHolder).rv_car.setAdapter(carAdapter);
            // Caps hot models at 8, which makes two full rows in the 4-column grid, and writes the
            // shorter list back into the bean just like the brand list.
            if (data.carHotBean.model_homepage_data.size() > 8) {
                data.carHotBean.model_homepage_data = data.carHotBean.model_homepage_data.subList(0, 8);
            }
            carAdapter.setData(data.carHotBean.model_homepage_data);


            ((XuanViewHolder) viewHolder).ty_sx1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each of the five buttons opens CarSxActivity with only a price_id extra:
                    // "2", "3", "4", "5" and "-1" for ty_sx1 through ty_sx5.
                    mContext.startActivity(new Intent(mContext, CarSxActivity.class).putExtra("price_id", "2"));
                }
            });
            ((XuanViewHolder) viewHolder).ty_sx2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, CarSxActivity.class).putExtra("price_id", "3"));
                }
            });
            ((XuanViewHolder) viewHolder).ty_sx3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, CarSxActivity.class).putExtra("price_id", "4"));
                }
            });
            ((XuanViewHolder) viewHolder).ty_sx4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, CarSxActivity.class).putExtra("price_id", "5"));
                }
            });
            ((XuanViewHolder) viewHolder).ty_sx5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, CarSxActivity.class).putExtra("price_id", "-1"));
                }
            });

        }
        // Letter title row: shows only the row's abc text.
        if (viewHolder instanceof ABCViewHolder) {
            int position = viewHolder.getAdapterPosition();
            final AllCarTypeBean.data data = mData.get(position);
            if (data == null) return;
            ((ABCViewHolder) viewHolder).tv_text.setText(data.abc);
        }


    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only row 0 can be the header, and only when it carries carHotBean; otherwise row 0 falls
        // through to the checks below. Any row with abc set is a title, so brand rows must leave
        // abc null. For the rows [hot, "A", brand] the types are 10, 11 and 0.
        if (position == 0 && mData.get(position).carHotBean != null) {
            return VIEW_TYPE_XUAN;
        }
        if (mData.get(position).abc != null) {
            return VIEW_TYPE_ABC;
        }
        // RecyclerView.Adapter's default type, 0, which marks a brand row.
        return super.getItemViewType(position);
    }

    /**
     * ViewHolder
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {
        /**
         * Common parent type, so that onCreateViewHolder and onBindViewHolder can handle all three
         * row holders through one type.
         */
        BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Brand row: the name, the logo and the whole-row container that receives the click.
     */
    public static class DefaultViewHolder extends BaseViewHolder {
        TextView tv_name;
        ImageView iv_pic;
        LinearLayout ll_all;
        DefaultViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            ll_all = itemView.findViewById(R.id.ll_all);
        }
    }

    public static class ABCViewHolder extends BaseViewHolder {
        TextView tv_text;

        ABCViewHolder(View itemView) {
            super(itemView);

            tv_text = itemView.findViewById(R.id.tv_text);
        }
    }

    /**
     * Header row: two inner grids, one of hot brands and one of hot models, plus five buttons that
     * each send a price_id.
     */
    public static class XuanViewHolder extends BaseViewHolder {

        WrapRecyclerView rv_type;
        WrapRecyclerView rv_car;
        TextView ty_sx1, ty_sx2, ty_sx3, ty_sx4, ty_sx5;
        /**
         * Layout managers are set up once here, because the holder is reused across binds, while
         * onBindViewHolder only swaps in new adapters.
         */
        XuanViewHolder(View itemView) {
            super(itemView);
            rv_type = itemView.findViewById(R.id.rv_type);
            rv_car = itemView.findViewById(R.id.rv_car);
            ty_sx1 = itemView.findViewById(R.id.ty_sx1);
            ty_sx2 = itemView.findViewById(R.id.ty_sx2);
            ty_sx3 = itemView.findViewById(R.id.ty_sx3);
            ty_sx4 = itemView.findViewById(R.id.ty_sx4);
            ty_sx5 = itemView.findViewById(R.id.ty_sx5);
            // 设置固定大小
            rv_type.setHasFixedSize(true);
            rv_car.setHasFixedSize(true);

            // 创建网格布局
            GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 5, GridLayoutManager.VERTICAL, false);
            //平滑滚动
            layoutManager.setSmoothScrollbarEnabled(true);
            //自动测量
            layoutManager.setAutoMeasureEnabled(true);
            // 设置布局管理器
            rv_type.setLayoutManager(layoutManager);
            // 设置固定大小
            rv_type.setHasFixedSize(true);
            // 不能嵌套滚动
            rv_type.setNestedScrollingEnabled(false);

            // Hot models use 4 columns and hot brands use 5, which matches the caps of 8 and 10 in
            // onBindViewHolder: two full rows each.
            GridLayoutManager carManager = new GridLayoutManager(itemView.getContext(), 4, GridLayoutManager.VERTICAL, false);
            //平滑滚动
            carManager.setSmoothScrollbarEnabled(true);
            //自动测量
            carManager.setAutoMeasureEnabled(true);
            // 设置布局管理器
            rv_car.setLayoutManager(carManager);
            // 设置固定大小
            rv_car.setHasFixedSize(true);
            // 不能嵌套滚动
            rv_car.setNestedScrollingEnabled(false);

        }
    }
}
