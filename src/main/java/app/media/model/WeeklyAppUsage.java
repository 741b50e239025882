/*
 * Holds one mutable isWeeklyCompleted flag with value semantics: two instances are equal when
 * their flags agree, and the hash is 1 for true and 0 for false.
 */
package app.media.model;

public final class WeeklyAppUsage {
    public boolean isWeeklyCompleted;

    public WeeklyAppUsage(boolean isWeeklyCompleted) {
        this.isWeeklyCompleted = isWeeklyCompleted;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // A single condition returns false for another type, for null or for a differing flag;
        // because the class is final, equals stays symmetric.
        if (!(other instanceof WeeklyAppUsage) ||
                isWeeklyCompleted !=
                        ((WeeklyAppUsage) other)
                                .isWeeklyCompleted
        ) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return isWeeklyCompleted ? 1 : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("EBWeeklyAppUsage(isWeeklyCompleted=").append(isWeeklyCompleted).append(")").toString();
    }
}
