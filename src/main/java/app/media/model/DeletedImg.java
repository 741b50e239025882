/*
 * Wraps a single mutable isCompleted flag with value-based equality: two instances are equal when
 * their flags match, and the hash is 1 for true and 0 for false.
 */
package app.media.model;

public final class DeletedImg {
    public boolean isCompleted;

    public DeletedImg(boolean isCompleted) {
        this.isCompleted = isCompleted;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(other instanceof DeletedImg)) return false;
        if (isCompleted != ((DeletedImg) other).isCompleted) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return isCompleted ? 1 : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("EBDeletedImg(isCompleted=").append(isCompleted).append(")").toString();
    }
}
