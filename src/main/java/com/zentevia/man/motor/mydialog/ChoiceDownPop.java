/*
 * A popup that slides up from below and shows strings through PriceTipAdapter, either as a grid or
 * as a list inside a scroll view, chosen by type. The constructor stores the data and binds the
 * views at once. setListClick can therefore be called right after construction, and it attaches
 * the listener to whichever view the type uses.
 */
package com.zentevia.man.motor.mydialog;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ScrollView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.adapter.PriceTipAdapter;
import com.zentevia.man.motor.myView.MyListView;
import com.zentevia.man.motor.util.BaseUtils;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 底部的两个Pop
 */

public class ChoiceDownPop extends BasePopupWindow implements View.OnClickListener {

    private List<String> list;
    private String type;
    private Activity context;
    GridView grid_view;
    ScrollView sc_root;
    MyListView listView;

    public ChoiceDownPop(Activity context, List<String> list,String type) {
        super(context);
        this.list = list;
        this.context = context;
        this.type = type;
        // Runs last because bindEvent reads list, context and type.
        bindEvent();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Starts one full own height below its resting place and slides up over 500 ms; dismissal
        // reverses it.
        return getTranslateVerticalAnimation(1f, 0, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {

        return getTranslateVerticalAnimation(0f, 1f, 500);
    }

    private void bindEvent() {
        grid_view = (GridView) findViewById(R.id.grid_view);
        listView = (MyListView) findViewById(R.id.listView);
        sc_root = (ScrollView) findViewById(R.id.sc_root);
        // "h" shows the grid and "v" the list. "jiangli" and "kuanshi" also use the grid but set
        // three columns, spacing of 10 and margins of 10 on each side. Any other type sets no
        // adapter and leaves visibility as the layout has it.
        if (type.equals("h")){
            sc_root.setVisibility(View.GONE);
            grid_view.setVisibility(View.VISIBLE);
            grid_view.setAdapter(new PriceTipAdapter(list,context,type));

        }else if(type.equals("v")){
            sc_root.setVisibility(View.VISIBLE);
            grid_view.setVisibility(View.GONE);
            listView.setAdapter(new PriceTipAdapter(list,context,type));
        }else if (type.equals("jiangli")){
            grid_view.setNumColumns(3);//设置列数
            grid_view.setVerticalSpacing(10);//设置垂直方向间距
            grid_view.setHorizontalSpacing(10);//设置水平方向间距
            BaseUtils.setLinearMargin(context, grid_view, 10, 10, 10, 10);
            sc_root.setVisibility(View.GONE);
            grid_view.setVisibility(View.VISIBLE);
            grid_view.setAdapter(new PriceTipAdapter(list,context,type));
        }else if (type.equals("kuanshi")){
            grid_view.setNumColumns(3);//设置列数
            grid_view.setVerticalSpacing(10);//设置垂直方向间距
            grid_view.setHorizontalSpacing(10);//设置水平方向间距
            BaseUtils.setLinearMargin(context, grid_view, 10, 10, 10, 10);
            sc_root.setVisibility(View.GONE);
            grid_view.setVisibility(View.VISIBLE);
            grid_view.setAdapter(new PriceTipAdapter(list,context,type));
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_sheng_gird);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {


        }
    }

    public void setListClick(AdapterView.OnItemClickListener listener) {
        // Mirrors the branches in bindEvent: the grid types put the listener on the grid, and
        // every other type, unknown ones included, puts it on the list.
        if (type.equals("h") || type.equals("jiangli") || type.equals("kuanshi")){
            grid_view.setOnItemClickListener(listener);
        }else {
            listView.setOnItemClickListener(listener);
        }
    }
}
