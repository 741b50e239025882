/*
 * Holds one mutable flag, isDailyCompleted, with value semantics: two instances are equal exactly
 * when their flags match, and the hash is 1 for true or 0 for false.
 */
package app.media.model;

public final class DailyAppUsage {
    public boolean isDailyCompleted;

    public DailyAppUsage(boolean isDailyCompleted) {
        this.isDailyCompleted = isDailyCompleted;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Because the class is final, this instanceof test keeps equals symmetric.
        if (!(other instanceof DailyAppUsage) ||
                isDailyCompleted != ((DailyAppUsage) other).isDailyCompleted
        ) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return isDailyCompleted ? 1 : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("EBDailyAppUsage(isDailyCompleted=").append(isDailyCompleted).append(")").toString();
    }
}
