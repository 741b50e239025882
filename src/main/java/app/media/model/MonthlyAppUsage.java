/*
 * Holds a single mutable isMonthlyCompleted flag; two instances are equal exactly when their flags
 * match, and the hash is 1 for true and 0 for false.
 */
package app.media.model;

public final class MonthlyAppUsage {
    public boolean isMonthlyCompleted;

    public MonthlyAppUsage(boolean isMonthlyCompleted) {
        this.isMonthlyCompleted = isMonthlyCompleted;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // One condition rejects another type, null and a differing flag alike.
        if (!(other instanceof MonthlyAppUsage) ||
                isMonthlyCompleted
                        != ((MonthlyAppUsage) other).isMonthlyCompleted
        ) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return isMonthlyCompleted ? 1 : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("EBMonthlyAppUsage(isMonthlyCompleted=").append(isMonthlyCompleted).append(")").toString();
    }
}
