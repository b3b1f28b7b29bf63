/*
 * Draws a vertical column of index labels, A to Z unless replaced, and reports which label a
 * finger is over. onSizeChanged splits the height into equal cells and uses the leftover pixels as
 * a top margin. onDraw centres each label in its cell and draws the touched one bold. onTouchEvent
 * maps the touch y to a cell, updates mCurrentIndex, shows the optional overlay TextView and calls
 * the listener. Touch handling and drawing share mCurrentIndex, and -1 means nothing is
 * highlighted.
 */
package com.zentevia.man.motor.myView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 侧滑栏
 */
public class MySideIndexBarOnly extends View {


    private String[] DEFAULT_INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private float mItemHeight;
    private int mHeight;//控件高度
    private int mWidth;
    private int mCurrentIndex = -1;
    private Paint mPaint;
    private Paint mTouchedPaint;
    private int mTextSize;
    private int mTextColor;
    private int mTextTouchedColor;
    private List<String> mIndexItems = new ArrayList<>();//要渲染的数据
    private TextView mOverlayTextView;//触摸的时候中间显示
    private OnIndexTouchedChangedListener mOnIndexChangedListener;


    /**
     * Read only in onSizeChanged, where a height change equal to this value is taken as the new
     * height.
     */
    public void setNavigationBarHeight(int navigationBarHeight) {
        this.navigationBarHeight = navigationBarHeight;
    }

    private int navigationBarHeight;
    /**
     * 字母表数据默认26大写字母，可由外界设置来改变
     */
    public void setDEFAULT_INDEX_ITEMS(String[] a) {
        this.DEFAULT_INDEX_ITEMS = a;
        mIndexItems.clear();
        mIndexItems.addAll(Arrays.asList(DEFAULT_INDEX_ITEMS));
        // Before the first layout mHeight is 0, so the cell sizes are left for onSizeChanged. An
        // empty array is skipped here to avoid dividing by zero.
        if (mHeight > 0 && !mIndexItems.isEmpty()) {
            // This is integer division, so the remainder becomes margin. For example, 1000 px over
            // 26 labels gives cells of 38, uses 988 px, and leaves a top margin of 6.
            mItemHeight = mHeight / mIndexItems.size();
            mTopMargin = (mHeight - mItemHeight * (mIndexItems.size())) / 2;
        }
        invalidate();


    }

    private float mTopMargin;

    public MySideIndexBarOnly(Context context) {
        this(context, null);
    }

    public MySideIndexBarOnly(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySideIndexBarOnly(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Copies DEFAULT_INDEX_ITEMS into mIndexItems. A later setDEFAULT_INDEX_ITEMS call replaces
     * mIndexItems.
     */
    private void init(Context context) {
        //默认渲染字母A-Z
        mIndexItems = new ArrayList<>();
        mIndexItems.addAll(Arrays.asList(DEFAULT_INDEX_ITEMS));
        //常态的时候画笔
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Text size is in pixels, so labels are 35 px whatever the screen density.
        mPaint.setTextSize(35);
        //触摸高亮的画笔
        // The touched paint uses the same text size as the normal paint, drawn bold.
        mTouchedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTouchedPaint.setTextSize(mPaint.getTextSize());
        mTouchedPaint.setFakeBoldText(true);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < mIndexItems.size(); i++) {
            String indexItem = mIndexItems.get(i);
            Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
            float x = (mWidth - mPaint.measureText(indexItem)) / 2;//x不变
            // The baseline is the middle of cell i plus half the font height, minus its descent,
            // plus i cells and the top margin. With cell 38, margin 6, top -30 and bottom 8, cell
            // 2 gives 19 + 19 - 8 + 76 + 6 = 112.
            float y = (mItemHeight / 2) + ((fontMetrics.bottom - fontMetrics.top) / 2) - fontMetrics.bottom //根据文字高度，修改画笔绘制的中心
                    + mItemHeight * i + mTopMargin;//加上绘制的字母的个数*字母的高度
            //高亮画笔
            Paint drawPaint;
            if (i == mCurrentIndex) {
                drawPaint = mTouchedPaint;
            } else {
                drawPaint = mPaint;
            }
            canvas.drawText(indexItem, x, y, drawPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = getWidth();
        // A change of exactly navigationBarHeight is accepted as is. Any other change keeps the
        // larger of the new and old heights, so shrinking does not compress the column. With
        // navigationBarHeight 120, 1800 to 1680 gives 1680, but 1800 to 1000 gives 1800.
        if (Math.abs(h - oldh)==navigationBarHeight){
            mHeight = h;
        }else{
            mHeight = Math.max(getHeight(), oldh);
        }

        //每个字母Item的高度
        mItemHeight = mHeight / mIndexItems.size();
        //上下留白的一半
        mTopMargin = (mHeight - mItemHeight * (mIndexItems.size())) / 2;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        performClick();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {//触摸和拖动
                float y = event.getY();
                int itemSize = mIndexItems.size();//需要渲染字母Item的个数
                //计算触摸到的字母ItemIndex
                int touchedIndex = (int) (y / mItemHeight);
                // Clamp to the first or last label when the finger is outside the column. For
                // example, y -20 gives 0, and y 2000 with 26 cells of 38 gives 25.
                if (touchedIndex < 0) {
                    touchedIndex = 0;
                } else if (touchedIndex >= itemSize) {
                    touchedIndex = itemSize - 1;
                }
                //防止重复触发渲染监听
                if (mOnIndexChangedListener != null
                        && touchedIndex >= 0 && touchedIndex < itemSize
                        && touchedIndex != mCurrentIndex) {
                    // Reached only when a listener is set and the label has changed, so sliding
                    // within one cell fires the callback once. Without a listener, nothing is
                    // highlighted or shown.
                    mCurrentIndex = touchedIndex;
                    if (mOverlayTextView != null) {
                        mOverlayTextView.setVisibility(VISIBLE);
                        mOverlayTextView.setText(mIndexItems.get(touchedIndex));
                    }
                    //回调当前Index的数据
                    mOnIndexChangedListener.onIndexChanged(mIndexItems.get(touchedIndex), touchedIndex);
                    //重绘
                    invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {//松开手指和超出区域
                // Clearing the index removes the bold highlight on the next draw and lets the same
                // label fire again on the next touch.
                mCurrentIndex = -1;
                if (mOverlayTextView != null) {
                    mOverlayTextView.setVisibility(GONE);
                }
                invalidate();
                break;
            }
        }
        // Consuming every event keeps MOVE, UP and CANCEL coming to this view after DOWN.
        return true;
    }

    public MySideIndexBarOnly setOverlayTextView(TextView overlayTextView) {
        this.mOverlayTextView = overlayTextView;
        return this;
    }
    public MySideIndexBarOnly setOnIndexChangedListener(OnIndexTouchedChangedListener onIndexChangedListener) {
        this.mOnIndexChangedListener = onIndexChangedListener;
        return this;
    }

    /**
     * 触摸回调接口
     */
    public interface OnIndexTouchedChangedListener {
        //index位置，indexItem文字
        void onIndexChanged(String indexItem, int index);
    }
}
