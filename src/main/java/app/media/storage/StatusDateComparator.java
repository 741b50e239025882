/*
 * Stateless comparator that sorts FileModel items by lastModified in descending order, shared
 * through INSTANCE.
 */
package app.media.storage;

import app.media.model.FileModel;

import java.util.Comparator;

public final class StatusDateComparator<T> implements Comparator {
    public static final StatusDateComparator INSTANCE = new StatusDateComparator();

    // Newest first
    @Override
    public int compare(Object first, Object second) {
        FileModel fileModel = (FileModel) first;
        FileModel fileModel2 = (FileModel) second;
        // For example, 500 against 700 gives -1, negated to 1, so the 700 item comes first. Any
        // element that is not a FileModel fails on the cast.
        int cmp = (fileModel.lastModified > fileModel2.lastModified ? 1 : (fileModel.lastModified == fileModel2.lastModified ? 0 : -1));
        return -(cmp < 0 ? -1 : cmp == 0 ? 0 : 1);
    }
}
