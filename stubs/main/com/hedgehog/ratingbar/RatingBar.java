// Stand-in for hedgehog RatingBar: a row of star ImageViews (full / half / empty); when clickable,
// tapping a star sets the rating to it (a second tap gives the half star when half stars are on)
// and calls onRatingChange with the new rating.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class RatingBar extends LinearLayout {
    private OnRatingChangeListener onRatingChangeListener;
    private boolean mClickable = true;
    private boolean halfStar;
    private int starCount = 5;
    private float rating;
    private float starImageWidth;
    private float starImageHeight;
    private float starImagePadding;
    private Drawable starEmptyDrawable;
    private Drawable starHalfDrawable;
    private Drawable starFillDrawable;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The AttributeSet reaches only LinearLayout: star images, count, size, padding,
        // clickability and half stars come from fixed defaults or setters, while the library reads
        // them from its XML attributes.
        starImageWidth = starImageHeight = 20 * getResources().getDisplayMetrics().density;
        starEmptyDrawable = getResources().getDrawable(android.R.drawable.star_big_off);
        starFillDrawable = getResources().getDrawable(android.R.drawable.star_big_on);
        // With no half-star image of its own, a half star looks full until setStarHalfDrawable is
        // called.
        starHalfDrawable = starFillDrawable;
        buildStars();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public void setmClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    public void halfStar(boolean halfStar) {
        this.halfStar = halfStar;
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
        buildStars();
    }

    public void setStarImageWidth(float starImageWidth) {
        this.starImageWidth = starImageWidth;
        buildStars();
    }

    public void setStarImageHeight(float starImageHeight) {
        this.starImageHeight = starImageHeight;
        buildStars();
    }

    public void setImagePadding(float starImagePadding) {
        this.starImagePadding = starImagePadding;
        buildStars();
    }

    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
        setStar(rating);
    }

    public void setStarHalfDrawable(Drawable starHalfDrawable) {
        this.starHalfDrawable = starHalfDrawable;
        setStar(rating);
    }

    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
        setStar(rating);
    }

    /** Shows the rating; values past the star count fill every star. */
    public void setStar(float starCount) {
        rating = Math.max(0f, Math.min(starCount, this.starCount));
        int full = (int) rating;
        for (int i = 0; i < getChildCount(); i++) {
            ImageView star = (ImageView) getChildAt(i);
            if (i < full) {
                star.setImageDrawable(starFillDrawable);
            } else if (i == full && rating > full) {
                star.setImageDrawable(starHalfDrawable);
            } else {
                star.setImageDrawable(starEmptyDrawable);
            }
        }
    }

    private void buildStars() {
        removeAllViews();
        for (int i = 0; i < starCount; i++) {
            ImageView star = new ImageView(getContext());
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            star.setPadding(0, 0, Math.round(starImagePadding), 0);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mClickable) {
                        return;
                    }
                    float picked = indexOfChild(v) + 1f;
                    if (halfStar && rating == picked) {
                        picked -= 0.5f;
                    }
                    setStar(picked);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(picked);
                    }
                }
            });
            addView(star, new LayoutParams(Math.round(starImageWidth + starImagePadding), Math.round(starImageHeight)));
        }
        setStar(rating);
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
