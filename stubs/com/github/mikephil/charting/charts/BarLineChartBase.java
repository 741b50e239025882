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
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    /** Where the values are drawn, inside the axis labels; set on each draw. */
    protected RectF mContentRect;
    protected Paint mLinePaint;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mContentRect = new RectF();
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStrokeWidth(1f);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        mData.notifyDataChanged();
        calcMinMax();
    }

    /** Pixel position of an x value within the content area. */
    protected float xToPixel(float x) {
        return mContentRect.left + (x - mXAxis.mAxisMinimum) / mXAxis.mAxisRange * mContentRect.width();
    }

    /** Pixel position of a y value of the left axis within the content area. */
    protected float yToPixel(float y) {
        return mContentRect.bottom - (y - mAxisLeft.mAxisMinimum) / mAxisLeft.mAxisRange * mContentRect.height();
    }

    /** Draws the data sets inside mContentRect. */
    protected abstract void drawData(Canvas canvas);

    @Override
    protected void drawChart(Canvas canvas) {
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
        float left = minOffset;
        float right = minOffset;
        float top = minOffset;
        float bottom = minOffset;
        left = Math.max(left, yLabelWidth(mAxisLeft, leftValues));
        right = Math.max(right, yLabelWidth(mAxisRight, rightValues));
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float labelHeight = textHeight(mXAxis) + dpToPx(5f);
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
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()
                || axis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            return 0f;
        }
        mTextPaint.setTextSize(dpToPx(axis.getTextSize()));
        float width = 0f;
        for (float value : values) {
            width = Math.max(width, mTextPaint.measureText(axis.getValueFormatter().getAxisLabel(value, axis)));
        }
        return width + dpToPx(10f);
    }

    private float textHeight(AxisBase axis) {
        mTextPaint.setTextSize(dpToPx(axis.getTextSize()));
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    private void drawGridLines(Canvas canvas, float[] xValues, float[] leftValues, float[] rightValues) {
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mLinePaint.setColor(mXAxis.getGridColor());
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
        mLinePaint.setColor(axis.getGridColor());
        for (float value : values) {
            float y = axisValueToPixel(axis, value);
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
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        mTextPaint.setTextSize(dpToPx(mXAxis.getTextSize()));
        mTextPaint.setColor(mXAxis.getTextColor());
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

    private void drawYLabels(Canvas canvas, YAxis axis, float[] values, boolean left) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        mTextPaint.setTextSize(dpToPx(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
        float x;
        if (left) {
            mTextPaint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            x = outside ? mContentRect.left - dpToPx(5f) : mContentRect.left + dpToPx(5f);
        } else {
            mTextPaint.setTextAlign(outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            x = outside ? mContentRect.right + dpToPx(5f) : mContentRect.right - dpToPx(5f);
        }
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float centerShift = -(metrics.ascent + metrics.descent) / 2f;
        for (float value : values) {
            String label = axis.getValueFormatter().getAxisLabel(value, axis);
            if (label != null) {
                canvas.drawText(label, x, axisValueToPixel(axis, value) + centerShift, mTextPaint);
            }
        }
    }

    private float axisValueToPixel(YAxis axis, float value) {
        return mContentRect.bottom - (value - axis.mAxisMinimum) / axis.mAxisRange * mContentRect.height();
    }

    /** Label positions of an axis over its current range, a round step apart. */
    protected float[] computeAxisValues(AxisBase axis) {
        float min = axis.mAxisMinimum;
        float max = axis.mAxisMaximum;
        double range = Math.abs(max - min);
        int count = axis.getLabelCount();
        if (range <= 0 || count <= 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            return new float[0];
        }
        if (axis.isForceLabelsEnabled()) {
            float[] values = new float[count];
            double step = range / (count - 1);
            for (int i = 0; i < count; i++) {
                values[i] = (float) (min + i * step);
            }
            return values;
        }
        double interval = range / count;
        double magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
        double digit = interval / magnitude;
        interval = (digit < 1.5 ? 1 : digit < 3 ? 2 : digit < 7 ? 5 : 10) * magnitude;
        if (axis.isGranularityEnabled() && interval < axis.getGranularity()) {
            interval = axis.getGranularity();
        }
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
