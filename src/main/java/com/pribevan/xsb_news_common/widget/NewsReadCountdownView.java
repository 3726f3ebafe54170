/*
 * A text view counting down seconds. setCountdownTime sets the start and shows it. startCountdown
 * schedules a tick that lowers the count each second until zero, then shows the done text.
 * Detaching cancels the tick.
 */
package com.pribevan.xsb_news_common.widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

/** Counts the seconds a reader has left to read, one a second, down to "阅读完成". */
public class NewsReadCountdownView extends AppCompatTextView {
    private int seconds;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Decrements before showing, so starting from 3 the view shows 2s, 1s, then the done
            // text.
            seconds--;
            show();
            // The chain stops once the count reaches zero.
            if (seconds > 0) postDelayed(this, 1000);
        }
    };

    public NewsReadCountdownView(Context context) {
        super(context);
    }

    public void setCountdownTime(int seconds) {
        this.seconds = seconds;
        show();
    }

    public void startCountdown() {
        // Clearing first keeps a repeated start from running two ticks at once, which would count
        // down twice as fast.
        removeCallbacks(tick);
        if (seconds > 0) postDelayed(tick, 1000);
    }

    private void show() {
        setText(seconds > 0 ? seconds + "s" : "阅读完成");
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
