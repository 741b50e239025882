/*
 * Stateless comparator that orders DeletedMediaModel items by lastModified, largest value first.
 */
package app.media.storage;

import app.media.model.DeletedMediaModel;

import java.util.Comparator;

public final class FileDateComparator<T> implements Comparator {
    public static final FileDateComparator INSTANCE = new FileDateComparator();

    // Newest first
    @Override
    public int compare(Object first, Object second) {
        DeletedMediaModel deletedMediaModel = (DeletedMediaModel) first;
        DeletedMediaModel deletedMediaModel2 = (DeletedMediaModel) second;
        // A three-way compare followed by negation: 200 against 100 gives 1, returned as -1, so
        // the 200 item sorts first. Equal values give 0, and any other element type fails on the
        // cast.
        int cmp = (deletedMediaModel.lastModified > deletedMediaModel2.lastModified ? 1 : (deletedMediaModel.lastModified == deletedMediaModel2.lastModified ? 0 : -1));
        return -(cmp < 0 ? -1 : cmp == 0 ? 0 : 1);
    }
}
