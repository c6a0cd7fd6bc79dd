/*
 * Clickable text view that counts down whole seconds. start reports the current count, disables
 * the view and posts a task that decrements and reports the count each second. When the count
 * reaches zero the view is re-enabled and onFinish is called. The Handler belongs to the thread
 * that built the view, so ticks run there.
 */
package com.galvinia.mobile.comm.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 等待控件
 */
public class CountDownButton extends AppCompatTextView {

    private Handler handler = new Handler();
    private int countDownTime;
    private CountDownTask ticker;
    private CountDownCallback callBack;

    private boolean counting;

    public CountDownButton(Context context) {
        super(context);
        this.setClickable(true);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setClickable(true);
    }

    private class CountDownTask implements Runnable {

        @Override
        public void run() {
            // Example with a count of 3: start reports 3, then ticks report 2 and 1, and the third
            // tick reaches 0 and finishes. The field is left at 0, so setCountDownTime must run
            // again before the next start.
            countDownTime--;
            if (countDownTime <= 0) {
                stop();
                if (callBack != null) {
                    callBack.onFinish();
                }
            } else {
                if (callBack != null) {
                    callBack.onTick(countDownTime);
                }
                // Removing first leaves at most one pending copy of this task.
                handler.removeCallbacks(this);
                handler.postDelayed(this, 1000);
            }
        }
    }

    public void start() {
        // A second start during a countdown is ignored.
        if (counting) {
            return;
        }
        counting = true;
        if (callBack != null) {
            callBack.onTick(countDownTime);
        }

        setEnabled(false);
        if (ticker != null) {
            handler.removeCallbacks(ticker);
            ticker = null;
        }

        ticker = new CountDownTask();
        handler.postDelayed(ticker, 1000);
    }

    public void stop() {
        counting = false;
        if (ticker != null) {
            // The view is re-enabled only if start had posted a task.
            setEnabled(true);
            handler.removeCallbacks(ticker);
            ticker = null;
        }
    }

    public int getCountDownTime() {
        return countDownTime;
    }

    public void setCallBack(CountDownCallback callBack) {
        this.callBack = callBack;
    }

    public interface CountDownCallback {
        public void onFinish();

        public void onTick(int time);
    }

    public void setCountDownTime(int countDownTime) {
        this.countDownTime = countDownTime;
    }
}
