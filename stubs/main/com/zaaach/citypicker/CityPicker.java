// Stand-in for zaaach CityPicker 2.x: a dialog listing the located city first, then the hot cities;
// picking one calls onPick(position, city), closing it otherwise calls onCancel.
package com.zaaach.citypicker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class CityPicker {
    private final FragmentActivity mActivity;
    private boolean mEnableAnim;
    private LocatedCity mLocation;
    private List<HotCity> mHotCities;
    private OnPickListener mOnPickListener;

    private CityPicker(FragmentActivity activity) {
        mActivity = activity;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        mEnableAnim = enable;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity location) {
        mLocation = location;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> data) {
        mHotCities = data;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        mOnPickListener = listener;
        return this;
    }

    public void show() {
        final List<City> cities = new ArrayList<>();
        if (mLocation != null) {
            cities.add(mLocation);
        }
        if (mHotCities != null) {
            cities.addAll(mHotCities);
        }
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getName();
        }
        // A plain list dialog holding only the located and hot cities; the library's picker also
        // lists every city with search and an index bar, and its relocate button calls onLocate,
        // which this stub never calls.
        AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mOnPickListener != null) {
                            mOnPickListener.onPick(which, cities.get(which));
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (mOnPickListener != null) {
                            mOnPickListener.onCancel();
                        }
                    }
                })
                .create();
        if (!mEnableAnim && dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(0);
        }
        dialog.show();
    }
}
