/*
 * Chart value formatter that prints a number grouped and rounded to a whole value, followed by a
 * short suffix chosen by the unit string given at construction.
 */
package app.media.storage;

import android.util.Log;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public final class DurationValueFormatter extends ValueFormatter {
    /**
     * The pattern has no fraction digits, so 1234.6 becomes "1,235", using half-even rounding and
     * the default locale's grouping symbol.
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("###,##0");
    public String unit;

    public DurationValueFormatter(String unit) {
        this.unit = unit;
    }

    @Override
    public String getFormattedValue(float value) {
        Log.d("__format", "getFormattedValue");
        String unit = this.unit;
        if (unit != null) {
            // The hash test only narrows the choice and the equals call on each branch decides, so
            // any other string falls through to the default.
            int hashCode = unit.hashCode();
            if (hashCode != 2091095) {
                if (hashCode != 68931311) {
                    if (hashCode == 1782884543 && unit.equals("MINUTES")) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(this.decimalFormat.format((double) value));
                        sb.append(" m");
                        return sb.toString();
                    }
                } else if (unit.equals("HOURS")) {
                    // For example, HOURS with 1234.6f gives "1,235 hr".
                    StringBuilder sb = new StringBuilder();
                    sb.append(this.decimalFormat.format((double) value));
                    sb.append(" hr");
                    return sb.toString();
                }
            } else if (unit.equals("DAYS")) {
                StringBuilder sb = new StringBuilder();
                sb.append(this.decimalFormat.format((double) value));
                sb.append(" d");
                return sb.toString();
            }
        }
        // Reached for a null or unrecognised unit, which gets the same " m" suffix as MINUTES:
        // "SECONDS" with 5f yields "5 m".
        StringBuilder sb = new StringBuilder();
        sb.append(this.decimalFormat.format((double) value));
        sb.append(" m");
        return sb.toString();
    }
}
