/*
 * Custom view that draws twenty delay values as a line over a thinner line at mid-height.
 * setAverage must come before refreshData, which fills the values around that average and redraws;
 * onDraw draws nothing while the average is zero or less. progress picks how many points are
 * drawn: it starts at 1, so the full line shows, and startAnimation runs it from 0 to 1 over 800
 * ms, redrawing each frame.
 */
package com.belbezo.proxy.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Line chart of delays scattered around an average, under a line at the average.
 * startAnimation draws the line in from the left.
 */
public class DelayChartView extends View {

    private static final int POINTS = 20;

    private final int[] delays = new int[POINTS];
    private final Random random = new Random();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint averagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int average;
    private float progress = 1f;
    private ValueAnimator animator;

    public DelayChartView(Context context) {
        this(context, null);
    }

    public DelayChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(0xFF1E88E5);
        averagePaint.setStrokeWidth(density);
        averagePaint.setColor(0xFFBDBDBD);
    }

    public void setAverage(int average) {
        this.average = average;
    }

    // 在平均值上下随机生成延迟
    public void refreshData() {
        // Integer division: average 100 gives spread 25 and values 75 to 125; below 4 the spread
        // is 0 and every value equals the average; at -4 or less the bound passed to nextInt is
        // not positive and it throws.
        int spread = average / 4;
        for (int i = 0; i < POINTS; i++) {
            delays[i] = average + random.nextInt(2 * spread + 1) - spread;
        }
        invalidate();
    }

    public void startAnimation() {
        if (animator != null) {
            // Cancelled first so two animators never write progress at once.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(800);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops frame updates once the view leaves its window.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (average <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - left - getPaddingRight();
        float height = getHeight() - top - getPaddingBottom();
        // The average sits in the middle: the chart spans 0 to twice the average.
        float averageY = top + height / 2;
        canvas.drawLine(left, averageY, left + width, averageY, averagePaint);
        path.reset();
        // progress 0.5 gives round(9.5) = 10, so points 0 to 10 are drawn.
        int shown = Math.round(progress * (POINTS - 1));
        for (int i = 0; i <= shown; i++) {
            float x = left + width * i / (POINTS - 1);
            // Delay 0 maps to the bottom and twice the average to the top: with average 100 and
            // height 200, delay 125 sits 75 below the top.
            float y = top + height - height * delays[i] / (2f * average);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, linePaint);
    }
}
