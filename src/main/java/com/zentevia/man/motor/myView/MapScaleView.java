/*
 * Draws a map scale bar: refreshScaleView derives metres per pixel from the AMap camera zoom and
 * the centre's latitude, picks a round distance from level, and stores its pixel length in
 * lineWidth and its label in text. It then requests layout, where onMeasure sizes the view from
 * lineWidth and rect, and a redraw, where onDraw puts the label above a bar with end ticks. onDraw
 * fills rect with the label's bounds, so onMeasure uses the bounds from the latest draw.
 */
package com.zentevia.man.motor.myView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.AMap;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.VirtualEarthProjection;

public class MapScaleView extends View {

    /**
     * Longest bar in pixels before refreshScaleView moves to a shorter distance.
     */
    private static final int maxWidth = 150;

    private static final float lineOffset = 0.9f;
    private String text = "";
    private Paint linePaint, textPaint;
    private Rect rect;
    private int lineWidth = 40;
    /**
     * Whole pixels per dp, used for the 3 dp tick height.
     */
    private float dp1 = 0;
    private IPoint point;
    /**
     * Set in onMeasure; onDraw places text and bar from it.
     */
    private int viewHeight;
    /**
     * Distance in metres per integer zoom index 0 to 20; (int) zoom indexes it directly, e.g. zoom
     * 10.6 uses 10000 m.
     */
    private final int level[] = {10000000, 5000000, 2000000, 1000000, 500000, 200000, 100000, 50000, 30000, 20000,
            10000, 5000, 2000, 1000, 500, 200, 100, 50, 25, 10, 5 };

    public MapScaleView(Context context) {
        this(context, null);
    }

    public MapScaleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        rect = new Rect(0, 0, 0, 10);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.BLACK);
        linePaint.setStrokeWidth(1.8f);
        linePaint.setStyle(Paint.Style.STROKE);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(27f);
        dp1 = getDp1(context);
        point = new IPoint();
    }

    /**
     * After this, onDraw draws nothing because text is null.
     */
    public void destroy() {
        linePaint = null;
        textPaint = null;
        rect = null;
        text = null;
        point = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (text != null && !text.equals("") && lineWidth != 0) {
            textPaint.getTextBounds(text, 0, text.length(), rect);
            // The bar ends on the bottom row: lineY = startY + height - 5 = viewHeight; e.g.
            // viewHeight 40 and text height 20 give baseline 25 and the bar at y 39.
            int startY = viewHeight - rect.height() + 5;
            // Centres the label over the bar; a label wider than the bar starts at a negative x.
            canvas.drawText(text, (lineWidth - rect.width()) / 2, startY, textPaint);
            int lineY = startY + (rect.height() - 5);
            canvas.drawLine(1, lineY - 3 * dp1, 1, lineY + lineOffset, linePaint);
            canvas.drawLine(1, lineY - 1, lineWidth, lineY - 1, linePaint);
            canvas.drawLine(lineWidth, lineY - 3 * dp1, lineWidth, lineY + lineOffset, linePaint);
        }
    }

    /**
     * 重绘入口
     */
    public void refreshScaleView(AMap aMap) {
        if(aMap==null){
            return;
        }
        try {
            float zoom = aMap.getCameraPosition().zoom;
            aMap.getP20MapCenter(point);
            // The centre is converted from zoom-20 pixels to degrees; mPerPix is then cos(lat) ×
            // 2π × 6378137 / (256 × 2^zoom), about 152.9 m at the equator at zoom 10.
            if (point != null) {
                //获取正中间的经纬度
                DPoint point20 = VirtualEarthProjection.pixelsToLatLong(point.x, point.y, 20);
                /**
                 * 当前纬度和缩放级别下,1像素对应的真实距离,米为单位
                 */
                double mPerPix = (float) (Math.cos(point20.y * Math.PI / 180) * 2 * Math.PI * 6378137 / (Math.pow(2, zoom) * 256));

                /**
                 * lineWidth要展示距离的像素
                 */
                lineWidth = (int) (level[(int) zoom] / (1 * mPerPix));
                String string = formatDistance(level[(int) zoom]);

                /**
                 * 若绘制长度大于最大宽度,zoom+1
                 * 在真实世界等距离的情况下,zoom每加1,绘制的长度为原来的二分之一
                 */
                //zoom不超过19时才继续增加
                while (lineWidth > maxWidth && zoom < 19) {
                    // mPerPix stays fixed, so each step only takes the next smaller level entry;
                    // e.g. latitude 70, zoom 10: mPerPix ≈ 52.3, 10000 m needs 191 px, so 5000 m
                    // at 95 px and "5km" are used.
                    zoom += 1;
                    lineWidth = (int) (level[(int) zoom] / (1 * mPerPix));
                    string = formatDistance(level[(int) zoom]);
                }
                text = string;
                point20.recycle();
                // Width depends on lineWidth, so layout is redone before the redraw.
                requestLayout();
                invalidate();//重新绘制view
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /*******************************************************
     测量控件宽度
     *******************************************************/
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int width = 0;
        switch (widthMode) {
            case MeasureSpec.EXACTLY: // 精确度，如明确指定了dp值或者为FILL_PARENT
                width = widthSpecSize;
                break;
            case MeasureSpec.AT_MOST: // 表示子布局限制在一个最大值内，一般为WARP_CONTENT
                // Wider of bar and last-drawn label plus 2 px, capped by the parent's limit.
                width = Math.max(lineWidth, rect.width()) + 2;
                width = Math.min(width, widthSpecSize);
                break;
            case MeasureSpec.UNSPECIFIED: // 表示子布局想要多大就多大，很少使用
            default:
                width = Math.max(lineWidth, rect.width()) + 2;
                break;
        }
        viewHeight = getHeightSize(heightMeasureSpec);
        setMeasuredDimension(width, viewHeight);
    }

    /*******************************************************
     测量控件高度
     *******************************************************/
    private int getHeightSize(int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = 0;
        switch (heightMode) {
            case MeasureSpec.EXACTLY: // 精确度，如明确指定了dp值或者为FILL_PARENT
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;
            case MeasureSpec.AT_MOST: // 表示子布局限制在一个最大值内，一般为WARP_CONTENT
                //height为文字高 + 线宽 + 提前设定好的像素
                height = (int) (rect.height() + 5 + 3 * dp1 + lineOffset);
                break;
            // Same minimum as AT_MOST, raised to the spec size if larger; e.g. text height 20 and
            // dp1 3 give 34 px.
            case MeasureSpec.UNSPECIFIED:
                //加上offset,为留给线宽的地方
                height = Math.max((int) (rect.height() + 5 + 3 * dp1 + lineOffset), MeasureSpec.getSize(heightMeasureSpec));
                break;
            // Unknown modes give height 0.
            default:
                break;
        }
        return height;
    }

    public static String formatDistance(int dis) {
        String distance;
        // Distances of 1000 m and up are shown in whole km, truncated: 2000 gives "2km", 500 gives
        // "500m".
        if (dis < 1000) {
            distance = dis + "m";
        } else {
            distance = dis / 1000 + "km";
        }
        return distance;
    }

    /**
     * Rounds density to the nearest whole pixel count, e.g. density 2.75 gives 3.
     */
    public static int getDp1(Context context) {
        //1dp = 1 * getResources().getDisplayMetrics().density + 0.5f
        return (int) (1 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
