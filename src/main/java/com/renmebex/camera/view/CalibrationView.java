/*
 * Lets the user tap two points and animates a dashed red line growing from the first toward the
 * second, and reports the straight distance between them in pixels. onTouchEvent records the first
 * point, then the second, and at the second starts a Timer whose task moves mTempPoint a tenth of
 * the way per 100 ms tick and requests a redraw; onDraw renders both dots and the line up to
 * mTempPoint. The points, mTempPoint and mCount are shared between the UI thread and the timer
 * thread. reset clears all state and stops the timer; release only stops the timer.
 */
package com.renmebex.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Des:测距显示界面
 */
public class CalibrationView extends View {

    static final String TAG = "ruler_view";

    PointF mFirstPoint = null;

    PointF mSecondPoint = null;

    /**
     * End of the animated line segment; written by the timer task and read by onDraw, null until
     * the first tick.
     */
    PointF mTempPoint = null;

    Paint mPointPaint;

    Paint mLinePaint;

    Timer mTimer;

    TimerTask mTimerTask;

    public CalibrationView(Context context) {
        super(context);
        init();
    }

    public CalibrationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CalibrationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void release() {
        resetTimer();
    }

    private void init() {
        mPointPaint = new Paint();
        mPointPaint.setColor(Color.RED);
        mPointPaint.setStrokeWidth(10);

        mLinePaint = new Paint();
        mLinePaint.setColor(Color.RED);
        mLinePaint.setStrokeWidth(3);
        mLinePaint.setStyle(Paint.Style.STROKE);
        // Dash pattern of 8 px drawn, 10 px gap, repeated along the line.
        PathEffect effect = new DashPathEffect(new float[]{8, 10, 8, 10}, 0);
        mLinePaint.setPathEffect(effect);
    }

    private void resetTimer() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Tick count of the running animation; only reset sets it back to zero, so the next pair of
     * points starts animating from the first point again.
     */
    int mCount = 0;

    private void startTimer() {

        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                //取一次两点：主线程的 reset() 同时清空它们也不影响这一次
                PointF mFirstPoint = CalibrationView.this.mFirstPoint, mSecondPoint = CalibrationView.this.mSecondPoint;
                if (mFirstPoint == null || mSecondPoint == null) {
                    return;
                }
                // The gap is split into ten equal steps; e.g. first (100,100) and second (200,50)
                // give stepX 10 and stepY 5, so at mCount 3 the temp point is (130,85).
                float stepX = Math.abs(mSecondPoint.x - mFirstPoint.x) / 10f;
                float stepY = Math.abs(mSecondPoint.y - mFirstPoint.y) / 10f;

                mTempPoint = new PointF();


                if (mSecondPoint.x > mFirstPoint.x) {
                    mTempPoint.x = mFirstPoint.x + stepX * mCount;
                    // Clamped so from the tenth tick on the line stays at the second point; the
                    // task keeps running and redrawing until reset or release cancels it.
                    if (mTempPoint.x >= mSecondPoint.x) {
                        mTempPoint.x = mSecondPoint.x;
                    }
                } else {
                    //左
                    mTempPoint.x = mFirstPoint.x - stepX * mCount;
                    if (mTempPoint.x <= mSecondPoint.x) {
                        mTempPoint.x = mSecondPoint.x;
                    }
                }

                if (mSecondPoint.y > mFirstPoint.y) {
                    mTempPoint.y = mFirstPoint.y + stepY * mCount;
                    if (mTempPoint.y >= mSecondPoint.y) {
                        mTempPoint.y = mSecondPoint.y;
                    }
                } else {

                    mTempPoint.y = mFirstPoint.y - stepY * mCount;
                    if (mTempPoint.y <= mSecondPoint.y) {
                        mTempPoint.y = mSecondPoint.y;
                    }
                }

                // postInvalidate is used because this runs on the timer thread, not the UI thread.
                postInvalidate();

                mCount++;
            }
        };
        // The first tick runs at once, then one every 100 ms.
        mTimer.schedule(mTimerTask, 0, 100);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mFirstPoint != null) {
            canvas.drawCircle(mFirstPoint.x, mFirstPoint.y, 10, mPointPaint);
        }
        if (mSecondPoint != null) {
            canvas.drawCircle(mSecondPoint.x, mSecondPoint.y, 10, mPointPaint);
        }

        // The line appears only once the timer has produced a temp point.
        if (mFirstPoint != null && mTempPoint != null) {
            Path path = new Path();
            path.moveTo(mFirstPoint.x, mFirstPoint.y);
            path.lineTo(mTempPoint.x, mTempPoint.y);
            canvas.drawPath(path, mLinePaint);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Any event reaching here counts, whatever its action; once both points are set, further
        // touches only trigger a redraw.
        if (mFirstPoint == null) {
            mFirstPoint = new PointF(event.getX(), event.getY());
        } else if (mSecondPoint == null) {
            mSecondPoint = new PointF(event.getX(), event.getY());
            startTimer();
        }

        postInvalidate();

        // Unless the view is clickable, this returns false on a down event, so the rest of that
        // gesture is not delivered and each tap adds at most one point.
        return super.onTouchEvent(event);
    }

    public void reset() {
        // Logs the distance before the points are cleared, since it would be 0 afterwards.
        Log.d(TAG, "getDistance====d:" + getDistance());
        resetTimer();

        mFirstPoint = null;
        mSecondPoint = null;
        mTempPoint = null;
        mCount = 0;
        postInvalidate();
    }

    /**
     * Euclidean distance in pixels, 0 while either point is missing; for (100,100) and (200,50) it
     * is sqrt(10000 + 2500), about 111.8.
     */
    public double getDistance() {
        if (mFirstPoint == null || mSecondPoint == null) {
            return 0;
        }
        return Math.sqrt((mFirstPoint.x - mSecondPoint.x) * (mFirstPoint.x - mSecondPoint.x) + (mFirstPoint.y - mSecondPoint.y) * (mFirstPoint.y - mSecondPoint.y));
    }

}
