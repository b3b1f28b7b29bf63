/*
 * Shows a car detail tab with three parts: a list of car entries grouped by year, a wrapping row
 * of year tags that picks which group is listed, and a four-column grid of related models. The
 * caller supplies the groups, the year labels and the related models through the setters. initView
 * reads them once to fill the three adapters, so they must be set before the view is built.
 * Tapping an entry or a related model opens a detail activity for that item, while tapping a year
 * swaps the group shown in rv_all.
 */
package com.zentevia.man.motor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.CarDetailActivity;
import com.zentevia.man.motor.activity.onlyCspzActivity;
import com.zentevia.man.motor.base.adapter.CarDetalAdapter;
import com.zentevia.man.motor.base.adapter.XgCarAdapter;
import com.zentevia.man.motor.base.adapter.YearTagAdapter;
import com.zentevia.man.motor.base.bean.CarDataBean;
import com.zentevia.man.motor.base.bean.XgCarBean;
import com.zentevia.man.motor.base.utils.BaseAdapter;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.zentevia.man.motor.util.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentDetalCar extends BaseFragment {

    @Bind(R.id.rv_all)
    WrapRecyclerView rv_all;
    @Bind(R.id.rv_tag)
    WrapRecyclerView rv_tag;
    @Bind(R.id.rv_xg)
    WrapRecyclerView rv_xg;
    private View view;
    private CarDetalAdapter carDetalAdapter;
    private XgCarAdapter xgCarAdapter;
    /**
     * Holds one entry per year, in the same order as years; each entry's data is the list shown in
     * rv_all when its year tag is selected.
     */
    private List<CarDataBean> car_list = new ArrayList<>();
    private List<String> years = new ArrayList<>();
    private YearTagAdapter tagAdapter;
    private List<XgCarBean.data.related_models> related_models = new ArrayList<>();

    public FragmentDetalCar() {
    }

    /**
     * Replaces the list reference only; initView reads it when filling the adapters, so call this
     * before the view is built.
     */
    public void setCar_list(List<CarDataBean> car_list) {
        this.car_list = car_list;
    }

    public void setRelated_models(List<XgCarBean.data.related_models> related_models) {
        this.related_models = related_models;
    }

    public void setYears(List<String> years) {
        this.years = years;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_deta_car, container, false);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        carDetalAdapter = new CarDetalAdapter(getMyActivity());
        // 点击事件
        carDetalAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                // Opens the configuration screen for the tapped entry, passing its id and "car" as
                // the from extra.
                startActivity(new Intent(mContext, onlyCspzActivity.class).putExtra("id", carDetalAdapter.getItem(position).id).putExtra("from", "car"));
            }
        });
        rv_all.setAdapter(carDetalAdapter);
        // car_list must hold at least one entry, since get(0) throws IndexOutOfBoundsException on
        // an empty list; the first group matches the tag selected by setPos(0) below.
        carDetalAdapter.setData(car_list.get(0).data);

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager();
        //方向 -- 主轴为水平方向，起点在左端。
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //是否换行 -- 按正常方向换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        // Tags run left to right, wrap onto a new line when the row is full, and pack against the
        // start edge.
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rv_tag.setLayoutManager(flexboxLayoutManager);
        tagAdapter = new YearTagAdapter(getMyActivity());
        tagAdapter.setPos(0);
        tagAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                // The tag position indexes car_list directly, so tapping the third year shows
                // car_list.get(2).data; years and car_list need equal length and order, or a tap
                // can throw or show the wrong group.
                tagAdapter.setPos(position);
                carDetalAdapter.setData(car_list.get(position).data);

            }
        });
        rv_tag.setAdapter(tagAdapter);
        tagAdapter.setData(years);

        // Shows four related models per row, scrolling vertically.
        GridLayoutManager layoutgrid = new GridLayoutManager(getMyActivity(), 4, GridLayoutManager.VERTICAL, false);
        rv_xg.setLayoutManager(layoutgrid);
        xgCarAdapter = new XgCarAdapter(getMyActivity());
        xgCarAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                // Passes the tapped model's id, vehicle_id, name, cover image and minimum price to
                // CarDetailActivity.
                startActivity(new Intent(mContext, CarDetailActivity.class).putExtra("id", xgCarAdapter.getItem(position).id).putExtra("vehicle_id", xgCarAdapter.getItem(position).vehicle_id).putExtra("name", xgCarAdapter.getItem(position).model_name).putExtra("logo", xgCarAdapter.getItem(position).model_cover).putExtra("price", xgCarAdapter.getItem(position).price_min));
            }
        });
        rv_xg.setAdapter(xgCarAdapter);
        xgCarAdapter.setData(related_models);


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

    /**
     * No view ids are listed, so ButterKnife attaches this handler to no view.
     */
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


}
