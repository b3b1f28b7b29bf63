/*
 * A full-screen popup that drops down from the top and lists the given Motor entries through
 * PaixuAdapter. Tapping the v_dis area closes it. The caller reacts to row taps through
 * setListClick, and calls refreshAdapter to redraw the rows after changing the data.
 */
package com.zentevia.man.motor.mydialog;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.adapter.PaixuAdapter;
import com.zentevia.man.motor.entity.Motor;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PaixuPop extends BasePopupWindow {

    private Activity context;
    private ListView listView;
    private PaixuAdapter adapter;
    private List<Motor> list;
    private View v_dis;

    public PaixuPop(Activity context, List<Motor> list) {
        super(context);
        setPopupWindowFullScreen(true);
        this.context = context;
        this.list = list;
        bindEvent();
        setAlignBackground(false);
        setBackground(R.drawable.tm_pic);

    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from one full height above its place over 500 ms, and leaves the same way on
        // dismissal.
        return getTranslateVerticalAnimation(-1, 0, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, -1, 500);
    }

    private void bindEvent() {
        listView = (ListView) findViewById(R.id.listView);
        v_dis = (View) findViewById(R.id.v_dis);
        adapter = new PaixuAdapter(list, context);
        listView.setAdapter(adapter);
        v_dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void showPopupWindow(View v) {
        super.showPopupWindow(v);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_px_layout);
    }

    /**
     * Must be called after construction, once bindEvent has found listView; the listener receives
     * the tapped row position.
     */
    public void setListClick(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    //更新适配器
    public void refreshAdapter() {
        // The null check only matters if this is reached before bindEvent creates the adapter;
        // after construction the adapter exists.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
