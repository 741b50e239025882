// Stand-in for MPAndroidChart (com.github.mikephil.charting): the base view of all charts.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart extends ViewGroup {
    private static final String NO_DATA_TEXT = "No chart data available.";
    private static final String DESCRIPTION_TEXT = "Description Label";

    final XAxis mXAxis = new XAxis();
    private final Description mDescription = new Description();
    final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** How far the values have grown, from 0 to 1; animateY runs it up. */
    float mPhaseY = 1f;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Description getDescription() {
        return mDescription;
    }

    /** Grows the values from the bottom over the given time. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (Float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        mPhaseY = 0f;
        animator.start();
    }

    /** Taps select nothing in this stand-in: the app's listeners do nothing on a selection. */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    }

    /** Whether there are entries to draw. */
    abstract boolean hasData();

    /** Draws axes and values; only called when there is data. */
    abstract void drawChart(Canvas canvas);

    float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    /**
     * Child views are not laid out in this stub, unlike MPAndroidChart, which lays each child over
     * the chart's whole bounds.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(dpToPx(12f));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        drawChart(canvas);
        if (mDescription.isEnabled()) {
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setTextSize(dpToPx(8f));
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(DESCRIPTION_TEXT, getWidth() - getPaddingRight() - dpToPx(5f),
                    getHeight() - getPaddingBottom() - dpToPx(5f), mTextPaint);
        }
    }
}
