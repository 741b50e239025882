/*
 * Rebuilds the shared media lists in StatusRepository from folders on external storage and
 * announces each list through EventBus once it is ready. startFetcher resets every repository list
 * and several status flags, then launches one coroutine on Dispatchers.IO that starts seven async
 * tasks at once: images, videos, voice notes, other files, statuses, saved statuses and a folder
 * of deleted images. The tasks fill their lists concurrently, but their results are awaited and
 * posted in a fixed order, so a slow earlier task holds back later events. The deleted-image task
 * also builds a second list of day headers and blank slots that stays index-aligned with the image
 * list.
 */
package app.background

import android.content.Context
import android.os.Build
import android.os.Environment
import android.text.format.DateUtils
import android.util.Log
import app.media.model.DateSetImageModel
import app.media.model.DeletedImg
import app.media.model.DeletedMediaModel
import app.media.model.EventBusImage
import app.media.model.EventBusOthers
import app.media.model.EventBusVideo
import app.media.model.EventBusVoice
import app.media.model.FileModel
import app.media.model.MediaFilesModel
import app.media.model.StatusFragment
import app.media.storage.FileDateComparator
import app.media.storage.StatusDateComparator
import app.media.storage.StatusRepository
import app.media.storage.StatusSaver
import app.media.storage.MediaSaver.statusFolder
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Holds no instance state; the work and both handles live in the companion, so every caller shares
 * one fetch scope reference and one job reference.
 */
class GlobalFetcher {
    companion object {
        /**
         * Scope of the latest run; it is rebuilt on every startFetcher call and the previous scope
         * is left as it was, so cancelling this reaches only the latest run.
         */
        var fetchScope: CoroutineScope? = null
        /**
         * After startFetcher has launched, this holds the job of the launched coroutine, not the
         * parent job given to fetchScope; cancelling it cancels that run and its async children.
         */
        var rootJob: Job? = null

        /**
         * Both entry points forward to startFetcher unchanged, so either begins a fresh run.
         */
        fun startJob(context: Context) = startFetcher(context)
        fun start(context: Context) = startFetcher(context)

        /**
         * Returns right after launching and does not wait for any list; results arrive later
         * through the repository, its flags and EventBus events.
         */
        fun startFetcher(context: Context){
            // Fresh lists replace the old ones rather than clearing them, so anything still
            // holding a previous list keeps its old contents while this run fills the new ones.
            StatusRepository.globalImageList = ArrayList()
            StatusRepository.globalVideoList = ArrayList()
            StatusRepository.globalVoiceList = ArrayList()
            StatusRepository.globalOtherFilesList = ArrayList()
            StatusRepository.globalStatusList = ArrayList()
            StatusRepository.globalStatusDownList = ArrayList()
            StatusRepository.globalDelImgList = ArrayList()
            StatusRepository.imagesFinalDate = ArrayList()
            // Each flag moves to processing inside its task and to end only after the matching
            // await below; the voice and other-file lists have no flag.
            StatusRepository.flagImage = "Start"
            StatusRepository.flagVideo = "Start"
            StatusRepository.flagStatus = "Start"
            StatusRepository.flagStatusDown = "Start"
            // This Job becomes the parent of fetchScope; the launch two lines on then replaces
            // rootJob with the launched coroutine's own job.
            rootJob = Job()
            fetchScope = CoroutineScope(rootJob!! + Dispatchers.IO)
            rootJob = fetchScope!!.launch {
                try {
                    // coroutineScope keeps the launch alive until all seven children finish; an
                    // exception escaping any child cancels the siblings and is rethrown from
                    // coroutineScope into the outer catch when the block ends.
                    coroutineScope {
                        // Exceptions while choosing or reading the folder are swallowed here, so
                        // on failure the task returns the list as it then stands, which after the
                        // reset and clear is empty.
                        val userImages = async {
                            StatusRepository.flagImage = "processing"
                            StatusRepository.globalImageList.clear()
                            try {
                                val statusImages: ArrayList<MediaFilesModel>
                                // Android 11 and later always read the Android/media location;
                                // Android 10 reads it only if that folder exists and otherwise
                                // falls back to the folder at the storage root; older versions
                                // read the root folder. For example, API 29 without the
                                // Android/media copy reads the root path.
                                val shareFiles =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) File(
                                        Environment.getExternalStorageDirectory()
                                            .toString() + "/Android/media/" + "com.whatsapp" + "/WhatsApp/Media/WhatsApp Images"
                                    )
                                    else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                                        if (File(
                                                Environment.getExternalStorageDirectory()
                                                    .toString() + "/Android/media/" + "com.whatsapp" + "/WhatsApp/Media/WhatsApp Images"
                                            ).exists()
                                        )
                                            File(
                                                Environment.getExternalStorageDirectory()
                                                    .toString() + "/Android/media/" + "com.whatsapp" + "/WhatsApp/Media/WhatsApp Images"
                                            )
                                        else
                                            File(
                                                Environment.getExternalStorageDirectory()
                                                    .toString() + "/WhatsApp/Media/WhatsApp Images"
                                            )
                                    } else File(
                                        Environment.getExternalStorageDirectory()
                                            .toString() + "/WhatsApp/Media/WhatsApp Images"
                                    )
                                // The repository list is replaced by the collected one instead of
                                // the cleared list being filled, so the list posted later is this
                                // object.
                                statusImages = StatusSaver.collectImages(shareFiles)
                                StatusRepository.globalImageList = statusImages
                            } catch (_: Exception) {
                            }
                            return@async StatusRepository.globalImageList
                        }

                        // Follows the same folder rules and error handling as the image task,
                        // applied to the video folder.
                        val userVideos = async {
                            StatusRepository.flagVideo = "processing"
                            StatusRepository.globalVideoList.clear()
                            try {
                                val statusVideo: ArrayList<MediaFilesModel>
                                val shareFiles1 =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) File(
                                        Environment.getExternalStorageDirectory()
                                            .toString() + "/Android/media/" + "com.whatsapp" + "/WhatsApp/Media/WhatsApp Video"
                                    )
                                    else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                                        if (File(
                                                Environment.getExternalStorageDirectory()
                                                    .toString() + "/Android/media/" + "com.whatsapp" + "/WhatsApp/Media/WhatsApp Video"
                                            ).exists()
                                        )
                                            File(
                                                Environment.getExternalStorageDirectory()
                                                    .toString() + "/Android/media/" + "com.whatsapp" + "/WhatsApp/Media/WhatsApp Video"
                                            )
                                        else
                                            File(
                                                Environment.getExternalStorageDirectory()
                                                    .toString() + "/WhatsApp/Media/WhatsApp Video"
                                            )
                                    } else File(
                                        Environment.getExternalStorageDirectory()
                                            .toString() + "/WhatsApp/Media/WhatsApp Video"
                                    )

                                statusVideo = StatusSaver.collectVideos(shareFiles1)
                                StatusRepository.globalVideoList = statusVideo
                            } catch (_: Exception) {

                            }
                            return@async StatusRepository.globalVideoList
                        }

                        // Unlike images and videos, the source here depends on API level and on
                        // whether statusFolder exists; on Android 10 without statusFolder, and on
                        // older versions, a different folder is read with collectVoices instead of
                        // collectVoicesWithoutRename.
                        val userAudios = async {
                            StatusRepository.globalVoiceList.clear()
                            try {
                                val statusVoices: ArrayList<MediaFilesModel>
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    statusVoices = StatusSaver.collectVoicesWithoutRename(
                                        File(
                                            Environment.getExternalStorageDirectory()
                                                .toString() + "/Music/WhatsPreDeleted/"
                                        )
                                    )
                                } else if (statusFolder.exists() && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q)
                                    statusVoices = StatusSaver.collectVoicesWithoutRename(
                                        File(
                                            Environment.getExternalStorageDirectory()
                                                .toString() + "/Music/WhatsPreDeleted/"
                                        )
                                    )
                                else
                                    statusVoices =
                                        StatusSaver.collectVoices(
                                            File(
                                                Environment.getExternalStorageDirectory()
                                                    .toString() + "//.Whats Pre Deleted/"
                                            )
                                        )
                                StatusRepository.globalVoiceList = statusVoices
                            } catch (_: Exception) {
                            }
                            return@async StatusRepository.globalVoiceList
                        }

                        // This task has no try block, so an exception from collectOtherFiles
                        // escapes the async block and cancels the whole coroutineScope.
                        val userOthers = async {
                            StatusRepository.globalOtherFilesList.clear()
                            val statusOthers: ArrayList<MediaFilesModel>
                            // Android 11 and later, or Android 10 with statusFolder present, read
                            // the Download folder; otherwise the whole media folder at the storage
                            // root is scanned.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                statusOthers = StatusSaver.collectOtherFiles(
                                    File(
                                        Environment.getExternalStorageDirectory()
                                            .toString() + "/Download/Whats Pre Deleted/"
                                    )
                                )

                            } else if (statusFolder.exists() && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q)
                                statusOthers = StatusSaver.collectOtherFiles(
                                    File(
                                        Environment.getExternalStorageDirectory()
                                            .toString() + "/Download/Whats Pre Deleted/"
                                    )
                                )
                            else
                                statusOthers =
                                    StatusSaver.collectOtherFiles(File(Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media"))
                            // The repository and the awaited result point to the same list object.
                            StatusRepository.globalOtherFilesList = statusOthers
                            return@async statusOthers
                        }

                        // This task only sets the flag, clears the list and calls StatusSaver;
                        // whatever the loaders leave in globalStatusList is what the
                        // StatusFragment event carries. Here statusFolder alone selects
                        // loadAllStatusFolders below Android 11, with no Android 10 check.
                        val statusList = async {
                            StatusRepository.flagStatus = "processing"
                            StatusRepository.globalStatusList.clear()
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                StatusSaver.loadAllStatusFolders(context)

                            } else if (statusFolder.exists()) {
                                StatusSaver.loadAllStatusFolders(context)
                            } else
                                StatusSaver.loadStatuses(
                                    File(Environment.getExternalStorageDirectory().toString() + StatusSaver.statusesPath)
                                )
                            // The string result is awaited but not used further; completion is
                            // signalled through flagStatus and the event.
                            return@async "end"
                        }

                        // Saved statuses come from loadHiddenChatStatuses on Android 11 and later
                        // or when statusFolder exists; otherwise the DCIM folder is listed
                        // directly below.
                        val statusDownList = async {
                            StatusRepository.flagStatusDown = "processing"
                            StatusRepository.globalStatusDownList.clear()
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ||
                                statusFolder.exists()
                            ) {
                                StatusSaver.loadHiddenChatStatuses(context)

                            } else {
                                try {
                                    val directory = File(
                                        Environment.getExternalStorageDirectory()
                                            .toString() + "/DCIM/HiddenChatStatuses"
                                    )
                                    if (directory.exists()) {
                                        if (directory.isDirectory) {
                                            // listFiles gives null when the path cannot be listed
                                            // or an I/O error occurs; every entry it returns,
                                            // subfolders included, becomes a FileModel carrying
                                            // its modified time.
                                            val files = directory.listFiles()
                                            if (files != null) {
                                                for (file in files) {
                                                    StatusRepository.globalStatusDownList.add(
                                                        FileModel(
                                                            file.name,
                                                            file.absolutePath,
                                                            null,
                                                            file.lastModified(),
                                                            false
                                                        )
                                                    )
                                                }
                                            } else {
                                                android.util.Log.i(
                                                    "checkSuperScope",
                                                    "list files null "
                                                )
                                            }
                                        } else {
                                            android.util.Log.i("checkSuperScope", "not a directory ")
                                        }
                                    } else {
                                        android.util.Log.i("checkSuperScope", "file not found")
                                    }

                                    // Sorting by StatusDateComparator happens only in this
                                    // fallback branch; the order from loadHiddenChatStatuses is
                                    // whatever that loader produces.
                                    if (StatusRepository.globalStatusDownList.isNotEmpty())
                                        StatusRepository.globalStatusDownList.sortWith(StatusDateComparator.INSTANCE)
                                } catch (ex: Exception) {
                                    android.util.Log.i(
                                        "checkSuperScope",
                                        "getUsers: super exception " + ex
                                    )
                                }


                            }
                            return@async "end"
                        }

                        // Builds globalDelImgList of images and imagesFinalDate of day headers and
                        // blank slots so that position k in one matches position k in the other.
                        val delList = async {

                            StatusRepository.globalDelImgList.clear()
                            StatusRepository.imagesFinalDate.clear()
                            val path = "//Whats Tool Deleted/"
                            val finalPath =
                                (Environment.getExternalStorageDirectory()).toString() + path
                            val directory = File(finalPath)
                            // Becomes true only when the grouping pass finishes, and decides
                            // between the end and processing results.
                            var status = false
                            val statusModels = ArrayList<DeletedMediaModel>()

                            // A missing or unreadable folder only logs and leaves statusModels
                            // empty, which gives two empty lists and an end result.
                            try {
                                if (directory.exists()) {
                                    if (directory.isDirectory) {
                                        val files = directory.listFiles()
                                        if (files != null) {
                                            for (file in files) {
                                                statusModels.add(
                                                    DeletedMediaModel(
                                                        file.name,
                                                        file.absolutePath,
                                                        file.lastModified(),
                                                        false,
                                                        -1
                                                    )
                                                )
                                            }
                                        } else {
                                            android.util.Log.i(
                                                "checkSuperScope",
                                                "list files null "
                                            )
                                        }
                                    } else {
                                        android.util.Log.i("checkSuperScope", "not a directory ")
                                    }
                                } else {
                                    android.util.Log.i("checkSuperScope", "file not found")
                                }
                                if (statusModels.isNotEmpty()) {
                                    // The grouping below counts consecutive files with the same
                                    // day label, so the order set here decides which files share a
                                    // header.
                                    statusModels.sortWith(FileDateComparator.INSTANCE)
                                }

                            } catch (ex: Exception) {
                                android.util.Log.i(
                                    "checkSuperScope",
                                    "getUsers: super exception " + ex
                                )
                            }

                            val loadedDate: ArrayList<String> = ArrayList()
                            loadedDate.clear()
                            // Formatter for the default locale and style; its text labels any day
                            // that is neither today nor yesterday.
                            val dateFormat: DateFormat = SimpleDateFormat.getDateInstance()
                            // loadedMedia counts day headers, imageCount counts files under the
                            // current header, and totalImages is the index in imagesFinalDate of
                            // the newest header.
                            var loadedMedia = 0
                            var imageCount = 0
                            var totalImages = 0
                            try {

                                if (statusModels.isNotEmpty()) {

                                    // Example with three files labelled Today, Today, Yesterday:
                                    // the first adds header Today at 0 and a blank at 1, with the
                                    // file added twice; the second adds blank 2 and the file once;
                                    // the third sets header 0's count to 2, adds header Yesterday
                                    // at 3 and blank 4, gives it count 1 and sets slot 0's
                                    // extraItems to 2. Both lists end with five entries.
                                    for (i in statusModels.indices) {
                                        val date = dateFormat.format(statusModels[i].lastModified)
                                        var lastModDate = date
                                        if (DateUtils.isToday(statusModels[i].lastModified)) {
                                            lastModDate = "Today"
                                        } else {
                                            // Yesterday is found by stepping a calendar back one
                                            // day and comparing year, month and day of month;
                                            // Calendar.add rolls across month and year boundaries,
                                            // which is why all three fields must match.
                                            val calNow = Calendar.getInstance()
                                            val cdate = Calendar.getInstance()
                                            cdate.timeInMillis = (statusModels[i].lastModified)
                                            calNow.add(Calendar.DATE, -1)
                                            if (calNow[Calendar.YEAR] == cdate[Calendar.YEAR] && calNow[Calendar.MONTH] == cdate[Calendar.MONTH] && calNow[Calendar.DATE] == cdate[Calendar.DATE]
                                            ) lastModDate = "Yesterday"
                                        }
                                        Log.i(
                                            "_loading_check",
                                            "getAll____${lastModDate}"
                                        )
                                        Log.i("_loading_check", "Path____${statusModels[i].path}")
                                        // One model per file; in the new-day branch this same
                                        // object is added twice, so indexOfDate set below applies
                                        // to both copies.
                                        val statusDataModel = DeletedMediaModel(
                                            statusModels[i].name,
                                            statusModels[i].path,
                                            statusModels[i].lastModified,
                                            false,
                                            -1
                                        )

                                        // Every image adds one entry to both lists; a new date adds a header and a blank entry,
                                        // matched by adding the image twice
                                        if (loadedDate.contains(lastModDate)) {
                                            // Repeated day: a blank slot keeps the lists aligned
                                            // and the current header gains one file; on the last
                                            // file the header count and the header total on slot 0
                                            // are written here, since no later new day will close
                                            // the group.
                                            val imageDataModel =
                                                DateSetImageModel("", false, 0, 0, -1)
                                            // A blank is also appended to loadedDate, so it grows
                                            // in step with imagesFinalDate.
                                            loadedDate.add("")
                                            StatusRepository.imagesFinalDate.add(imageDataModel)
                                            imageCount++

                                            if (i == statusModels.lastIndex) {
                                                StatusRepository.imagesFinalDate[totalImages].totalDateItem =
                                                    imageCount

                                                // extraItems on slot 0 carries the number of
                                                // distinct day headers, for example 2 when the files
                                                // span today and yesterday.
                                                StatusRepository.imagesFinalDate[0].extraItems = loadedMedia

                                                Log.i("_check_", "getLockConfirm")
                                            }
                                        } else {
                                            // New day: the previous group is closed by writing its
                                            // count, then the header is appended, its index
                                            // remembered and a blank slot added, paired with the
                                            // first copy of the file.
                                            loadedMedia++
                                            if (imageCount > 0) {
                                                StatusRepository.imagesFinalDate[totalImages].totalDateItem =
                                                    imageCount

                                                Log.i(
                                                    "loading_check",
                                                    "getLockConfirm: image count 1313 $imageCount \n $totalImages"
                                                )
                                            }
                                            val imageDataModel =
                                                DateSetImageModel(lastModDate, false, 0, 0, -1)
                                            StatusRepository.imagesFinalDate.add(imageDataModel)

                                            loadedDate.add(lastModDate)

                                            // Records the header's position so later counts and
                                            // indexOfDate point back to it.
                                            totalImages =
                                                StatusRepository.imagesFinalDate.indexOf(imageDataModel)

                                            StatusRepository.globalDelImgList.add(statusDataModel)
                                            val emptyDataModel =
                                                DateSetImageModel("", false, 0, 0, -1)
                                            StatusRepository.imagesFinalDate.add(emptyDataModel)

                                            // A last group holding one file gets count 1 here
                                            // because the repeat branch will not run again to
                                            // update it.
                                            if (i == statusModels.lastIndex) {
                                                StatusRepository.imagesFinalDate[totalImages].totalDateItem = 1

                                                StatusRepository.imagesFinalDate[0].extraItems = loadedMedia

                                                Log.i("_check_", "getLockConfirm")
                                            }
                                            // The new group's count starts with this file.
                                            imageCount = 1
                                        }

                                        // Every copy of the file added in this pass points to the
                                        // newest header's index.
                                        statusDataModel.indexOfDate = totalImages
                                        StatusRepository.globalDelImgList.add(statusDataModel)
                                    }
                                }
                                status = true

                            } catch (ex: Exception) {
                                Log.i("_exception", "Exceptions__$ex")
                                status = false
                            }

                            // end only when the grouping pass completed; an exception there
                            // returns processing but leaves whatever entries were already added in
                            // both lists.
                            return@async if (status) {
                                Log.i(
                                    "del_list_ch",
                                    "globaldelimglist ${StatusRepository.globalDelImgList.size}"
                                )
                                Log.i("del_list_ch", "********************")
                                Log.i(
                                    "del_list_ch",
                                    "img fnil date ${StatusRepository.imagesFinalDate}"
                                )

                                "end"
                            } else
                                "processing"
                        }

                        // Awaits run in this fixed order after all tasks have started, so each
                        // event goes out once its own task and every earlier one are done. The
                        // catch covers Exception, which includes the cancellation thrown after a
                        // sibling fails, so the flag and event after each await are still reached.
                        val images = try {
                            userImages.await()
                        } catch (ex: Exception) {
                            Log.i("checkSuperScope", "getUsers: super empty data ")
                        }
                        StatusRepository.flagImage = "end"
                        // postSticky keeps this as the latest event of its type, so subscribers
                        // registering later still receive the image list.
                        EventBus.getDefault().postSticky(EventBusImage(true, StatusRepository.globalImageList))

                        val videos = try {
                            userVideos.await()
                        } catch (ex: Exception) {
                            Log.i("checkSuperScope", "getUsers: super empty data 222 ")
                        }
                        StatusRepository.flagVideo = "end"
                        EventBus.getDefault().postSticky(EventBusVideo(true, StatusRepository.globalVideoList))

                        val voices = try {
                            userAudios.await()
                        } catch (ex: Exception) {
                            Log.i("checkSuperScope", "getUsers: super empty data 222 ")
                        }
                        // Voice and other-file events are posted without any flag change.
                        EventBus.getDefault().postSticky(EventBusVoice(true, StatusRepository.globalVoiceList))

                        val others = try {
                            userOthers.await()
                        } catch (ex: Exception) {
                            Log.i("checkSuperScope", "getUsers: super empty data 222 ")
                        }
                        EventBus.getDefault().postSticky(EventBusOthers(true, StatusRepository.globalOtherFilesList))

                        val status = try {
                            statusList.await()
                        } catch (ex: Exception) {
                            Log.i("checkSuperScope", "getUsers: super empty data 222 ")
                        }
                        // flagStatus turns end before the combined event, which waits for the
                        // saved-status task as well.
                        StatusRepository.flagStatus = "end"

                        val statusDown = try {
                            statusDownList.await()
                        } catch (ex: Exception) {
                            Log.i("checkSuperScope", "getUsers: super empty data 222 ")
                        }
                        StatusRepository.flagStatusDown = "end"
                        // One sticky event carries both the status list and the saved-status list.
                        EventBus.getDefault().postSticky(
                            StatusFragment(
                                true,
                                StatusRepository.globalStatusList,
                                StatusRepository.globalStatusDownList
                            )
                        )
                        // The status pages keep the sticky lists from here on when they pause
                        MainActivity.mediaListsLoaded = true

                        // The deleted-image lists are awaited last, after the media-loaded mark is
                        // set.
                        val deletedImages = try {
                            delList.await()
                        } catch (ex: Exception) {
                            Log.i("checkSuperScope", "getUsers: super empty data 222 ")
                        }
                        // Sent with post rather than postSticky, so only subscribers registered at
                        // this moment receive it; the event carries just a boolean, and the lists
                        // stay in StatusRepository.
                        EventBus.getDefault().post(DeletedImg(true))

                    }
                } catch (ex: Exception) {
                    // Receives the child failure that coroutineScope rethrows at its end; the run
                    // stops here after logging.
                    Log.i("checkSuperScope", "getUsers: super exception " + ex)
                }
            }
        }
    }
}
