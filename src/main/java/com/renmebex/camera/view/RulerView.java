/*
 * Draws a white horizontal scale bar of mLength pixels centred on the screen width, with end
 * ticks, evenly spaced inner ticks and a label giving the number of divisions. setLength stores a
 * new length and requests a redraw; onDraw derives the positions, division count and label from it
 * on each pass. When a dimension is not fixed by the parent, the view measures 75 px in it.
 */
package com.renmebex.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.renmebex.camera.utils.DisplayUtil;

public class RulerView extends View {

    final String TAG = "ruler_view";

    /**
     * Target spacing in pixels between ticks; the real spacing is adjusted so the bar divides into
     * whole parts.
     */
    public static final float UNIT_GRID = 60;

    String mText = "3gird/mm";

    Paint mPaint;

    Paint mLinePaint;

    int mScreenWidth;

    /**
     * Bar length in pixels used until setLength is called.
     */
    float mLength = 610;

    public RulerView(Context context) {
        super(context);
        init();
    }

    public RulerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RulerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public void setLength(float length) {
        Log.i(TAG, "setLength=====length:" + length);
        mLength = length;
        postInvalidate();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(10);
        mPaint.setTextSize(DisplayUtil.sp2px(14));

        mScreenWidth = DisplayUtil.getScreenWidth();

        mLinePaint = new Paint();
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2f);
    }


    PointF aPointF = new PointF();
    PointF bPointF = new PointF();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Centred on the screen width from DisplayUtil, not on the view's own width; the bar sits
        // at four fifths of the view height using integer division, e.g. height 75 gives y 60.
        aPointF.x = mScreenWidth / 2 - mLength / 2f;
        aPointF.y = getMeasuredHeight() * 4 / 5;

        bPointF.x = mScreenWidth / 2 + mLength / 2f;
        bPointF.y = getMeasuredHeight() * 4 / 5;

        canvas.drawLine(aPointF.x, aPointF.y, bPointF.x, bPointF.y, mLinePaint);

        // End ticks rise 10 px above the bar.
        canvas.drawLine(aPointF.x, aPointF.y - 10, aPointF.x, aPointF.y, mLinePaint);
        canvas.drawLine(bPointF.x, bPointF.y - 10, bPointF.x, bPointF.y, mLinePaint);

        // t becomes mLength / UNIT_GRID rounded half up; with the default 610, 610 / 60 is about
        // 10.17, so t is 10, tmpUnit is 61 and nine inner ticks are drawn.
        float dif = mLength / UNIT_GRID - (int) (mLength / UNIT_GRID);

        int t = (int) (mLength / UNIT_GRID);
        if (dif >= 0.5f) {
            t = t + 1;
        }
        // If mLength is under 30, t is 0, float division gives an infinite tmpUnit and the loop
        // below draws no ticks.
        float tmpUnit = mLength / t;

        Log.i(TAG, "dif========小数：" + dif + ";整数:" + t + ";tmpUnit:" + tmpUnit);

        for (int i = 1; i < t; i++) {
            float x = aPointF.x + i * tmpUnit;
            canvas.drawLine(x, getMeasuredHeight() * 4 / 5 - 10, x, getMeasuredHeight() * 4 / 5, mLinePaint);
        }
        mText = t + "gird/mm";
        // The label is drawn 100 px left of screen centre, at two fifths of the view height.
        canvas.drawText(mText, mScreenWidth / 2 - 100, getMeasuredHeight() * 2 / 5, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    /**
     * EXACTLY takes the parent's size, AT_MOST caps 75 at the offered size, and UNSPECIFIED gives
     * 75.
     */
    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int result;
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(75, specSize);
        } else result = 75;

        return result;
    }

    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int result;
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(75, specSize);
        } else result = 75;

        return result;
    }

}
