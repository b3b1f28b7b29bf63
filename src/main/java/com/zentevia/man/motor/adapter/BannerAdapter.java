/*
 * Drives a ViewPager banner from a list of URL strings. Entries whose URL contains ".mp4" become a
 * video player, and all others become a full-size picture. update must run before the pager asks
 * for pages, because getCount and instantiateItem read imgUrls. update also builds selectList, the
 * image-only list handed to the picture previewer, and sets hasMp4. When a picture is tapped,
 * previewIndex turns the pager position into that picture's index in the image-only list.
 */
package com.zentevia.man.motor.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.zentevia.man.motor.util.BaseUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter{

    private Context mContext;
    private List<String> imgUrls;
    /**
     * Holds one LocalMedia per non-video URL, in the same order as imgUrls, so its k-th entry is
     * the k-th picture.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Set once any URL contains "mp4"; it decides whether a tap must remap the pager position
     * before opening the previewer.
     */
    private boolean hasMp4 = false;

    public BannerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A null argument replaces the old list with an empty one, so the banner ends up
     * empty; preview entries are rebuilt on each call.
     */
    public void update(List<String> imgUrls){
        if (this.imgUrls != null){
            this.imgUrls = new ArrayList<>();
        }
        selectList = new ArrayList<>();
        hasMp4 = false;
        if (imgUrls != null){
            this.imgUrls = imgUrls;
        }
        for (int i = 0; i < this.imgUrls.size(); i++) {
            if (this.imgUrls.get(i).contains("mp4")){
                hasMp4 = true;
            }
            // only images go to the picture previewer
            if (!this.imgUrls.get(i).contains(".mp4")){
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(this.imgUrls.get(i));
                localMedia.setMimeType(1);
                localMedia.setDuration(0L);
                selectList.add(localMedia);
            }
        }
    }

    @Override
    public int getCount() {
        return this.imgUrls.size();
    }

    /**
     * Counts the non-video URLs before the wrapped position. For [a.jpg, b.mp4, c.jpg] at position
     * 2, end is 2 and only a.jpg is counted, giving 1, which is c.jpg's place in selectList.
     */
    private int previewIndex(int position){
        int index = 0;
        int end = position % imgUrls.size();
        for (int i = 0; i < end; i++) {
            if (!imgUrls.get(i).contains(".mp4")){
                index++;
            }
        }
        return index;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem added and returned for this position.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // The modulo wraps the position into the list's bounds before the URL is read.
        String url = imgUrls.get(position % imgUrls.size());

        if (!url.contains(".mp4")){
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            BaseUtils.setPic(url,mContext,imageView,640,420);
            container.addView(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast needs the adapter's context to be an Activity, or the tap throws
                    // ClassCastException.
                    Activity activity = (Activity) mContext;
                    // The previewer list holds only images, so the pager position maps to the
                    // number of images that come before it.
                    if (hasMp4){
                        BaseUtils.goSeePicture(activity, previewIndex(position), selectList,false);
                    }else{
                        BaseUtils.goSeePicture(activity, position, selectList,false);
                    }
                }
            });

            return imageView;
        }else{
            JZVideoPlayerStandard jzVideo = new JZVideoPlayerStandard(mContext);
            jzVideo.setUp(imgUrls.get(position % imgUrls.size()),JZVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, "");
            // The thumbnail is always loaded from the first URL in the list, not from this page's
            // URL.
            Glide.with(mContext).load(imgUrls.get(0)).into(jzVideo.thumbImageView);
            container.addView(jzVideo);
            return jzVideo;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the view that instantiateItem added, so a plain identity check
        // matches them.
        return view == object;
    }

}
