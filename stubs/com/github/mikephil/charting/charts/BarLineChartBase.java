// Stand-in for MPAndroidChart (com.github.mikephil.charting): a chart with an x axis and a left and right y axis.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

public abstract class BarLineChartBase extends Chart {
    private static final float LABEL_TEXT_SIZE = 10f;
    private static final int GRID_COLOR = 0xFFBDBDBD;

    final YAxis mAxisLeft = new YAxis();
    final YAxis mAxisRight = new YAxis();
    /** Where the values are drawn, inside the axis labels; set on each draw. */
    final RectF mContentRect = new RectF();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStrokeWidth(1f);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** Computes the axis ranges from the data. */
    abstract void calcMinMax();

    /** Draws the data inside mContentRect. */
    abstract void drawData(Canvas canvas);

    /** Pixel position of an x value within the content area. */
    float xToPixel(float x) {
        return mContentRect.left + (x - mXAxis.mAxisMinimum) / mXAxis.mAxisRange * mContentRect.width();
    }

    /** Pixel position of a value of the given y axis within the content area. */
    float yToPixel(YAxis axis, float y) {
        return mContentRect.bottom - (y - axis.mAxisMinimum) / axis.mAxisRange * mContentRect.height();
    }

    @Override
    void drawChart(Canvas canvas) {
        calcMinMax();
        float[] xValues = computeAxisValues(mXAxis);
        float[] leftValues = computeAxisValues(mAxisLeft);
        float[] rightValues = computeAxisValues(mAxisRight);
        computeContentRect(leftValues, rightValues);
        if (mContentRect.width() <= 0f || mContentRect.height() <= 0f) {
            return;
        }

        drawGridLines(canvas, xValues, leftValues, rightValues);

        canvas.save();
        canvas.clipRect(mContentRect);
        drawData(canvas);
        canvas.restore();

        drawAxisLines(canvas);
        drawXLabels(canvas, xValues);
        drawYLabels(canvas, mAxisLeft, leftValues, true);
        drawYLabels(canvas, mAxisRight, rightValues, false);
    }

    private void computeContentRect(float[] leftValues, float[] rightValues) {
        float minOffset = dpToPx(10f);
        float left = Math.max(minOffset, yLabelWidth(mAxisLeft, leftValues));
        float right = Math.max(minOffset, yLabelWidth(mAxisRight, rightValues));
        float top = minOffset;
        float bottom = minOffset;
        if (mXAxis.isEnabled()) {
            mTextPaint.setTextSize(dpToPx(LABEL_TEXT_SIZE));
            Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
            float labelHeight = metrics.descent - metrics.ascent + dpToPx(5f);
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += labelHeight;
            } else {
                top += labelHeight;
            }
        }
        mContentRect.set(getPaddingLeft() + left, getPaddingTop() + top,
                getWidth() - getPaddingRight() - right, getHeight() - getPaddingBottom() - bottom);
    }

    private float yLabelWidth(YAxis axis, float[] values) {
        if (!axis.isEnabled()) {
            return 0f;
        }
        mTextPaint.setTextSize(dpToPx(LABEL_TEXT_SIZE));
        float width = 0f;
        for (float value : values) {
            width = Math.max(width, mTextPaint.measureText(axis.getValueFormatter().getAxisLabel(value, axis)));
        }
        return width + dpToPx(10f);
    }

    private void drawGridLines(Canvas canvas, float[] xValues, float[] leftValues, float[] rightValues) {
        mLinePaint.setColor(GRID_COLOR);
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            for (float value : xValues) {
                float x = xToPixel(value);
                canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mLinePaint);
            }
        }
        drawHorizontalGrid(canvas, mAxisLeft, leftValues);
        drawHorizontalGrid(canvas, mAxisRight, rightValues);
    }

    private void drawHorizontalGrid(Canvas canvas, YAxis axis, float[] values) {
        if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) {
            return;
        }
        for (float value : values) {
            float y = yToPixel(axis, value);
            canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mLinePaint);
        }
    }

    private void drawAxisLines(Canvas canvas) {
        mLinePaint.setColor(Color.GRAY);
        if (mXAxis.isEnabled()) {
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? mContentRect.bottom : mContentRect.top;
            canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mLinePaint);
        }
        if (mAxisLeft.isEnabled()) {
            canvas.drawLine(mContentRect.left, mContentRect.top, mContentRect.left, mContentRect.bottom, mLinePaint);
        }
        if (mAxisRight.isEnabled()) {
            canvas.drawLine(mContentRect.right, mContentRect.top, mContentRect.right, mContentRect.bottom, mLinePaint);
        }
    }

    private void drawXLabels(Canvas canvas, float[] values) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mTextPaint.setTextSize(dpToPx(LABEL_TEXT_SIZE));
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float baseline = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? mContentRect.bottom + dpToPx(4f) - metrics.ascent
                : mContentRect.top - dpToPx(4f) - metrics.descent;
        float lastRight = -Float.MAX_VALUE;
        for (float value : values) {
            String label = mXAxis.getValueFormatter().getAxisLabel(value, mXAxis);
            if (label == null) {
                continue;
            }
            float x = xToPixel(value);
            float half = mTextPaint.measureText(label) / 2f;
            // A label that would run into the one before it is left out.
            if (x - half < lastRight) {
                continue;
            }
            canvas.drawText(label, x, baseline, mTextPaint);
            lastRight = x + half + dpToPx(2f);
        }
    }

    /** Labels stand outside the content area, beside their axis. */
    private void drawYLabels(Canvas canvas, YAxis axis, float[] values, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        mTextPaint.setTextSize(dpToPx(LABEL_TEXT_SIZE));
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = left ? mContentRect.left - dpToPx(5f) : mContentRect.right + dpToPx(5f);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float centerShift = -(metrics.ascent + metrics.descent) / 2f;
        for (float value : values) {
            String label = axis.getValueFormatter().getAxisLabel(value, axis);
            if (label != null) {
                canvas.drawText(label, x, yToPixel(axis, value) + centerShift, mTextPaint);
            }
        }
    }

    /** Label positions of an axis over its current range, a round step apart. */
    private float[] computeAxisValues(AxisBase axis) {
        float min = axis.mAxisMinimum;
        float max = axis.mAxisMaximum;
        double range = Math.abs(max - min);
        int count = axis.getLabelCount();
        if (range <= 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            return new float[0];
        }
        double interval = range / count;
        double magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
        double digit = interval / magnitude;
        interval = (digit < 1.5 ? 1 : digit < 3 ? 2 : digit < 7 ? 5 : 10) * magnitude;
        interval = Math.max(interval, axis.getGranularity());
        double first = Math.ceil(min / interval - 1e-6) * interval;
        double last = Math.floor(max / interval + 1e-6) * interval;
        int n = first > last ? 0 : (int) Math.round((last - first) / interval) + 1;
        n = Math.min(n, 100);
        float[] values = new float[n];
        for (int i = 0; i < n; i++) {
            double value = first + i * interval;
            values[i] = value == 0 ? 0f : (float) value;
        }
        return values;
    }
}
