// Stand-in for MPAndroidChart (com.github.mikephil.charting): the text drawn in the chart's bottom right corner.
package com.github.mikephil.charting.components;

/**
 * No text can be set in this stub, unlike MPAndroidChart's setText; the chart draws a fixed label.
 */
public class Description extends ComponentBase {
}
