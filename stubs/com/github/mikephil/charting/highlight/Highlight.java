// Stand-in for MPAndroidChart (com.github.mikephil.charting): which value of which data set was selected; taps select none here.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
