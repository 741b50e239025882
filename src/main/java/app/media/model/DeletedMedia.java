/*
 * Pairs a deleted flag with an item position and compares by both fields, so two instances with
 * the same flag and the same position count as equal in equality checks and hashed collections.
 */
package app.media.model;

public final class DeletedMedia {
    public boolean isDeleted;
    public int itemPosition;

    public DeletedMedia(boolean isDeleted, int itemPosition) {
        this.isDeleted = isDeleted;
        this.itemPosition = itemPosition;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DeletedMedia)) return false;
        DeletedMedia deletedMedia = (DeletedMedia) other;
        if (isDeleted != deletedMedia.isDeleted ||
                itemPosition != deletedMedia.itemPosition
        ) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The flag is weighted by 31 and the position is added: (true, 5) hashes to 36, the same
        // as (false, 36), but equals still tells them apart.
        return (isDeleted ? 1 : 0) * 31 + itemPosition;
    }

    @Override
    public String toString() {
        return new StringBuilder("EBDeletedMedia(isDeleted=").append(isDeleted).append(", itemPosition=")
                .append(itemPosition).append(")").toString();
    }
}
