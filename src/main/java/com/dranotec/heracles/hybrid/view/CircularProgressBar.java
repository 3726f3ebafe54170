/*
 * Custom view that draws a ring in circleColor and, for progress 1 to 100, a progressColor arc
 * from the top proportional to progress. At progress 0 it instead draws a 10-degree segment that
 * advances 10 degrees per frame, redrawing itself every 40 ms as a spinner. Colors and stroke
 * width come from XML attributes when given, otherwise from the field defaults.
 */
package com.dranotec.heracles.hybrid.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dranotec.heracles.hybrid.R;

public class CircularProgressBar extends View {
    private int circleColor = 0xFFE0E0E0;
    private int progressColor = 0xFF00FF00;
    private int strokeWidth = 20;
    private Paint circlePaint;
    private Paint progressPaint;
    /**
     * Kept within 0 to 100 by setProgress; 0 selects the spinner.
     */
    private int progress = 0; // 进度值
    private float startAngle = 0;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // 设置自定义属性
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CircularProgressBar);
            circleColor = typedArray.getColor(R.styleable.CircularProgressBar_circleColor, 0xFFE0E0E0);
            progressColor = typedArray.getColor(R.styleable.CircularProgressBar_progressColor, 0xFF00FF00);
            strokeWidth = typedArray.getDimensionPixelSize(R.styleable.CircularProgressBar_strokeWidth, 20);
            // A TypedArray must be recycled after reading; the paints are built afterwards so they
            // use the attribute values.
            typedArray.recycle();
        }

        // 初始化画笔
        circlePaint = new Paint();
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(strokeWidth);
        circlePaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        // Inset by half the stroke so the ring stays inside the view; a 200x100 view with stroke
        // 20 gives cx 100, cy 50 and radius 40.
        int radius = Math.min(cx, cy) - strokeWidth / 2;

        // 绘制背景圆
        canvas.drawCircle(cx, cy, radius, circlePaint);

        // 绘制进度圆弧
        if (progress > 0 && progress <= 100) {
            // Starts at -90 degrees, the top, and sweeps clockwise; progress 25 gives a 90-degree
            // sweep.
            canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, -90, progress * 360 / 100.0F, false, progressPaint);
        } else {
            // 动画效果
            canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, startAngle, 10, false, progressPaint);
            // onDraw schedules its own next frame, so the spin continues as long as progress stays
            // 0; one full turn takes 36 frames.
            startAngle += 10;
            // 刷新视图
            postInvalidateDelayed(40);

        }
    }

    // 设置进度值，并刷新视图
    public void setProgress(int progress) {
        // Values outside 0 to 100 reset to 0, which shows the spinner.
        if (progress >= 0 && progress <= 100) {
            this.progress = progress;
        } else {
            this.progress = 0;
        }

        invalidate();
    }
}
