/*
 * Swapping the operands puts larger times first, so 2000 sorts before 1000. The subclasses add
 * nothing, so every media list sorts the same way.
 */
package app.media.storage

import app.media.model.MediaFilesModel

/** Newest first, by the file's last-modified time; one per media list. */
open class ImagesComparator : Comparator<MediaFilesModel> {
    override fun compare(first: MediaFilesModel, second: MediaFilesModel) = second.lastModified.compareTo(first.lastModified)
}

class VideosComparator : ImagesComparator()
class VoicesComparator : ImagesComparator()
class VoicesNoRenameComparator : ImagesComparator()
class OtherFilesComparator : ImagesComparator()
