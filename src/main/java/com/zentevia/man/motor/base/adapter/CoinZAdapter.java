/*
 * Lists daily task entries in the item_coin_z layout, each showing its image, name and info along
 * with a status label. MyAdapter supplies getItem and getContext. onCreateViewHolder ignores
 * viewType, so every row uses the same holder, whose @Bind fields are filled by the matching
 * ViewBinder.
 */
package com.zentevia.man.motor.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.bean.TaskListBean;
import com.zentevia.man.motor.base.utils.MyAdapter;
import com.zentevia.man.motor.util.BaseUtils;

public final class CoinZAdapter extends MyAdapter<TaskListBean.dialy_tasks> {

    public CoinZAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CoinZAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CoinZAdapter.ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {

        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.iv_pic)
        ImageView iv_pic;
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Bind(R.id.tv_status)
        TextView tv_status;

        ViewHolder() {
            super(R.layout.item_coin_z);
        }

        @Override
        public void onBindView(int position) {
            final TaskListBean.dialy_tasks bean = getItem(position);
            BaseUtils.setPic(bean.taks_img,getContext(),iv_pic,0,0);
            tv_title.setText(bean.task_name);
            tv_content.setText(bean.task_info);
            // Only the exact string "1" gets the completed label in colour text_66. Any other
            // value, including "2" or "", gets the go-complete label in colour coin_text. A null
            // status throws a NullPointerException here.
            if (bean.status.equals("1")) {
                //已完成
                tv_status.setText("已完成");
                tv_status.setTextColor(getContext().getResources().getColor(R.color.text_66));
            } else {
                //去完成
                tv_status.setText("去完成");
                tv_status.setTextColor(getContext().getResources().getColor(R.color.coin_text));
            }

            // A new listener is set on every bind, replacing the one a recycled row held, so it
            // always reads this row's bean.
            tv_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(bean.status.equals("2")){//未完成

                    }
                }
            });


        }
    }



}
