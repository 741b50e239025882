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
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean mFitBars;
    private boolean mDrawValueAboveBar;
    private Paint mBarPaint;
    private RectF mBarRect;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mDrawValueAboveBar = true;
        mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarPaint.setStyle(Paint.Style.FILL);
        mBarRect = new RectF();
    }

    public BarData getBarData() {
        return mData;
    }

    /** With fit bars, the x range grows by half a bar on each side so that no bar is cut. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    public boolean isFitBarsEnabled() {
        return mFitBars;
    }

    /** Values are drawn above the bar ends, or else just inside them. */
    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public boolean isDrawValueAboveBarEnabled() {
        return mDrawValueAboveBar;
    }

    @Override
    protected void calcMinMax() {
        if (isEmpty()) {
            return;
        }
        float pad = mFitBars ? mData.getBarWidth() / 2f : 0f;
        mXAxis.calculate(mData.getXMin() - pad, mData.getXMax() + pad);
        // Bars grow from zero, so zero is kept in the value range.
        float yMin = Math.min(0f, mData.getYMin());
        float yMax = Math.max(0f, mData.getYMax());
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);
    }

    private void barBounds(BarEntry entry, float phaseY, RectF out) {
        float halfWidth = mData.getBarWidth() / 2f;
        float top = yToPixel(entry.getY() * phaseY);
        float base = yToPixel(0f);
        out.set(xToPixel(entry.getX() - halfWidth), Math.min(top, base),
                xToPixel(entry.getX() + halfWidth), Math.max(top, base));
    }

    @Override
    protected void drawData(Canvas canvas) {
        float phaseY = mAnimator.getPhaseY();
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            if (!set.isVisible()) {
                continue;
            }
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry entry = set.getEntryForIndex(j);
                barBounds(entry, phaseY, mBarRect);
                mBarPaint.setColor(set.getColor(j));
                canvas.drawRect(mBarRect, mBarPaint);
                if (mLastHighlighted != null && mLastHighlighted.getDataSetIndex() == i
                        && mLastHighlighted.getX() == entry.getX()) {
                    mBarPaint.setColor(Color.argb(120, 0, 0, 0));
                    canvas.drawRect(mBarRect, mBarPaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                drawValues(canvas, set, phaseY);
            }
        }
    }

    private void drawValues(Canvas canvas, IBarDataSet set, float phaseY) {
        mTextPaint.setTextSize(dpToPx(set.getValueTextSize()));
        mTextPaint.setColor(set.getValueTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float gap = dpToPx(4.5f);
        for (int j = 0; j < set.getEntryCount(); j++) {
            BarEntry entry = set.getEntryForIndex(j);
            String text = set.getValueFormatter().getBarLabel(entry);
            if (text == null) {
                continue;
            }
            barBounds(entry, phaseY, mBarRect);
            boolean positive = entry.getY() >= 0f;
            float y;
            if (positive == mDrawValueAboveBar) {
                // Text ends just past the bar's top (or below a negative bar's bottom).
                y = positive ? mBarRect.top - gap - metrics.descent : mBarRect.bottom + gap - metrics.ascent;
            } else {
                // Text sits just inside the bar's end.
                y = positive ? mBarRect.top + gap - metrics.ascent : mBarRect.bottom - gap - metrics.descent;
            }
            canvas.drawText(text, mBarRect.centerX(), y, mTextPaint);
        }
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (isEmpty() || mContentRect.width() <= 0f) {
            return null;
        }
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            if (!set.isVisible()) {
                continue;
            }
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry entry = set.getEntryForIndex(j);
                barBounds(entry, 1f, mBarRect);
                if (x >= mBarRect.left && x <= mBarRect.right) {
                    return new Highlight(entry.getX(), entry.getY(), i);
                }
            }
        }
        return null;
    }
}
