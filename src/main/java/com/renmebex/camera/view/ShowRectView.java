/*
 * Overlay that outlines a given rectangle in red and hides it 2 s after the latest postDraw call.
 * postDraw sets mNeedDraw and mRect, onDraw reads them, and a Handler clears the flag later.
 */
package com.renmebex.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class ShowRectView extends View {

    private Paint mPaint;

    private boolean mNeedDraw = false;

    private Rect mRect;

    private Handler mHandler;

    public ShowRectView(Context context) {
        super(context);
        init();
    }

    public ShowRectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShowRectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        // Bound to the looper of the thread that creates the view, so the hide runnable runs
        // there.
        mHandler = new Handler();

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.RED);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Log.d("ondraw", "ondraw===:");

        if (mNeedDraw && mRect != null) {
            canvas.drawRect(mRect, mPaint);
        }

    }

    /**
     * Null rectangles are ignored and leave any current outline in place; the rectangle is kept by
     * reference, so later changes by the caller show on the next draw.
     */
    public void postDraw(Rect rect) {
        if (rect == null) {
            return;
        }
        mNeedDraw = true;
        mRect = rect;
        postInvalidate();

        // Drops any pending hide, so each new rectangle stays visible for a full 2000 ms.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mNeedDraw = false;
                postInvalidate();
            }
        }, 2000);

    }
}
