/*
 * Bundles two flags, an item position and a required FileModel, compared by all four fields. The
 * FileModel part uses FileModel's own equals and hashCode, so two instances match only when the
 * nested file data matches as well.
 */
package app.media.model;

import kotlin.jvm.internal.Intrinsics;

public final class StatusDeleted {
    public boolean isAvailableDown;
    public boolean isDownloadedDel;
    public int itemPosition;
    public FileModel fileModel;

    public StatusDeleted(boolean isAvailableDown, boolean isDownloadedDel, int itemPosition, FileModel fileModel) {
        // Only fileModel needs this check; the flags and the position are primitives and cannot be
        // null.
        Intrinsics.checkNotNullParameter(fileModel, "fileModel");
        this.isAvailableDown = isAvailableDown;
        this.isDownloadedDel = isDownloadedDel;
        this.itemPosition = itemPosition;
        this.fileModel = fileModel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StatusDeleted)) return false;
        StatusDeleted statusDeleted = (StatusDeleted) other;
        if (isAvailableDown != statusDeleted.isAvailableDown ||
                isDownloadedDel != statusDeleted.isDownloadedDel ||
                itemPosition != statusDeleted.itemPosition ||
                !Intrinsics.areEqual(fileModel, statusDeleted.fileModel)
        ) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = (isAvailableDown ? 1 : 0) * 31;
        // Example: isAvailableDown true, isDownloadedDel false and position 2 give ((31 + 0) * 31
        // + 2) * 31 = 29853 before the FileModel hash is added.
        result = ((result + (isDownloadedDel ? 1 : 0)) * 31 + itemPosition) * 31;
        return result + (fileModel != null ? fileModel.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("EBStatusDeleted(isAvailableDown=").append(isAvailableDown).append(", isDownloadedDel=")
                .append(isDownloadedDel).append(", itemPosition=").append(itemPosition).append(", fileModel=")
                .append(fileModel).append(")").toString();
    }
}
