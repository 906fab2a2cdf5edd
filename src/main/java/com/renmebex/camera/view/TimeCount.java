/*
 * Counts down by swapping the send button for a resend button that shows the seconds left, then
 * swaps them back when time runs out.
 */
package com.renmebex.camera.view;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

public class TimeCount extends CountDownTimer {
    private Button btnSend; //发送
    private Button btnTick; //重发

    public TimeCount(long millisInFuture, long countDownInterval, Button btnSend, Button btnTick) {
        super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        this.btnSend = btnSend;
        this.btnTick = btnTick;
    }

    @Override
    public void onFinish() {//计时完毕时触发
        btnSend.setVisibility(View.VISIBLE);
        btnTick.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished) {//计时过程显示
        // Only the first tick swaps the buttons; later ticks only refresh the text.
        if (btnSend.getVisibility() == View.VISIBLE){
            btnSend.setVisibility(View.GONE);
            btnTick.setVisibility(View.VISIBLE);
        }

        // Integer division drops the fraction, so 59500 ms shows 59.
        btnTick.setText("重发(" + millisUntilFinished / 1000 + ")");
    }
}
