// Stand-in for MPAndroidChart (com.github.mikephil.charting): a chart that draws the entries of its BarData as bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.text.DecimalFormat;

public class BarChart extends BarLineChartBase {
    /** Bar width in x units: 1 would make neighbouring bars at x and x + 1 touch. */
    private static final float BAR_WIDTH = 0.85f;
    private static final int BAR_COLOR = Color.rgb(140, 234, 255);

    private BarData mData;
    private boolean mDrawValueAboveBar = true;
    private final DecimalFormat mValueFormat = new DecimalFormat("###,###,##0.0");
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBarRect = new RectF();

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBarPaint.setColor(BAR_COLOR);
    }

    /** Shows the given data; the chart keeps it and reads its entries on each draw. */
    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    public BarData getData() {
        return mData;
    }

    /** To be called after the entries changed; the chart draws them again. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Each bar's value is drawn above the bar's end, or else just inside it. */
    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    @Override
    boolean hasData() {
        if (mData == null) {
            return false;
        }
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            if (mData.getDataSetByIndex(i).getEntryCount() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    void calcMinMax() {
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        // Bars grow from zero, so zero is kept in the value range.
        float yMin = 0f;
        float yMax = 0f;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry entry = set.getEntryForIndex(j);
                xMin = Math.min(xMin, entry.getX());
                xMax = Math.max(xMax, entry.getX());
                yMin = Math.min(yMin, entry.getY());
                yMax = Math.max(yMax, entry.getY());
            }
        }
        mXAxis.calculate(xMin, xMax);
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);
    }

    @Override
    void drawData(Canvas canvas) {
        mTextPaint.setTextSize(dpToPx(9f));
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float gap = dpToPx(4.5f);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry entry = set.getEntryForIndex(j);
                float top = yToPixel(mAxisLeft, entry.getY() * mPhaseY);
                float base = yToPixel(mAxisLeft, 0f);
                mBarRect.set(xToPixel(entry.getX() - BAR_WIDTH / 2f), Math.min(top, base),
                        xToPixel(entry.getX() + BAR_WIDTH / 2f), Math.max(top, base));
                canvas.drawRect(mBarRect, mBarPaint);

                boolean positive = entry.getY() >= 0f;
                float y;
                if (positive == mDrawValueAboveBar) {
                    // Text ends just past the bar's top (or below a negative bar's bottom).
                    y = positive ? mBarRect.top - gap - metrics.descent : mBarRect.bottom + gap - metrics.ascent;
                } else {
                    // Text sits just inside the bar's end.
                    y = positive ? mBarRect.top + gap - metrics.ascent : mBarRect.bottom - gap - metrics.descent;
                }
                canvas.drawText(mValueFormat.format(entry.getY()), mBarRect.centerX(), y, mTextPaint);
            }
        }
    }
}
