/*
 * Shows a list of strings as chips from the item_shaixuan layout and marks one position as
 * selected. mPosition is state shared across the adapter. Each holder compares its own position
 * against mPosition to choose white text on a green background or grey text on a grey one. getInfo
 * returns the string at that same position.
 */
package com.zentevia.man.motor.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.utils.MyAdapter;

public final class KsInfoAdapter extends MyAdapter<String> {

    public KsInfoAdapter(Context context) {
        super(context);
    }

    /**
     * Index of the selected row, starting at the first row. Changing it does not redraw any rows,
     * so a row only changes colour when it is bound again.
     */
    private int mPosition=0;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;

    }

    public String getInfo(){
        return getItem(mPosition);
    }

    /**
     * Returns the same index as getmPosition.
     */
    public int getWeightPos(){
        return mPosition;
    }


    final class ViewHolder extends MyAdapter.ViewHolder {

        @Bind(R.id.tv_text)
        TextView tv_text;
        ViewHolder() {
            super(R.layout.item_shaixuan);
        }

        @Override
        public void onBindView(int position) {
            tv_text.setText(getItem(position));
            // Every bind sets both the colour and the background, so a recycled row never keeps
            // the selected look from an earlier position.
            if (position==mPosition){
                tv_text.setTextColor(getContext().getResources().getColor(R.color.white));
                tv_text.setBackground(getContext().getResources().getDrawable(R.drawable.shap_btn_green_y));
            }else {
                tv_text.setTextColor(getContext().getResources().getColor(R.color.text_66));
                tv_text.setBackground(getContext().getResources().getDrawable(R.drawable.shap_gray_y));
            }

        }


    }


}
