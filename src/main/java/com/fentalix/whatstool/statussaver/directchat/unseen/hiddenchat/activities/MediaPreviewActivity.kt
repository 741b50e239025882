/*
 * Shows one image or video full screen, picked elsewhere in the app, with delete, share and save
 * buttons that are shown or hidden according to where the item came from. onCreate reads the
 * origin, a path, a list position and a video flag from the intent. It then calls showPreview,
 * which runs one of four preview methods, and after that setupButtons. Three of those methods take
 * a shared static list, index it with filePosition and draw the item, with Glide for images or
 * startSliderVideo for videos. The fourth uses filePath alone. The order matters: setupButtons
 * reads imagesList[filePosition], which only showAvailablePreview fills for that origin. The File
 * held in file and the dialog in deleteDialogue are shared with the companion's
 * handleDownloadResult and showDeleteDialog.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities

import android.content.ContentUris
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.RelativeLayout
import android.widget.Toast
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.documentfile.provider.DocumentFile
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.fragments.statusPager.PlayStateBroadcastingVideoView
import app.chat.dialogs.DeleteFileClickListener
import app.chat.dialogs.PreviewDismissListener
import app.media.gallery.ImagesFragment
import app.media.gallery.VideoFragment
import app.media.model.FileModel
import app.media.model.MediaFilesModel
import app.media.model.StatusDeleted
import app.media.storage.MediaSaver
import app.media.storage.StatusRepository
import app.media.storage.StatusSaver
import org.greenrobot.eventbus.EventBus
import java.io.File
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.MediaPreviewClickListener as PreviewButtonListener
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.PlayPauseClickListener as PreviewPlayPauseListener
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.VideoCompletionListener as PreviewCompletionListener
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.VideoTouchListener as PreviewTouchListener

class MediaPreviewActivity : AppCompatActivity() {
    @JvmField var comeFrom: String? = null
    /**
     * Read only by the deleted layout and by the share action for origins other than downloaded
     * statuses and media files.
     */
    private var filePath: String? = null
    /**
     * Must be a valid index into the list that comeFrom selects. If the extra is missing it stays
     * -1, and any list preview that indexes with it throws.
     */
    var filePosition = -1
    lateinit var imagesList: ArrayList<FileModel>
    lateinit var imgVidList: ArrayList<MediaFilesModel>
    /**
     * Each list preview creates a new controller before startSliderVideo, which dereferences it
     * with !!. playVideoUri replaces it as well.
     */
    var mediaController: MediaController? = null
    /**
     * When true, the media files origin indexes VideoFragment.allVideos. Otherwise it indexes
     * ImagesFragment.allImages.
     */
    private var fromVideo  = false

    /**
     * Set only by showDeleteDialog, so onDestroy checks isInitialized before touching it.
     */
    lateinit var deleteDialogue:AlertDialog
    lateinit var uriForR: Uri
    lateinit var uri: Uri
    /**
     * The File that the delete and save actions act on. It is assigned in showDeletedPreview (only
     * when filePath is set), in showDownloadedPreview and by the save action. Reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var file: File
    // The names the listeners use for the list, the delete dialog and the companion's steps
    fun getMediaList() = imagesList
    fun getDialog() = deleteDialogue
    /**
     * Reads and writes go straight to deleteDialogue, so reading this before any dialog has been
     * shown throws like the lateinit field.
     */
    var alertDialog: AlertDialog
        get() = deleteDialogue
        set(value) { deleteDialogue = value }
    /**
     * Both wrappers forward to the companion functions with this activity as the target.
     */
    fun showDeleteDialog(file: File, filePosition: Int) = showDeleteDialog(this, file, filePosition)
    fun handleDownloadResult() = handleDownloadResult(this)
    /**
     * The action bar is set up with !!, so the activity's theme must provide a support action bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        supportActionBar!!.title = getString(R.string.app_name)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.elevation = 0f
        super.onCreate(savedInstanceState)
        setContentView(R.layout.media_preview)

        // All four extras are read in one try, so one failed read skips the rest. For example, if
        // KEY_FILE_PATH is absent, the String cast of null throws, filePosition stays -1 and
        // fromVideo stays false.
        try {
            comeFrom = intent.getSerializableExtra("KEY_COME_FROM") as String
            filePath = intent.getSerializableExtra("KEY_FILE_PATH") as String
            filePosition = intent.getSerializableExtra("KEY_FILE_POSITION") as Int
            fromVideo = intent.getBooleanExtra("isFromVideo",false)
        } catch (e: Exception) {
            Log.d("downTest", "Error : ${e.message}")
        }
        // Both lateinit lists get empty instances here because the preview methods call clear() on
        // them before swapping in a shared list.
        imagesList = ArrayList()
        imgVidList = ArrayList()
        // showPreview must run first, since setupButtons reads the list entry that the preview
        // selected.
        showPreview()
        setupButtons()
    }

    private fun setupButtons() {
        findViewById<LinearLayout>(R.id.btn_delete).setOnClickListener(PreviewButtonListener(DELETE_STATUS, this))
        findViewById<LinearLayout>(R.id.btn_repost).setOnClickListener(PreviewButtonListener(REPOST_STATUS, this))
        findViewById<LinearLayout>(R.id.btn_share).setOnClickListener(PreviewButtonListener(SHARE_STATUS, this))
        findViewById<LinearLayout>(R.id.btn_saved).setOnClickListener(
            PreviewButtonListener(
                SAVED_STATUS, this
            )
        )
        findViewById<LinearLayout>(R.id.btn_save).setOnClickListener(PreviewButtonListener(SAVE_STATUS, this))
        // Only available statuses get the saved/not-saved toggle. The other origins already set
        // both buttons in their own preview method.
        if (comeFrom == "FROM_AVAILABLE_STATUS") {
            // Whether this status has already been saved to the app's folder
            val isSaved = kotlin.run {
                val name = imagesList[filePosition].name
                if (name!!.endsWith(".mp4")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (MediaSaver.statusFolder.exists()) {
                            // A non-null uri means a matching row was found, so the status counts
                            // as saved.
                            mediaStoreUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ".mp4",true) != null
                        } else {
                            legacyFileExists()
                        }
                    } else {
                        legacyFileExists()
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (MediaSaver.statusFolder.exists()) {
                        mediaStoreUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ".jpg",false) != null
                    } else {
                        legacyFileExists()
                    }
                } else {
                    legacyFileExists()
                }
            }
            if (isSaved) {
                findViewById<LinearLayout>(R.id.btn_save).visibility = View.GONE
                findViewById<LinearLayout>(R.id.btn_saved).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.btn_save).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.btn_saved).visibility = View.GONE
            }
        }
    }

    /**
     * Checks for a file with the entry's name in MediaSaver.getSavePath. Wrapping the path in File
     * normalises away a trailing separator, so "/x/saved/" becomes "/x/saved" before "/" and the
     * name are appended.
     */
    private fun legacyFileExists(): Boolean {
        return File(
            File(
                MediaSaver.getSavePath(this)
            ).toString() + File.separator + imagesList[filePosition].name
        ).exists()
    }

    // Finds the saved copy of the current status in MediaStore by its title
    private fun mediaStoreUri(uri: Uri, extension: String,logs:Boolean): Uri? {
        // The last matching row seen is kept, because the loop does not stop at the first match.
        var foundUri: Uri? = null
        val name = imagesList[filePosition].name
        if (logs){
            Log.d("contentTesting", "fileName : $name")
        }

        // These are the shared MediaColumns names, so they are valid for the video collection too.
        // RELATIVE_PATH exists only from API 29, and the callers query only on API 29 and above.
        val projection = arrayOf(
            MediaStore.Images.Media.RELATIVE_PATH,
            MediaStore.Images.Media.TITLE,
            MediaStore.Images.Media._ID
        )
        // The LIKE pattern matches any relative path that contains the DCIM/HiddenChatStatuses
        // folder, including its subfolders.
        val selection: String = MediaStore.Images.Media.RELATIVE_PATH + " like ? "
        val selectionArgs = arrayOf<String>(
            "%" + "DCIM/HiddenChatStatuses" + "/%"
        )

        val cursor: Cursor? =
            this.contentResolver.query(uri, projection, selection, selectionArgs, null)
        if (cursor != null) {
            val idColumn: Int =
                cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            while (cursor.moveToNext()) {
                // Indexes 0 and 1 follow the projection order: RELATIVE_PATH, then TITLE.
                val relativePath = cursor.getString(0)
                val title = cursor.getString(1)
                val id = cursor.getLong(idColumn)
                if (logs){
                    Log.d("contentTesting", "name : $title$extension")
                }

                // A title that already contains the extension must equal the name. Otherwise the
                // extension is appended first. For example, name "abc.jpg" matches a title of
                // "abc.jpg" directly, or a title of "abc" once ".jpg" is appended.
                if (if (title.contains(extension)) name == title else name == title + extension) {
                    foundUri = ContentUris.withAppendedId(uri, id)
                }
            }
            // The cursor is closed only on the normal path; an exception inside the loop would
            // leave it open.
            cursor.close()
        } else {
            Log.d("contentTesting", "Cursor null")
        }
        if (foundUri != null) {
            return foundUri
        }
        return null
    }

    private fun showPreview() {
        // Each branch also chooses the background and which of deletedPrevRel or layoutContent is
        // visible.
        when (comeFrom) {
            "FROM_DELETED_MEDIA" -> showDeletedPreview(View.VISIBLE)
            "FROM_DOWNLOADED_STATUS" -> showDownloadedPreview()
            "FROM_AVAILABLE_STATUS" -> showAvailablePreview()
            "FROM_MEDIA_FILES" -> showMediaFilesPreview()
            else -> showDeletedPreview(View.GONE)
        }
    }

    private fun showMediaFilesPreview() {
        findViewById<LinearLayout>(R.id.btn_delete).visibility = View.GONE
        findViewById<LinearLayout>(R.id.btn_share).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.btn_save).visibility = View.GONE
        findViewById<LinearLayout>(R.id.btn_saved).visibility = View.GONE
        findViewById<LinearLayout>(R.id.mainBG).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<RelativeLayout>(R.id.deletedPrevRel).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.layoutContent).visibility = View.VISIBLE

        // clear() empties the list object created in onCreate before the reference is replaced, so
        // the shared static list itself is never emptied.
        imgVidList.clear()
        imgVidList = if (fromVideo) VideoFragment.allVideos else ImagesFragment.allImages
        mediaController = MediaController(this)
        imgVidList[filePosition].name
        // The media files origin goes by the absolute path of the entry's path File, not by a
        // content uri.
        val path = imgVidList[filePosition].path.absolutePath
        val mediaFile = File(path)
        if (mediaFile.exists()) {
            val name = mediaFile.name
            // endsWith is case-sensitive, and any name not ending in one of these four suffixes is
            // played as a video.
            if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(
                    ".webp"
                )
            ) {
                findViewById<ImageView>(R.id.sliderImage).visibility = View.VISIBLE
                findViewById<VideoView>(R.id.sliderVideo).visibility = View.GONE
                findViewById<ImageView>(R.id.playVideo).visibility = View.GONE
                val request: RequestBuilder<Drawable?> =
                    Glide.with(this).load(mediaFile.absolutePath)
                request.error(R.drawable.ic_file_not_found).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(findViewById<ImageView>(R.id.sliderImage))
            } else {
                findViewById<ImageView>(R.id.sliderImage).visibility = View.GONE
                findViewById<VideoView>(R.id.sliderVideo).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.playVideo).visibility = View.VISIBLE
                // Each origin passes its own mode triple for the touch, play/pause and completion
                // listeners: media files 0,1,1; available 1,2,2 on API 30+ or 2,3,3 below;
                // downloaded 3,0,0.
                startSliderVideo(Uri.parse(mediaFile.toString()), 0, 1, 1)
                return
            }
        } else {
            // applicationContext is used for this toast, while the other previews use the
            // activity.
            Toast.makeText(applicationContext, "File not found", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showAvailablePreview() {
        findViewById<LinearLayout>(R.id.btn_delete).visibility = View.GONE
        findViewById<LinearLayout>(R.id.btn_share).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.btn_save).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.mainBG).setBackgroundColor(resources.getColor(R.color.black))
        findViewById<RelativeLayout>(R.id.deletedPrevRel).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.layoutContent).visibility = View.VISIBLE

        // As with imgVidList, only the list made in onCreate is cleared. After this line
        // imagesList is the same object as StatusRepository.globalStatusList.
        imagesList.clear()
        imagesList = StatusRepository.globalStatusList
        mediaController = MediaController(this)
        val statusName = imagesList[filePosition].name
        // On API 30+ the status is read through its content uri and checked with
        // DocumentFile.exists. Below that it is checked through its absolute path. uri!! and
        // fromSingleUri!! throw if either is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val mStatusUri = imagesList[filePosition].uri
            val fromSingleUri = DocumentFile.fromSingleUri(this, mStatusUri!!)
            if (fromSingleUri!!.exists()) {
                // statusName!! throws when the entry has no name. The image suffixes are the same
                // four that the other previews test.
                if (statusName!!.endsWith(".png") || statusName.endsWith(".jpg") || statusName.endsWith(".jpeg") || statusName.endsWith(
                        ".webp"
                    )
                ) {
                    findViewById<ImageView>(R.id.sliderImage).visibility = View.VISIBLE
                    findViewById<VideoView>(R.id.sliderVideo).visibility = View.GONE
                    findViewById<ImageView>(R.id.playVideo).visibility = View.GONE
                    Glide.with(this).load(imagesList[filePosition].uri)
                        .error(R.drawable.ic_file_not_found)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(findViewById<ImageView>(R.id.sliderImage))
                    return
                }
                findViewById<ImageView>(R.id.sliderImage).visibility = View.GONE
                findViewById<VideoView>(R.id.sliderVideo).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.playVideo).visibility = View.VISIBLE
                // A non-image status with an existing document is played from its content uri
                // rather than from a file path.
                startSliderVideo(imagesList[filePosition].uri, 1, 2, 2)
                return
            }
            Toast.makeText(this, "File not found", Toast.LENGTH_SHORT).show()
            return
        }
        // This shadows the activity's file field, so on this path the field is not assigned and
        // the delete and share actions do not see this File.
        val file = File(imagesList[filePosition].absolutePath)
        if (file.exists()) {
            val name = file.name
            if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(
                    ".webp"
                )
            ) {
                findViewById<ImageView>(R.id.sliderImage).visibility = View.VISIBLE
                findViewById<VideoView>(R.id.sliderVideo).visibility = View.GONE
                findViewById<ImageView>(R.id.playVideo).visibility = View.GONE
                Glide.with(this).load(file.absolutePath)
                    .error(R.drawable.ic_file_not_found)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(findViewById<ImageView>(R.id.sliderImage))
                return
            }
            findViewById<ImageView>(R.id.sliderImage).visibility = View.GONE
            findViewById<VideoView>(R.id.sliderVideo).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.playVideo).visibility = View.VISIBLE
            startSliderVideo(Uri.parse(file.toString()), 2, 3, 3)
            return
        }
        Toast.makeText(this, "File not found", Toast.LENGTH_SHORT).show()
    }

    /**
     * This is the only list origin that assigns the activity's file field, so the delete action
     * has a target here.
     */
    private fun showDownloadedPreview() {
        findViewById<LinearLayout>(R.id.btn_delete).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.btn_share).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.btn_save).visibility = View.GONE
        findViewById<LinearLayout>(R.id.btn_saved).visibility = View.GONE
        findViewById<LinearLayout>(R.id.mainBG).setBackgroundColor(resources.getColor(R.color.black))
        findViewById<RelativeLayout>(R.id.deletedPrevRel).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.layoutContent).visibility = View.VISIBLE

        // Clears the onCreate list, then replaces it with StatusRepository.globalStatusDownList;
        // the next line swaps that reference for a copy.
        imagesList.clear()
        imagesList = StatusRepository.globalStatusDownList
        // The preview's own copy: a delete removes its entry here, and the Downloaded page removes it from its list
        imagesList = ArrayList(imagesList)
        mediaController = MediaController(this)
        Log.d("downTest", "from downloaded - position : $filePosition")
        val statusPath = imagesList[filePosition].absolutePath
        file = File(statusPath)
        if (file.exists()) {
            if (file.name.endsWith(".png") || file.name.endsWith(
                    ".jpg"
                ) || file.name.endsWith(".jpeg") || file.name.endsWith(
                    ".webp"
                )
            ) {
                findViewById<ImageView>(R.id.sliderImage).visibility = View.VISIBLE
                findViewById<VideoView>(R.id.sliderVideo).visibility = View.GONE
                findViewById<ImageView>(R.id.playVideo).visibility = View.GONE
                val request: RequestBuilder<Drawable?>
                // On API 30+ Glide receives the File object and below that the path string. Both
                // name the same file on disk.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    request = Glide.with(this).load(file.absoluteFile)
                } else {

                    request = Glide.with(this).load(file.absolutePath)
                }
                request.error(R.drawable.ic_file_not_found)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(findViewById<ImageView>(R.id.sliderImage))
                return
            }
            findViewById<ImageView>(R.id.sliderImage).visibility = View.GONE
            findViewById<VideoView>(R.id.sliderVideo).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.playVideo).visibility = View.VISIBLE
            // Plain file paths are parsed as a Uri without a scheme, and VideoView opens them as
            // local paths.
            startSliderVideo(Uri.parse(file.toString()), 3, 0, 0)
            return
        }
        Toast.makeText(this, "File not found", Toast.LENGTH_SHORT).show()
    }

    /**
     * deleteVisibility is the visibility of the delete button: VISIBLE for deleted media, GONE for an unknown
     * origin. This method is also the place that assigns file from filePath.
     */
    private fun showDeletedPreview(deleteVisibility: Int) {
        // Any exception while setting up this layout is only logged, which can leave the screen
        // half configured.
        try {
            findViewById<LinearLayout>(R.id.btn_delete).visibility = deleteVisibility
            findViewById<LinearLayout>(R.id.btn_share).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.btn_save).visibility = View.GONE
            findViewById<LinearLayout>(R.id.btn_saved).visibility = View.GONE
            findViewById<LinearLayout>(R.id.mainBG).setBackgroundColor(resources.getColor(R.color.white))
            findViewById<RelativeLayout>(R.id.deletedPrevRel).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.layoutContent).visibility = View.GONE
            // If filePath is null or the file is missing, nothing is drawn, no message is shown
            // and file stays unassigned.
            if (filePath != null) {
                file = File(filePath!!)
                if (file.exists()) {
                    val name = file.name
                    if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(
                            ".webp"
                        )
                    ) {
                        findViewById<ImageView>(R.id.image).visibility = View.VISIBLE
                        findViewById<VideoView>(R.id.video).visibility = View.GONE
                        Glide.with(this).load(file.absolutePath)
                            .error(R.drawable.ic_file_not_found)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(findViewById<ImageView>(R.id.image))
                    } else {
                        findViewById<ImageView>(R.id.image).visibility = View.GONE
                        findViewById<VideoView>(R.id.video).visibility = View.VISIBLE
                        // This layout plays through the plain video view with a fresh controller,
                        // not through startSliderVideo.
                        playVideoUri(Uri.parse(file.toString()))
                    }
                }
            }
            Log.i("previewCheck", "onMessageEvent: 121212preview")
        } catch (e: java.lang.Exception) {
            Log.i("previewCheck", "onMessageEvent: errr 1313 preview  $e")
        }
    }

    /**
     * touchMode is the mode of VideoTouchListener, playPauseMode that of PlayPauseClickListener and
     * completionMode that of VideoCompletionListener.
     */
    private fun startSliderVideo(uri: Uri?, touchMode: Int, playPauseMode: Int, completionMode: Int) {
        // mediaController!! further down requires a preview method to have created the controller
        // first.
        if (mediaController != null && mediaController!!.isShowing) {
            Log.i("playTouch", "instantiateItem: Showing ")
            mediaController?.visibility = View.GONE
        } else {
            Log.i("playTouch", "instantiateItem: Not Showing ")
            mediaController?.visibility = View.VISIBLE
        }
        // setVideoSource swallows any exception, so a bad uri leaves the view empty instead of
        // failing.
        setVideoSource(uri, findViewById<PlayStateBroadcastingVideoView>(R.id.sliderVideo), mediaController!!)
        findViewById<PlayStateBroadcastingVideoView>(R.id.sliderVideo).setOnTouchListener(
            PreviewTouchListener(
                touchMode, this
            )
        )
        // Playback starts at once, so the button is switched to the pause image right after.
        findViewById<PlayStateBroadcastingVideoView>(R.id.sliderVideo).start()
        Glide.with(this).load(Integer.valueOf(R.drawable.img_pause))
            .into(findViewById<ImageView>(R.id.playVideo))
        mediaController?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.playVideo).setOnClickListener(PreviewPlayPauseListener(playPauseMode, this))
        findViewById<PlayStateBroadcastingVideoView>(R.id.sliderVideo).setOnCompletionListener(
            PreviewCompletionListener(completionMode, this)
        )
        // These callbacks keep the playVideo icon in step with playback: the pause image while
        // playing and the play image while paused, whichever control caused the change.
        findViewById<PlayStateBroadcastingVideoView>(R.id.sliderVideo).setPlayPauseListener(object :
            PlayStateBroadcastingVideoView.PlayPauseListener {
            override fun onPlay() {
                Glide.with(this@MediaPreviewActivity).load(Integer.valueOf(R.drawable.img_pause))
                    .into(findViewById<ImageView>(R.id.playVideo))
            }

            override fun onPause() {
                Glide.with(this@MediaPreviewActivity).load(Integer.valueOf(R.drawable.img_play))
                    .into(findViewById<ImageView>(R.id.playVideo))
            }
        })
    }
    /**
     * Calling start() before setVideoURI still plays, because VideoView remembers the requested
     * playing state and starts once the new source is prepared.
     */
    fun playVideoUri( uri:Uri) {
        mediaController = MediaController(this)
        findViewById<VideoView>(R.id.video).setMediaController(mediaController)
        findViewById<VideoView>(R.id.video).start()
        findViewById<VideoView>(R.id.video).setVideoURI(uri)
    }
    /**
     * Public helper that attaches the given controller and source. Exceptions are ignored.
     */
    fun setVideoSource(
        uri: Uri?,
        videoView: VideoView,
        mediaController: MediaController
    ) {
        try {
            videoView.setMediaController(mediaController)
            videoView.setVideoURI(uri)
        } catch (e: java.lang.Exception) {
        }
    }
    /**
     * Logs each click; mode is kept but not read in onClick.
     */
    class PlayPauseClickListener(private val mode: Int) :
            View.OnClickListener {
            override fun onClick(v: View?) {
                Log.d("videoTest","Video play")

            }
        }

    /**
     * Logs when playback ends; mode is kept but not read.
     */
    class VideoCompletionListener(private val mode: Int) :

            MediaPlayer.OnCompletionListener {
            override fun onCompletion(mediaPlayer: MediaPlayer?) {
                Log.d("videoTest","Video End")

            }
        }

    /**
     * Logs the position, view and event, then returns false, so the touch is not consumed and the
     * view's own handling still runs.
     */
    class VideoTouchListener(private val position: Int) :
            View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                Log.d("videoTest","position : $position")
                Log.d("videoTest","Touch : $v")
                Log.d("videoTest","Event : $event")
                return false

            }
        }

    /**
     * An inner class, so it reaches the activity's fields directly; its constructor takes only the
     * action code.
     */
    inner class MediaPreviewClickListener(private val action: Int) :
        View.OnClickListener {
        override fun onClick(v: View) {
            when (action) {
                // Deletes the File held in file, which showDeletedPreview, showDownloadedPreview or a save assigns.
                // The position passed is always 0.
                DELETE_STATUS -> showDeleteDialog(this@MediaPreviewActivity,this@MediaPreviewActivity.file,0)
                REPOST_STATUS -> {
                }
                // A downloaded status is shared from its list entry's path. A media file does
                // nothing here. Every other origin shares filePath, which !! requires to be set.
                // FileProvider.getUriForFile throws if the file lies outside the provider's
                // configured paths.
                SHARE_STATUS -> if (comeFrom == "FROM_DOWNLOADED_STATUS") {
                    StatusSaver.shareAnyFile(
                        this@MediaPreviewActivity,
                        FileProvider.getUriForFile(this@MediaPreviewActivity, packageName + ".provider",
                        File(imagesList[filePosition].absolutePath))
                    )
                } else if (comeFrom == "FROM_MEDIA_FILES") {
                } else {
                    StatusSaver.shareAnyFile(this@MediaPreviewActivity, FileProvider.getUriForFile(this@MediaPreviewActivity, packageName + ".provider", File(filePath!!)))
                }
                SAVED_STATUS -> {}
                SAVE_STATUS -> {
                    // file must be assigned before handleDownloadResult, which copies
                    // activity.file.
                    file = File(imagesList[filePosition].absolutePath)
                    handleDownloadResult(this@MediaPreviewActivity)
                }
                else -> {}
            }
        }
    }

    /**
     * Action codes 0 to 4 passed to the click listeners and matched in their when branches.
     */
    companion object{
        private const val DELETE_STATUS = 0
        private const val REPOST_STATUS = 1
        private const val SHARE_STATUS = 2
        private const val SAVED_STATUS = 3
        private const val SAVE_STATUS = 4

        /**
         * Copies activity.file into /DCIM/HiddenChatStatuses/ and switches on the status string in
         * the pair's first value. The file field must already be assigned.
         */
        fun handleDownloadResult(activity: MediaPreviewActivity) {
            val fileProgressPair = StatusSaver.helpers.copyFileToFolder(activity.file, activity.findViewById<LinearLayout>(R.id.btn_save).context, "/DCIM/HiddenChatStatuses/")
            when (fileProgressPair.first) {
                "SUCCESS" -> {
                    // The event is posted only when the copied File is returned. The activity
                    // finishes on any "SUCCESS", even if that File is null.
                    fileProgressPair.second?.let {file->
                        Toast.makeText(activity, "Downloaded", Toast.LENGTH_SHORT).show()
                        // Posted on the default EventBus with the current position and a FileModel
                        // built from the copy, with a null uri and a false flag.
                        EventBus.getDefault().post(StatusDeleted(true, false, activity.filePosition, FileModel(file.name, file.absolutePath, null, file.lastModified(), false)))
                    }
                    activity.finish()
                }
                "ALREADY_EXIST" -> Toast.makeText(activity, "File already downloaded", Toast.LENGTH_SHORT).show()
                else -> Toast.makeText(activity, "Error while downloading!", Toast.LENGTH_SHORT).show()

            }
        }
        /**
         * Builds a new dialog on every call and stores it in deleteDialogue, replacing any earlier
         * reference without dismissing it.
         */
        fun showDeleteDialog(activity: MediaPreviewActivity, file: File, filePosition: Int) {
            val dialogBuilder = AlertDialog.Builder(activity)
            val inflater = activity.layoutInflater
            val dialogView: View = inflater.inflate(R.layout.dialog, null)
            val cancelButton = dialogView.findViewById<View>(R.id.iv_cross_icon) as ImageView
            val yesButton = dialogView.findViewById<View>(R.id.btn_yes) as Button
            dialogBuilder.setView(dialogView)
            activity.deleteDialogue = dialogBuilder.create()
            activity.deleteDialogue.show()

            cancelButton.setOnClickListener(PreviewDismissListener(activity))

            // The yes button gets the File and position given here. The delete action always
            // passes position 0.
            yesButton.setOnClickListener(DeleteFileClickListener(activity, file, filePosition))
        }
    }

    override fun onResume() {
        super.onResume()
        // Turns StatusSaver.helpers.enabled off each time the screen comes to the foreground;
        // nothing in this class turns it back on.
        StatusSaver.helpers.enabled = false
    }
    /**
     * The up arrow behaves exactly like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onDestroy() {
        try {
            // Dismissing a dialog that is still showing before the activity goes avoids a
            // leaked-window error. The isInitialized check is needed because the dialog exists
            // only after a delete was requested.
            if (::deleteDialogue.isInitialized){
                if (deleteDialogue.isShowing){
                    deleteDialogue.dismiss()
                }
            }
        }catch (e: Exception){}
        super.onDestroy()
    }
}
