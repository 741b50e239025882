/*
 * Turns taps on the media preview screen's buttons into delete, share to WhatsApp, share anywhere,
 * an "already saved" notice, or save, picking the action by the integer kind. Each branch casts
 * target to MediaPreviewActivity and reads its comeFrom string, filePosition and item lists to
 * resolve the current item into act.file or act.uri, which the later calls to showDeleteDialog,
 * FileProvider, StatusSaver and MediaSaver then use. Both share actions pause a playing slider
 * video before handing off. Saving an available status that succeeds posts a StatusDeleted event
 * through EventBus and closes the activity. Most actions behave differently on Android R and
 * later, where available statuses are handled by content URI rather than by file path.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities

import android.os.Build
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R
import app.chat.dialogs.DeleteMediaClickListener
import app.chat.dialogs.PreviewCloseListener
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.fragments.statusPager.PlayStateBroadcastingVideoView
import app.media.model.FileModel
import app.media.model.StatusDeleted
import app.media.storage.MediaSaver
import app.media.storage.StatusSaver
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * kind picks the action (0 to 4); any other value makes onClick do nothing. target is typed Any,
 * but every branch casts it to MediaPreviewActivity, so the listener only works when built with
 * that activity.
 */
class MediaPreviewClickListener(
    private val kind: Int,
    private val target: Any
) : View.OnClickListener {

    /**
     * The clicked view is ignored; everything is read from the activity held in target.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // The cast is outside any try block here, so a target of another type throws
                // ClassCastException out of the click.
                val act = target as MediaPreviewActivity
                // If comeFrom matches none of these strings, act.file keeps whatever it held
                // before, and that file is passed to showDeleteDialog below.
                when (act.comeFrom) {
                    "FROM_DOWNLOADED_STATUS" -> {
                        // Resolves the shown position to a File before the dialog is built; a
                        // filePosition outside imagesList throws IndexOutOfBoundsException.
                        act.file = File(act.imagesList[act.filePosition].absolutePath)
                        // On R and later, downloaded statuses get this custom dialog instead of
                        // showDeleteDialog; the return after it keeps the second dialog from
                        // opening as well.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // Confirmation dialog for the selected file
                            val file = act.file
                            // File and position are captured now, so the delete listener acts on
                            // the item shown when the dialog opened, even if filePosition changes
                            // later.
                            val position = act.filePosition
                            val builder = AlertDialog.Builder(act)
                            val dialogView = act.layoutInflater.inflate(R.layout.dialog, null)
                            val crossIcon: ImageView = dialogView.findViewById(R.id.iv_cross_icon)
                            val btnYes: Button = dialogView.findViewById(R.id.btn_yes)
                            builder.setView(dialogView)
                            val dialog = builder.create()
                            // The dialog is stored on the activity as well as in a local, so it
                            // stays reachable through act after this method returns.
                            act.alertDialog = dialog
                            dialog.show()
                            // The cross closes through PreviewCloseListener and the yes button
                            // deletes through DeleteMediaClickListener; both are attached after
                            // show, on views from the inflated layout.
                            crossIcon.setOnClickListener(PreviewCloseListener(act))
                            btnYes.setOnClickListener(DeleteMediaClickListener(act, file, position))
                            return
                        }
                    }

                    "FROM_AVAILABLE_STATUS" -> {
                        act.file = File(act.imagesList[act.filePosition].absolutePath)
                    }

                    "FROM_MEDIA_FILES" -> {
                        // Media-file items come from imgVidList and use its path field, unlike
                        // statuses, which come from imagesList.
                        act.file = File(act.imgVidList[act.filePosition].path.absolutePath)
                    }

                    "FROM_DELETED_MEDIA" -> {

                    }
                }
                // Reached by every comeFrom value except downloaded statuses on R and later. For
                // FROM_DELETED_MEDIA, act.file is not reassigned, so the file from an earlier
                // action is offered for deletion.
                act.showDeleteDialog(act.file, act.filePosition)
            }
            // Share on WhatsApp
            1 -> {
                // Any failure here (bad index, a null uri hitting !!, a cast error, a FileProvider
                // rejection) is caught and logged at info level, and the share does not happen.
                try {
                    val act = target as MediaPreviewActivity
                    // On R and later, available statuses are shared straight from their stored
                    // content URI. This skips FileProvider and also skips the video pause below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && act.comeFrom == "FROM_AVAILABLE_STATUS") {
                        act.uri = act.imagesList[act.filePosition].uri!!
                        StatusSaver.shareFile(
                            act.findViewById<LinearLayout>(R.id.btn_share).context,
                            act.uri
                        )
                        return
                    }
                    when (act.comeFrom) {
                        "FROM_DOWNLOADED_STATUS" -> {
                            act.file = File(act.imagesList[act.filePosition].absolutePath)
                        }

                        "FROM_AVAILABLE_STATUS" -> {
                            act.file = File(act.imagesList[act.filePosition].absolutePath)
                        }

                        "FROM_MEDIA_FILES" -> {
                            act.file = File(act.imgVidList[act.filePosition].path.absolutePath)
                        }

                        "FROM_DELETED_MEDIA" -> {

                        }
                    }

                    // Wraps act.file in a content URI under the authority packageName +
                    // ".provider". FileProvider throws IllegalArgumentException when the file is
                    // outside the provider's configured paths, and the catch below swallows it.
                    val uri = FileProvider.getUriForFile(
                        act,
                        act.applicationContext.packageName + ".provider",
                        act.file
                    )
                    // Looks up the preview's video view so playback can be stopped before the
                    // share sheet covers the screen.
                    val sliderVideo = act.findViewById<PlayStateBroadcastingVideoView>(R.id.sliderVideo)

                    // If a video is playing, it is paused, the overlay icon is reset to img_play
                    // and the media controller is hidden. An image preview, or a paused video, is
                    // left as it is.
                    if (sliderVideo.isPlaying) {
                        act.findViewById<PlayStateBroadcastingVideoView>(R.id.sliderVideo).pause()
                        Glide.with(act).load(R.drawable.img_play)
                            .into(act.findViewById<ImageView>(R.id.playVideo))

                        // mediaController is nullable; when it is null, nothing is hidden.
                        act.mediaController?.visibility = View.GONE
                    }

                    // The share button's context is the activity's, so the share intent starts
                    // from the activity.
                    StatusSaver.shareToWhatsApp(
                        act.findViewById<LinearLayout>(R.id.btn_share).context,
                        uri
                    )
                } catch (ex: Exception) {
                    Log.i("howExcept", "exception____$ex")
                }
            }
            // Share
            2 -> {
                // Same resolution and video pause as the WhatsApp share, but ends in
                // StatusSaver.shareAnyFile, a general share, instead of a WhatsApp-only one.
                try {
                    val act = target as MediaPreviewActivity
                    // On R and later, available statuses again go out by stored URI through
                    // shareFile, with no pause of a playing video.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && act.comeFrom == "FROM_AVAILABLE_STATUS") {
                        act.uri = act.imagesList[act.filePosition].uri!!
                        StatusSaver.shareFile(
                            act.findViewById<LinearLayout>(R.id.btn_share).context,
                            act.uri
                        )
                        return
                    }
                    when (act.comeFrom) {

                        "FROM_DOWNLOADED_STATUS" -> {
                            act.file = File(act.imagesList[act.filePosition].absolutePath)
                        }

                        "FROM_AVAILABLE_STATUS" -> {
                            act.file = File(act.imagesList[act.filePosition].absolutePath)
                        }

                        "FROM_MEDIA_FILES" -> {
                            act.file = File(act.imgVidList[act.filePosition].path.absolutePath)
                        }

                        "FROM_DELETED_MEDIA" -> {

                        }
                    }

                    // Same FileProvider authority as the WhatsApp branch, so both share paths
                    // accept the same set of files.
                    val uri =
                        FileProvider.getUriForFile(
                            act,
                            act.applicationContext.packageName + ".provider", act.file
                        )

                    val sliderVideo = act.findViewById<PlayStateBroadcastingVideoView>(R.id.sliderVideo)

                    if (sliderVideo.isPlaying) {
                        // Refresh the UI. Change the Pause button to the Play button
                        act.findViewById<PlayStateBroadcastingVideoView>(R.id.sliderVideo).pause()
                        Glide.with(act).load(R.drawable.img_play)
                            .into(act.findViewById<ImageView>(R.id.playVideo))

                        act.mediaController?.visibility = View.GONE
                    }

                    // Hands the FileProvider URI to the general share helper.
                    StatusSaver.shareAnyFile(
                        act.findViewById<LinearLayout>(R.id.btn_share).context,
                        uri
                    )
                } catch (ex: Exception) {
                    Log.i("howExcept", "exception____$ex")
                }
            }
            // Already saved
            3 -> {
                val act = target as MediaPreviewActivity
                // Only shows a fixed toast; nothing is saved or changed.
                Toast.makeText(act, "Already Saved", Toast.LENGTH_SHORT).show()
            }
            // Save
            4 -> {
                // Before R, only available statuses are copied here. Media files and downloaded
                // statuses hand off to handleDownloadResult, and deleted media does nothing.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    val act = target as MediaPreviewActivity
                    when (act.comeFrom) {
                        "FROM_AVAILABLE_STATUS" -> {
                            // Since this branch runs below R, the SDK check is true only on API 29
                            // (Q). There, if MediaSaver.statusFolder exists, the status is copied
                            // from its URI; otherwise it is copied by file path.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && MediaSaver.statusFolder
                                    .exists()
                            ) {
                                act.uri = act.imagesList[act.filePosition].uri!!
                                // The last argument is true only when the name ends with ".mp4"
                                // (case-sensitive): "a.mp4" gives true, while "a.jpg" and "A.MP4"
                                // give false.
                                val isSaved =
                                    if (act.imagesList[act.filePosition].name.endsWith(".mp4")) {
                                        MediaSaver.copyFromUri(
                                            act,
                                            act.uri,
                                            "",
                                            false,
                                            true
                                        )
                                    } else {
                                        MediaSaver.copyFromUri(
                                            act,
                                            act.uri,
                                            "",
                                            false,
                                            false
                                        )
                                    }
                                // A failed copy returns early, so no event is posted and the
                                // preview stays open.
                                if (!isSaved) return
                            } else {
                                act.file =
                                    File(act.imagesList[act.filePosition].absolutePath)
                                // Same ".mp4" test, this time on the file's own name, which also
                                // becomes the saved name.
                                val isSaved = if (act.file.name.endsWith(".mp4")) {
                                    MediaSaver.saveFile(
                                        act,
                                        act.file,
                                        act.file.name,
                                        true
                                    )
                                } else {
                                    MediaSaver.saveFile(
                                        act,
                                        act.file,
                                        act.file.name,
                                        false
                                    )
                                }
                                // As with the URI copy, a failed save stops here before the event
                                // and finish.
                                if (!isSaved) return
                            }
                        }

                        "FROM_MEDIA_FILES" -> {
                            act.file =
                                File(act.imgVidList[act.filePosition].path.absolutePath)
                            // Only sets act.file; handleDownloadResult does the rest, and the
                            // return skips the event below.
                            act.handleDownloadResult()
                            return
                        }

                        "FROM_DOWNLOADED_STATUS" -> {
                            act.file =
                                File(act.imagesList[act.filePosition].absolutePath)
                            act.handleDownloadResult()
                            return
                        }

                        "FROM_DELETED_MEDIA" -> {
                            // Deleted media is not saved from this screen.
                            return
                        }

                        else -> return
                    }
                } else {
                    val act = target as MediaPreviewActivity
                    // R and later: only FROM_AVAILABLE_STATUS falls through to the event and
                    // finish. Every other source returns inside the when.
                    when (act.comeFrom) {

                        "FROM_AVAILABLE_STATUS" -> {
                            // Available statuses are copied only by content URI here; no file-path
                            // fallback is tried.
                            act.uri = act.imagesList[act.filePosition].uri!!
                            val isSaved =
                                if (act.imagesList[act.filePosition].name.endsWith(".mp4")) {
                                    MediaSaver.copyFromUri(
                                        act,
                                        act.uri,
                                        "",
                                        false,
                                        true
                                    )
                                } else {
                                    MediaSaver.copyFromUri(
                                        act,
                                        act.uri,
                                        "",
                                        false,
                                        false
                                    )
                                }
                            // A failed copy returns before the StatusDeleted event.
                            if (!isSaved) return
                        }

                        "FROM_MEDIA_FILES" -> {
                            // The URI, name and path all come from the imagesList entry at
                            // filePosition.
                            act.uri = act.imagesList[act.filePosition].uri!!
                            val fileName =
                                act.imagesList[act.filePosition].name

                            val filePath =
                                act.imagesList[act.filePosition].absolutePath
                            // Images
                            when {
                                // `or` is Kotlin's non-short-circuit boolean or, so all four
                                // case-sensitive suffix checks run. A name with none of these
                                // suffixes and no ".mp4" matches neither arm, and nothing is
                                // copied.
                                fileName.endsWith(".png") or
                                        fileName.endsWith(".jpg") or
                                        fileName.endsWith(".jpeg") or
                                        fileName.endsWith(".webp") -> {
                                    try {
                                        // If statusesDir is missing, the image is copied from its
                                        // file path into hidden chats. Otherwise it is copied from
                                        // act.uriForR, not from the act.uri just set.
                                        if (!StatusSaver.statusesDir.exists()) {
                                            StatusSaver.copyImageToHiddenChats(
                                                filePath,
                                                act
                                            )
                                        } else {
                                            // The !! turns a null path into an exception; the
                                            // catch below prints the stack trace, and the user
                                            // gets no message.
                                            val path = StatusSaver.copyFileAndGetPath(
                                                act,
                                                act.uriForR,
                                                "",
                                                act
                                            )!!
                                            Log.i(
                                                "coping",
                                                "path = $path"
                                            )
                                        }
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                    }
                                }

                                // Videos
                                fileName.endsWith(".mp4") -> {
                                    try {
                                        // Same mapping as for images, with the check inverted: if
                                        // statusesDir exists, copy from act.uriForR; if not, copy
                                        // the video from its path.
                                        if (StatusSaver.statusesDir.exists()) {
                                            val path = StatusSaver.copyFileAndGetPath(
                                                act,
                                                act.uriForR,
                                                "",
                                                act
                                            )!!

                                            Log.d(
                                                "coping",
                                                "path = $path"
                                            )
                                        } else {

                                            StatusSaver.copyVideoToHiddenChats(
                                                filePath,
                                                act
                                            )
                                        }
                                    } catch (e: Exception) {
                                        // Only the exception message is logged; the copy failure
                                        // is not reported to the user.
                                        Log.d("coping", "error = ${e.message}")
                                    }
                                }
                            }
                            // Media files on R and later always return here, whatever the copy
                            // result, so the activity stays open and no event is posted.
                            return
                        }

                        "FROM_DOWNLOADED_STATUS" -> {
                            // Downloaded statuses on R and later only get their URI set; nothing
                            // is copied.
                            act.uri = act.imagesList[act.filePosition].uri!!
                            return
                        }

                        "FROM_DELETED_MEDIA" -> {
                            return
                        }

                        else -> return
                    }
                }
                // A saved available status: its copy in the save folder goes first in the downloaded list
                val saved = File(MediaSaver.getSavePath(target as MediaPreviewActivity) + target.imagesList[target.filePosition].name)
                // Reached only after a successful save of an available status. The saved file's
                // name and path are posted with lastModified, which is 0 if the file is missing.
                // Then the activity finishes. The save path and name are joined with no separator,
                // so the save path must end with one: for example, ".../Saved/" plus "x.jpg" gives
                // ".../Saved/x.jpg".
                EventBus.getDefault().post(StatusDeleted(true, false, target.filePosition, FileModel(saved.name, saved.absolutePath, null, saved.lastModified(), false)))
                (target as MediaPreviewActivity).finish()
            }
        }
    }
}
