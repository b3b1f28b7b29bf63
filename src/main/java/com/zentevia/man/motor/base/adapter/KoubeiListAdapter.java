/*
 * Shows a list of review entries of type KoubeiBean.oblist, with each row built from the
 * item_koubei_list layout. onCreateViewHolder makes a fresh holder, and the matching ViewBinder
 * fills its fields. onBindView then copies the item's texts, a star score, the avatar and the
 * pictures into those fields. Pictures take one of two forms: a single large image, or a row of up
 * to three images in which the unused slots are hidden.
 */
package com.zentevia.man.motor.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.hedgehog.ratingbar.RatingBar;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.bean.KoubeiBean;
import com.zentevia.man.motor.base.utils.MyAdapter;
import com.zentevia.man.motor.util.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public final class KoubeiListAdapter extends MyAdapter<KoubeiBean.oblist> {

    public KoubeiListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {

        @Bind(R.id.tv_name)
        TextView tv_name;//用户名
        @Bind(R.id.tv_time)
        TextView tv_time;//时间


        @Bind(R.id.iv_avatar)
        ImageView iv_avatar;//头像
        @Bind(R.id.iv_single)
        ImageView iv_single;//单张图片
        @Bind(R.id.iv_1)
        ImageView iv_1;//多张图片
        @Bind(R.id.iv_2)
        ImageView iv_2;//多张图片
        @Bind(R.id.iv_3)
        ImageView iv_3;//多张图片
        @Bind(R.id.ll_duo_pic)
        LinearLayout ll_duo_pic;//多张图片图片的线性布局

        @Bind(R.id.tv_car_name)
        TextView tv_car_name;//车型
        @Bind(R.id.tv_1)
        TextView tv_1;
        @Bind(R.id.tv_2)
        TextView tv_2;
        @Bind(R.id.tv_3)
        TextView tv_3;
        @Bind(R.id.tv_my)
        TextView tv_my;
        @Bind(R.id.tv_bmy)
        TextView tv_bmy;
        @Bind(R.id.ratingbar)
        RatingBar ratingbar;

        ViewHolder() {
            super(R.layout.item_koubei_list);
        }

        @Override
        public void onBindView(final int position) {
            // The item comes from the data that MyAdapter holds. The text fields are shown as
            // stored, except that the landing price gets a yuan sign in front of it.
            final KoubeiBean.oblist obj=  getItem(position);
            tv_name.setText(obj.username);
            tv_time.setText(obj.addtime);
            tv_car_name.setText(obj.car_name);
            tv_my.setText(obj.most_satisfied);
            tv_bmy.setText(obj.most_dissatisfied);
            tv_1.setText("¥"+obj.landing_price);
            tv_2.setText(obj.purchase_time);
            tv_3.setText(obj.purchase_area);

            // Takes the mean of five scores and halves it for the star bar. For example, scores 8,
            // 6, 10, 8 and 8 give x = 40 and y = 8, so the bar shows 4 stars.
            float x=obj.evaluate+obj.dlfs+obj.ckfs+obj.zlfs+obj.ssfs;
            float y=x/5;

            BaseUtils.LogData(y+"  ____float");
            ratingbar.setStar(y/2);
            BaseUtils.setAvatarPic(obj.avatar_path, getContext(), iv_avatar);

            // Exactly one image uses the single view. Zero images or more than one go to the row
            // of three. With zero images the loop below does nothing and all three slots are
            // hidden.
            if (obj.car_img.size()==1){
                ll_duo_pic.setVisibility(View.GONE);
                iv_single.setVisibility(View.VISIBLE);
                BaseUtils.setRoundPic(obj.car_img.get(0),getContext(),iv_single,0,0);
            }else {
                iv_single.setVisibility(View.GONE);
                ll_duo_pic.setVisibility(View.VISIBLE);
                List<ImageView> iv_list = new ArrayList<>();
                iv_list.add(iv_1);
                iv_list.add(iv_2);
                iv_list.add(iv_3);
                List<String> list_pic=new ArrayList<>();
                // Only the first three images are shown. With five images, list_pic holds indexes
                // 0 to 2 and the rest are left out.
                list_pic=obj.car_img.size()>3 ? obj.car_img.subList(0,3) : obj.car_img;
                // Slots beyond the image count are hidden so a recycled row shows no old images.
                for (int i=0;i<list_pic.size();i++){
                    // Reading car_img at i gives the same image as list_pic at i, because list_pic
                    // is a prefix of car_img.
                    BaseUtils.setRoundPic(obj.car_img.get(i),getContext(),iv_list.get(i),0,0);
                    iv_list.get(i).setVisibility(View.VISIBLE);
                }
                // Slots that are left over become INVISIBLE rather than GONE, so they keep their
                // space in the row. With two images, only iv_3 is hidden.
                for (int i=list_pic.size();i<iv_list.size();i++){
                    iv_list.get(i).setVisibility(View.INVISIBLE);
                }
            }

        }


    }


}
