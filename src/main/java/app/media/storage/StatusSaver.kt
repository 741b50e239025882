/*
 * Scans status, voice, image, video and other media folders into the shared lists in
 * StatusRepository, reading either plain File paths or a Storage Access Framework tree, and sorts
 * each list with its comparator. Most scan methods append to those lists and do not clear them, so
 * a caller must clear a list before rescanning or entries repeat; loadAllStatusFolders is the one
 * that clears first. It also turns usage statistics into parallel bar-chart and label lists and
 * formats minute counts. The rest copies files into public folders, the hidden-chats folder or
 * MediaStore, checks permissions and builds share and open intents.
 */
package app.media.storage

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Process
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile

import app.chat.ChatUserAdapter
import app.media.model.BarChatModel
import app.media.model.FileModel
import app.media.model.MediaFilesModel

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R

import org.apache.commons.io.FileUtils

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.DialogCancelListener

/**
 * Has no instance state: every member lives in the companion object Helpers, which Java code
 * reaches through the helpers field or the Helpers name.
 */
class StatusSaver {

    companion object Helpers {
        /**
         * Exposes the companion instance itself as a static field so Java callers can write
         * StatusSaver.helpers.method().
         */
        @JvmField val helpers: Helpers = this

        @JvmField
        var statusesPath: String = "/WhatsApp/Media/.Statuses"
        /**
         * Built once, when the companion is first initialized, from the external storage root at
         * that moment; later changes to the root are not picked up.
         */
        @JvmField
        val statusesDir = File(
            Environment.getExternalStorageDirectory().toString() +
                    File.separator + "Android/media/com.whatsapp/WhatsApp/Media/.Statuses"
        )

        @JvmField
        var enabled: Boolean = true
        /**
         * The recursive tree scans below take their own counter parameter, which shadows this
         * field inside them.
         */
        var counter = 0


        val videoFolderName = "WhatsApp Video"
        val imagesFolderName = "WhatsApp Images"
        val voiceNotesFolderName = "WhatsApp Voice Notes"
        @JvmField
        val whatsAppMediaPath = "/WhatsApp/Media/"
        @JvmField
        val androidMediaPath = "/Android/media/com.whatsapp/WhatsApp/Media"
        @JvmField
        val permissionKey = "KEY_PERM"
        /**
         * Filled only by scanStatusFolderTree with the same FileModel objects that go into
         * StatusRepository.globalStatusList; cleared only by loadAllStatusFolders.
         */
        val savedStatusUris : ArrayList<FileModel> =  ArrayList()
        @JvmField
        var chatUserAdapter: ChatUserAdapter? = null



        /**
         * A var, so callers may repoint it; copyImageToHiddenChats and copyVideoToHiddenChats read
         * it on each call and create the folder with mkdirs if it is missing.
         */
        var hiddenChatsDir: String = Environment.getExternalStorageDirectory().path + File.separator + "DCIM" + File.separator + "HiddenChats"
        @JvmField
        var pendingFlag = false
        @JvmField
        var userName = "User Name"

        /**
         * Appends image and mp4 files from DCIM/HiddenChatStatuses to
         * StatusRepository.globalStatusDownList without clearing it first, so two calls list every
         * file twice. The extension test is case-sensitive: "A.JPG" is skipped. A missing folder,
         * a non-folder or a null listing is only logged, and the return value is "end" in every
         * case.
         */
        fun loadHiddenChatStatuses(context: Context): String{
            val path = Environment.getExternalStorageDirectory().toString() +
                    "/DCIM/" + "HiddenChatStatuses/"
            val directory = File(path)
            var files: Array<File>?;
            try {
                if (directory.exists()){
                    if (directory.isDirectory) {
                        files = directory.listFiles();
                        if (files != null) {
                            for (i in files!!) {
                                if (i.name.endsWith(".png") || i.name.endsWith(".jpg") || i.name.endsWith(
                                        ".jpeg"
                                    ) || i.name.endsWith(".webp") || i.name.endsWith(".mp4")
                                ) {
                                    // Entries from plain files carry an absolute path and a null
                                    // Uri, unlike the tree scan, which stores an empty path and a
                                    // Uri.
                                    StatusRepository.globalStatusDownList.add(FileModel(i.name, i.absolutePath, null, i.lastModified(), false));
                                }
                            }
                        } else {
                            Log.i("checkSuperScope", "list files null ");
                        }
                    } else {
                        Log.i("checkSuperScope", "not a directory ");

                    }
                } else {
                    Log.i("checkSuperScope", "file not found");
                }
                // Sorts the whole list, including entries added by earlier calls, not just the
                // ones added here.
                if(StatusRepository.globalStatusDownList.isNotEmpty()) {
                    StatusRepository.globalStatusDownList.sortWith(StatusDateComparator.INSTANCE);
                }
            } catch (e: Exception) {
                Log.i("checkSuperScope", "getUsers: super exception${e} ");

            }
            return "end"
        }

        /**
         * Appends every child of parentDir except ".nomedia" to StatusRepository.globalStatusList,
         * with no extension filter, so subfolders are listed too. It does not clear the list;
         * loadAllStatusFolders does. Any exception is logged and the result is still "end".
         */
        fun loadStatuses(parentDir: File): String{
            var files: Array<File>?;
            try {
                if (parentDir.exists()){
                    Log.i("checkStatus","list exists ")
                    if (parentDir.isDirectory) {
                        Log.i("checkStatus","list isDirectory ")
                        files = parentDir.listFiles();
                        if (files != null) {
                            Log.i("checkStatus", "list ${files!!.size} ");
                            for (i in files!!) {
                                if (!i.name.equals(".nomedia")){
                                    StatusRepository.globalStatusList.add(FileModel(i.name, i.absolutePath, null, i.lastModified(), false));
                                }
                            }
                        } else {
                            Log.i("checkStatus", "list files null ");

                        }
                    } else {
                        Log.i("checkStatus", "not a directory ");

                    }
                } else {
                    Log.i("checkStatus", "file not found");

                }
                if(StatusRepository.globalStatusList.isNotEmpty()) {
                    StatusRepository.globalStatusList.sortWith(StatusDateComparator.INSTANCE);
                }
            } catch (e: Exception) {
                Log.i("checkStatus", "getUsers: super exception$e ");
            }


            return "end"
        }

        /**
         * Resets savedStatusUris and globalStatusList, then walks the fixed tree URI from depth 0.
         * Reading it needs a persisted read grant on that same URI, which hasFolderPermission
         * checks. The walk is synchronous, so the lists are complete when "end" is returned.
         */
        fun loadAllStatusFolders(context: Context) : String{
            Log.d("allstatusTest","called")

            val uri: Uri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp")
            savedStatusUris.clear()
            StatusRepository.globalStatusList.clear()
            scanStatusFolderTree(0,context, uri)
            return "end"
        }


        /**
         * Walks a document tree with a depth counter. While counter is below 2, it descends only
         * into children named "Media" or ".Statuses". At 2 or more, it collects children whose Uri
         * path ends in .jpg or .mp4. For example, root (0) leads to Media (1), then .Statuses (2),
         * then the files. counter is raised in place, so siblings visited after a match are tested
         * at the next level. The fromTreeUri and listFiles calls run before the try, so a failure
         * there reaches the caller.
         */
        fun scanStatusFolderTree(counter:Int, context: Context, treeUri: Uri): String {
            var counter = counter
            val file = DocumentFile.fromTreeUri(context, treeUri)!!
            val listFiles = file.listFiles()

            try {
                Log.d("statusFileTest","listFiles : ${listFiles.size}")
                for (i in listFiles) {
                    Log.d("statusFileTest","counter: ${counter}")
                    Log.d("statusFileTest","file==name: ${i.name}")
                    if (counter < 2){
                        if (i.name == "Media"
                            || i.name == ".Statuses"
                        ){
                            Log.d("statusFileTest","name: ${i.name}")
                            counter ++
                            scanStatusFolderTree(counter,context,i.uri)
                        }
                    }else{
                        Log.d("statusFileTest","found file -------------: ${i.uri.path}")
                        // The test is case-sensitive and covers only .jpg and .mp4; .jpeg, .webp
                        // and upper-case names are not collected.
                        if(i.uri.path!!.endsWith(".jpg")
                            || i.uri.path!!.endsWith(".mp4")
                        ){
                            // The path is left empty; consumers of these entries must open them
                            // through the Uri.
                            var fileModel = FileModel(i.name!!, "",
                                i.uri, i.lastModified(), false)
                            savedStatusUris.add(fileModel)
                            StatusRepository.globalStatusList.add(fileModel)

                        }
                    }
                }
            }catch (e : Exception){
                Log.d("statusFileTest","exp -------------: ${e.message}")
            }
            Log.d("globalStatusSize","size list -------------: ${StatusRepository.globalStatusList.size}")
            return "end"
        }


        /**
         * Picks a unit from the minute count, truncates the fraction and formats it. For example,
         * 45.7 gives "45 Minutes 0 Sec", 90 gives "01 Hour 30 Min", and 1500 gives "1 Day 1 Hours
         * 0 Min ". Exactly 60 matches no branch, so it stays MINUTES and gives "60 Minutes 0 Sec".
         * A null argument throws at the !! check.
         */
        fun formatMinutesBoxed(
            minutes: Double?): String {
            var value:String = "MINUTES"
            if (minutes!! < 60){
                value = "MINUTES"
            }
            else if (minutes!! > 60 && minutes!! < 24 * 60){
                value = "HOURS"
            }
            else if (minutes!! >= 24 * 60){
                value = "DAYS"
            }

            // Whole minutes go in, so the seconds part of formatMinutesSeconds is always 0 for
            // calls from here.
            val millis = TimeUnit.MINUTES.toMillis(minutes.toLong())
            return when (value){
                "MINUTES" ->  formatMinutesSeconds(millis)
                "HOURS" ->  formatHours(millis)
                "DAYS" ->  formatDays(millis)
                else ->  formatMinutesSeconds(millis)
            }
        }

        /**
         * Integer division: 150000 ms is 150 s, which gives "2 Minutes 30 Sec".
         */
        fun formatMinutesSeconds(millis: Long): String{
            val seconds = millis / 1000;
            return "${((seconds / 60))} Minutes ${(seconds % 60)} Sec"
        }

        /**
         * Prints the whole hours and the minutes left over, zero-padded to two digits and
         * formatted with the default locale. For example, 5400000 ms is 1 h and 90 − 60 = 30 min,
         * which gives "01 Hour 30 Min".
         */
        fun formatHours( millis: Long): String {
            return String.format(
                "%02d Hour %02d Min",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) -
                        TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(
                                millis
                            )
                        )
            )
        }

        /**
         * Splits the time into days, hours modulo 24 and minutes modulo 60. For example, 90000 s
         * gives "1 Day 1 Hours 0 Min " with a trailing space.
         */
        fun formatDays(millis: Long): String{
            val seconds = millis / 1000;
            return "${((seconds / 60) / 60) / 24} Day ${((seconds / 60) / 60) % 24} Hours ${(seconds / 60) % 60} Min "
        }

        /**
         * Same range choice and formatting as formatMinutesBoxed, but for a Float; 59.9 truncates
         * to "59 Minutes 0 Sec".
         */
        fun formatMinutesFloat(
            minutes: Float?): String {
            var value:String = "MINUTES"
            if (minutes!! < 60){
                value = "MINUTES"
            }
            else if (minutes!! > 60 && minutes!! < 24 * 60){
                value = "HOURS"
            }
            else if (minutes!! >= 24 * 60){
                value = "DAYS"
            }

            val millis = TimeUnit.MINUTES.toMillis(minutes.toLong())
            return when (value){
                "MINUTES" ->  formatMinutesSeconds(millis)
                "HOURS" ->  formatHours(millis)
                "DAYS" ->  formatDays(millis)
                else ->  formatMinutesSeconds(millis)
            }
        }

        /**
         * Turns usage stats for the com.whatsapp package into bars and labels by filling the
         * passed-in lists in place, and returns those same objects. The daily window starts 8 days
         * back, the weekly window 4 weeks back and the monthly window 4 months back. For any other
         * intervalType, formatStyle stays null and the window starts at now. On null context, API
         * below 22, no stats or any outer exception, the three inputs come back unchanged.
         * category appears only in logs.
         */
        fun queryUsageStats(
            context: Context?,
            barChartChatList: ArrayList<BarChatModel>?,
            categoryList : ArrayList<String>?,
            categoryListFloat : ArrayList<Float>?,
            category: Int,
            intervalType: Int
        ): Triple<ArrayList<BarChatModel>?, ArrayList<String>?, ArrayList<Float>?> {
            context ?: return Triple(barChartChatList, categoryList, categoryListFloat)
            return try {
                // UsageStatsManager exists only from API 22; below that, manager is null,
                // usageStat stays null and the guard further down returns the inputs.
                val manager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
                } else {
                    null
                }

                var formatStyle: SimpleDateFormat? = null
                val calendar = Calendar.getInstance()
                when (intervalType) {
                    UsageStatsManager.INTERVAL_DAILY -> {
                        Log.d("__usage", " daily")
                        calendar.add(Calendar.DAY_OF_MONTH, -8)
                        // The pattern ends in a space, so labels look like "05Mar " and keys must
                        // be compared with the same formatter.
                        formatStyle = SimpleDateFormat("ddMMM ", Locale.ENGLISH)
                    }
                    UsageStatsManager.INTERVAL_WEEKLY -> {
                        Log.d("__usage", " ***weekly")
                        calendar.add(Calendar.WEEK_OF_MONTH, -4)
                        formatStyle = SimpleDateFormat("ddMMM ", Locale.ENGLISH)
                    }
                    UsageStatsManager.INTERVAL_MONTHLY -> {
                        Log.d("__usage", " monthly")
                        calendar.add(Calendar.MONTH, -4)
                        formatStyle = SimpleDateFormat("MMM ", Locale.ENGLISH)
                    }
                }

                val current = Calendar.getInstance()
                var usageStat: MutableList<UsageStats>? = null

                usageStat = manager?.queryUsageStats(
                    intervalType,
                    calendar.timeInMillis,
                    current.timeInMillis
                )

                Log.d("__usage", " processignresults for ${calendar.time.toString()} - ${current.time}  cate ${category}" )

                // Restarts at 0 on every call, even when barChartChatList already holds bars from
                // an earlier call.
                var barIndex = 0
                var currentWeek = 1
                // In weekly mode, the formatted window start and end are stored in
                // StatusRepository.weekRangeStart and weekRangeEnd.
                if (intervalType == UsageStatsManager.INTERVAL_WEEKLY){
                    StatusRepository.weekRangeStart = formatStyle?.format(calendar.time)
                    StatusRepository.weekRangeEnd = formatStyle?.format(current.time)
                }

                // An empty usageStat, or one with no entry for the package, also falls through the
                // loop and returns the inputs unchanged.
                usageStat ?: return Triple(barChartChatList, categoryList, categoryListFloat)

                for (app in usageStat) {
                    if (app.packageName == "com.whatsapp") {
                        val unique = try {
                            Calendar.getInstance()
                        } catch (e: Exception) {
                            continue
                        }
                        val dayDateStr = try {
                            unique.timeInMillis = app.lastTimeStamp
                            // With a null formatStyle, this yields null; the later dayDateStr!!
                            // then throws inside a swallowing try, so nothing is added for that
                            // entry.
                            formatStyle?.format(unique.time)
                        } catch (e: Exception) {
                            continue
                        }

                        // Entries are skipped entirely when there is no list to fill
                        if (barChartChatList == null) {
                            continue
                        }
                        // Foreground time is truncated to whole minutes, so 119 s counts as 1.
                        val minutes = TimeUnit.MILLISECONDS.toMinutes(app.totalTimeInForeground).toFloat()
                        if (intervalType == UsageStatsManager.INTERVAL_WEEKLY){
                            try {
                                if (barChartChatList.isEmpty()){
                                    barChartChatList.add(BarChatModel(dayDateStr!!, unique, barIndex.toFloat(), minutes))
                                    categoryList?.add("Week ${currentWeek}")
                                    categoryListFloat?.add(minutes)
                                    currentWeek+=1
                                }else{
                                    // A new weekly bar is added only when the entry is more than 6
                                    // whole days from the last bar. Closer entries are dropped,
                                    // not added to that bar. barIndex is never raised in
                                    // this branch, so weekly bars all get index 0.
                                    val diffInMillisec: Long =  Math.abs(barChartChatList[barChartChatList.lastIndex].cal.timeInMillis - unique.timeInMillis)
                                    // DAYS.convert truncates, so a gap of 6 days 23 hours counts
                                    // as 6 and the entry is dropped. For example, with the last
                                    // bar on day 0, an entry on day 3 is dropped and one on day 8
                                    // becomes "Week 2".
                                    val finaldiff: Long = TimeUnit.DAYS.convert(diffInMillisec, TimeUnit.MILLISECONDS)

                                    Log.d("_noww", "finaldiff  $finaldiff")

                                    if (finaldiff > 6){
                                        barChartChatList.add(BarChatModel(dayDateStr!!,  unique, barIndex.toFloat(), minutes))
                                        categoryList?.add("Week ${currentWeek}")
                                        categoryListFloat?.add(minutes)
                                        currentWeek+=1
                                    }
                                }
                            } catch (e: Exception) {
                                continue
                            }
                        }else{
                            // Non-weekly bars are keyed by the formatted date string: entries that
                            // format to the same day (daily) or the same month (monthly) share one
                            // bar.
                            val index = try {
                                barChartChatList.indexOfFirst { dayDateStr == it.date }
                            } catch (e: Exception) {
                                continue
                            }
                            try {
                                // A repeated key replaces the minutes instead of adding them. For
                                // example, two "05Mar " entries of 10 and 25 minutes leave one bar
                                // of 25 when they come in that order. categoryListFloat is assumed
                                // to run parallel to barChartChatList; if it is null, the !!
                                // throws after the bar is already updated, and the catch below
                                // hides it.
                                if (index != -1) {
                                    barChartChatList.get(index).minutes=minutes
                                    categoryListFloat!!.set(index,minutes)

                                }else{
                                    Log.d("__usage", "not founded")
                                    barChartChatList.add(BarChatModel(dayDateStr!!,  unique, barIndex.toFloat(), minutes))
                                    categoryList?.add(formatStyle!!.format(unique.time))
                                    categoryListFloat?.add(minutes)
                                    barIndex+=1
                                }
                            } catch (e: Exception) {
                            }
                        }

                        try {
                            Log.d("__usage", " time ${app.totalTimeInForeground} + ${unique.time} + ${category}")
                        } catch (e: Exception) {
                        }
                    }
                }

                Triple(barChartChatList, categoryList, categoryListFloat)
            } catch (e: Exception) {
                Triple(barChartChatList, categoryList, categoryListFloat)
            }

        }

        /**
         * Divides by the 1440 minutes in a day: 2160 minutes gives 1.5.
         */
        fun minutesToDays(minutes: Float): Float {
            val raw = minutes / 1440;
            Log.d("__min", "raw day${raw}")

            return raw
        }

        /**
         * Divides by 60: 90 minutes gives 1.5.
         */
        fun minutesToHours(minutes: Float): Float {
            val raw = minutes / 60;
            Log.d("__min", "raw hour${raw}")

            return raw
        }

        /**
         * Copies currentFile to external storage root + directoryToSaveMediaNow + its own name.
         * The folder string is joined directly, so it must start and end with a separator. Returns
         * ("ALREADY_EXIST", null) when the target exists, ("SUCCESS", target) after the copy and a
         * media-scan broadcast, and ("ERROR", null) on any exception.
         */
        fun copyFileToFolder(currentFile: File, context: Context?, directoryToSaveMediaNow: String): Pair<String, File?>{
            Log.d("fileVoiceTest","my current file : ${currentFile.absoluteFile}")
            try {
                val sourcePath = currentFile.path;
                val source = File(sourcePath)

                val destinationPath = Environment.getExternalStorageDirectory().absolutePath + directoryToSaveMediaNow
                val dest = File(destinationPath)
                Log.d("fileVoiceTest","my dest file : ${dest.absoluteFile}")

                // mkdir creates only the last folder level; when that fails, one attempt is made
                // on the parent. The result is only logged, and the copy goes ahead either way,
                // failing into the ERROR branch if the folder is still missing.
                dest.mkdir()
                var success = dest.exists()
                if (!success){
                    success = dest.parentFile!!.mkdir()
                }
                if (success) {
                    Log.d("Folder", "Already Created")
                }

                Log.i("checkNewObserve", "saveFile: exist destination ")
                val destination = File("${Environment.getExternalStorageDirectory().absolutePath + directoryToSaveMediaNow}${source.name}")
                if (destination.exists()) {
                    Log.i("tagssss","already")
                    Log.i("checkNewObserve", "saveFile: exist destination 111 ")

                    return Pair("ALREADY_EXIST",null)
                }else {
                    Log.i("checkNewObserve", "saveFile: exist destination 222 ")
                }
                // overwrite = false means a file appearing between the exists check and here makes
                // copyTo throw, which returns ERROR.
                source.copyTo(destination,overwrite = false)


                Log.i("checkNewObserve", "saveFile: exist destination 333 ")
                val intent =
                    Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.data = Uri.fromFile(destination)
                // This runs after the copy, so a null context leaves the copied file in place but
                // still returns ERROR.
                context!!.sendBroadcast(intent)


                return Pair("SUCCESS", destination)
            } catch (e: Exception) {
                Log.i("checkNewObserve", "saveFile: exist destination 444 $e ")
                e.printStackTrace()
                return Pair("ERROR",null)
            }
        }

        /**
         * Starts findFileInTree at depth 0 and returns its Uri, or null when nothing matches.
         */
        fun findFileInFolder(context: Context, folderUri: Uri, fileToFind:String, folderToFind: String): Uri? {
            var file : Uri? = null
            file = findFileInTree(0,context,folderUri, fileToFind, folderToFind)
            return file
        }

        /**
         * Uses the same depth rule as scanStatusFolderTree, with folderToFind in place of
         * ".Statuses". At depth 2 or more, it returns the first child whose name contains
         * fileToFind as a substring, so "a.mp4" also matches "xa.mp4". The ?.let return passes the
         * first hit up through every level. There is no try here, so a failing listing or a null
         * name reaches the caller.
         */
        fun findFileInTree(
            counter: Int,
            context: Context,
            treeUri: Uri,
            fileToFind: String,
            folderToFind: String
        ): Uri? {
            var counter = counter

            val file = DocumentFile.fromTreeUri(context, treeUri)!!
            val listFiles = file.listFiles()

            Log.d("pdfTest","listFiles : ${listFiles.size}")

            for (i in listFiles) {
                Log.d("pdfTest","counter: ${counter}")

                if (counter < 2){
                    if (i.name == "Media"
                            || i.name == folderToFind
                    ){
                        Log.d("pdfTest","name: ${i.name}")
                        counter ++
                        findFileInTree(
                            counter,
                            context,
                            i.uri,
                            fileToFind,
                            folderToFind
                        )?.let { return it }

                    }
                }else{
                    if (
                        i.name!!.contains(fileToFind)
                    ){
                        Log.d("pdfTest","name ---------- : ${i.name}")
                        Log.d("pdfTest","fileToFind ---------- : ${fileToFind}")
                        val foundedUri = i.uri
                        Log.d("pdfTest","uri ---------- : ${foundedUri}")
                        // On API 29 and up, a match is also copied into MediaStore, with the
                        // target chosen by the extension of fileToFind. Extensions not listed,
                        // such as .jpg, and all calls below API 29 return the Uri without copying.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (fileToFind.endsWith(".webp") || fileToFind.endsWith(".mp4")) {
                                val relativePath =
                                    Environment.DIRECTORY_DOWNLOADS + "/Whats Pre Deleted/"
                                saveToMediaStore(
                                    context,
                                    foundedUri,
                                    fileToFind,
                                    "*/*",
                                    relativePath,
                                    MediaStore.Files.getContentUri("external")
                                )
                            } else if (fileToFind.endsWith(".aac") || fileToFind.endsWith(".ogg") || fileToFind.endsWith(".opus")) {
                                val relativePath =
                                    Environment.DIRECTORY_MUSIC + "/Whats Pre Deleted/"
                                saveToMediaStore(
                                    context,
                                    foundedUri,
                                    fileToFind,
                                    "audio/*",
                                    relativePath,
                                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                                )
                            }
                            else if (fileToFind.endsWith(".mpeg") || fileToFind.endsWith(".mp3") || fileToFind.endsWith(".amr") || fileToFind.endsWith(".m4a")){
                                val relativePath = Environment.DIRECTORY_DOWNLOADS + "/Whats Pre Deleted/"
                                saveToMediaStore(context, foundedUri, fileToFind,"audio/*", relativePath, MediaStore.Files.getContentUri("external"))
                            }
                            else if (fileToFind.endsWith(".pdf")
                                || fileToFind.endsWith(".txt")
                                || fileToFind.endsWith(".doc")
                                || fileToFind.endsWith(".docx")
                                || fileToFind.endsWith(".xlsx")
                                || fileToFind.endsWith(".ppt")
                                || fileToFind.endsWith(".pptx")){
                                val relativePath = Environment.DIRECTORY_DOWNLOADS + "/Whats Pre Deleted/"
                                saveToMediaStore(context, foundedUri, fileToFind,"application/*", relativePath, MediaStore.Files.getContentUri("external"))
                            }
                        }
                        return foundedUri
                    }
                }
            }
            return null
        }

        /**
         * Descends into "Media" and "WhatsApp Voice Notes" while counter is below 2. Past that, it
         * recurses into every subfolder without raising counter, so voice notes nested at any
         * depth are found. It returns the first file whose name contains fileToFind.
         */
        fun findVoiceFile(counter: Int, context: Context, treeUri: Uri, fileToFind: String): Uri? {
            var counter = counter

            val file = DocumentFile.fromTreeUri(context, treeUri)!!
            val listFiles = file.listFiles()

            Log.d("voiceTest","listFiles : ${listFiles.size}")

            for (i in listFiles) {
                Log.d("voiceTest","counter: ${counter}")

                if (counter < 2){
                    if (i.name == "Media"
                        || i.name == "WhatsApp Voice Notes"
                    ){
                        Log.d("voiceTest","name: ${i.name}")
                        counter ++
                        findVoiceFile(
                            counter,
                            context,
                            i.uri,
                            fileToFind
                        )?.let { return it }

                    }
                }else{
                    if (i.isDirectory){
                        findVoiceFile(
                            counter,
                            context,
                            i.uri,
                            fileToFind
                        )?.let { return it }

                    }else{
                        if (
                                i.name!!.contains(fileToFind)
                        ){
                            Log.d("voiceTest","name ---------- : ${i.name}")
                            Log.d("voiceTest","fileToFind ---------- : ${fileToFind}")
                            Log.d("voiceTest","founded*************************************************** : ${i.name}")
                            val foundedUri = i.uri
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                if (fileToFind.endsWith(".aac") || fileToFind.endsWith(".ogg") || fileToFind.endsWith(".opus") || fileToFind.endsWith(".mpeg") || fileToFind.endsWith(".mp3") || fileToFind.endsWith(".amr") || fileToFind.endsWith(".m4a")){
                                    // Audio goes to a Music folder spelled without spaces;
                                    // convertOpusToOgg reads that same folder, which lets
                                    // saveToMediaStore rename a saved .opus copy there.
                                    val relativePath = Environment.DIRECTORY_MUSIC + "/WhatsPreDeleted/"
                                    saveToMediaStore(context, foundedUri, fileToFind,"audio/*", relativePath, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)
                                }
                            }
                            return foundedUri
                        }
                    }
                }
            }
            return null
        }

        /**
         * Adds every top-level file, whatever its type, without renaming it. Subfolders are handed
         * to collectVoices, which renames their .opus files to .ogg, so nested files are still
         * renamed. Appends to globalVoiceList without clearing it.
         */
        fun collectVoicesWithoutRename(parentDir: File): ArrayList<MediaFilesModel> {
            val files = parentDir.listFiles()
            Log.d("whats_voices","files list : " + files?.size)
            if (files != null) {
                for (file in files) {
                    if (file.isDirectory) {
                        Log.d("whats_voices","dir__" + StatusRepository.globalVoiceList.size)
                        collectVoices(file)
                    } else {
                            StatusRepository.globalVoiceList.add(
                                MediaFilesModel(file.name, file, file.lastModified(), FileUtils.byteCountToDisplaySize(file.length()), false)
                            )

                        Log.d("whats_voices","file__ : " + StatusRepository.globalVoiceList.size)
                    }
                }

            }
            // Runs after any nested collectVoices calls, which have already sorted the list with
            // VoicesComparator, so the final order comes from VoicesNoRenameComparator.
            StatusRepository.globalVoiceList.sortWith(VoicesNoRenameComparator())
            return StatusRepository.globalVoiceList
        }

        /**
         * Recursively renames each .opus file to .ogg in the same folder and lists the renamed
         * file. A file is added only when renameTo succeeds, and existing .ogg files are not
         * matched. A second scan of an already converted folder therefore adds nothing.
         */
        fun collectVoices(parentDir: File): ArrayList<MediaFilesModel> {
            val files = parentDir.listFiles()
            Log.d("whats_voices","files list : " + files?.size)
            if (files != null) {
                for (file in files) {
                    if (file.isDirectory) {
                        Log.d("whats_voices","dir__" + StatusRepository.globalVoiceList.size)
                        collectVoices(file)
                    } else {
                        if (file.name.endsWith(".opus")
                        ) {
                            val baseName = file.nameWithoutExtension
                            val originalFile = file

                            // Same name with an .ogg extension
                            val newFile = File(originalFile.parent, (baseName + ".ogg"))

                            // Rename the file
                            if (originalFile.renameTo(newFile)) {
                                StatusRepository.globalVoiceList.add(
                                    MediaFilesModel(newFile.name, newFile, newFile.lastModified(), FileUtils.byteCountToDisplaySize(newFile.length()), false)
                                )
                            }

                            Log.d("whats_voices","file__ : " + StatusRepository.globalVoiceList.size)
                        }
                    }
                }

            }
            // Each recursion level sorts the whole shared list again, so the outermost call
            // decides the final order.
            StatusRepository.globalVoiceList.sortWith(VoicesComparator())
            return StatusRepository.globalVoiceList
        }


        /**
         * Recursively appends .png, .jpg and .jpeg files, with case-sensitive tests, to
         * globalImageList without clearing it, then sorts the whole list.
         */
        fun collectImages(parentDir: File): ArrayList<MediaFilesModel> {
            val files = parentDir.listFiles()
            if (files != null) {
                for (file in files) {
                    if (file.isDirectory) {
                        collectImages(file)
                    } else {
                        if ((file.name.endsWith(".png") || file.name.endsWith(".jpg") || file.name.endsWith(".jpeg")) ) {
                            StatusRepository.globalImageList.add(
                                MediaFilesModel(file.name, file, file.lastModified(), FileUtils.byteCountToDisplaySize(file.length()), false)
                            )
                        }
                    }
                }
            }
            StatusRepository.globalImageList.sortWith(ImagesComparator())
            return StatusRepository.globalImageList
        }

        /**
         * Takes every file directly in parentDir, but descends only into the four named
         * subfolders; files in any other subfolder are not listed. ".nomedia" is always skipped.
         */
        fun collectOtherFiles(parentDir: File): ArrayList<MediaFilesModel> {
            val files = parentDir.listFiles()
            if (files != null) {
                for (file in files) {
                    if (file.isDirectory) {
                        if ((file.name == "WhatsApp Animated Gifs" || file.name == "WhatsApp Stickers" || file.name == "WhatsApp Documents" || file.name == "WhatsApp Audio")){
                            collectOtherFiles(file)
                        }
                    } else {
                        if (!file.name.equals(".nomedia")) {
                            StatusRepository.globalOtherFilesList.add(
                                MediaFilesModel(file.name, file, file.lastModified(), FileUtils.byteCountToDisplaySize(file.length()), false)
                            )
                            "file__${StatusRepository.globalVoiceList.size}".showLog("whats_image")

                        }
                    }

                }
            }
                StatusRepository.globalOtherFilesList.sortWith(OtherFilesComparator())
            return StatusRepository.globalOtherFilesList
        }

        /**
         * Recursively appends .mp4 and .gif files to globalVideoList without clearing it; every
         * recursion level re-sorts the whole list.
         */
        fun collectVideos(parentDir: File): ArrayList<MediaFilesModel> {
            val files = parentDir.listFiles()

            if (files != null) {
                for (file in files) {
                    if (file.isDirectory) {
                        Log.i("whats_image", "dir__${StatusRepository.globalVideoList.size}")

                        collectVideos(file)
                    } else {
                        if ((file.name.endsWith(".mp4") || file.name.endsWith(".gif")))
                        {
                            StatusRepository.globalVideoList.add(
                                MediaFilesModel(file.name, file, file.lastModified(), FileUtils.byteCountToDisplaySize(file.length()), false)
                            )
                            "file__${StatusRepository.globalVideoList.size}".showLog("whats_image")

                        }
                    }
                }
            }

            StatusRepository.globalVideoList.sortWith(VideosComparator())
            return StatusRepository.globalVideoList
        }


        /**
         * Copies the file into hiddenChatsDir as IMG_yyyyMMdd_HHmmss.jpg. The name always ends in
         * .jpg, whatever the source type. Two calls in the same second share a name, and
         * FileUtils.copyFile overwrites the earlier copy. A failed mkdirs shows a toast but does
         * not stop; the copy then fails and is logged.
         */
        fun copyImageToHiddenChats(filePath: String, context: Context?) {
            val source = File(filePath);
            val f = File(hiddenChatsDir)
            if (!f.exists()) {
                if (!f.mkdirs()){
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show()
                }
            }
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val imageFileName = "IMG_${timeStamp}" + ".jpg"
            val dest = File(f.toString() + File.separator + imageFileName)
            Log.d("coping", "source : ${source.absolutePath}")
            Log.d("coping", "dest : ${dest.absolutePath}")
            try {
                FileUtils.copyFile(source, dest)
                // Stamps the copy with the current time, so date-sorted views place it by save
                // time rather than by the source's time.
                dest.setLastModified(System.currentTimeMillis())
                MediaScanClient(context, f);
            } catch (ex: IOException) {
                Log.d("coping", "Error : ${ex.message}")
                ex.printStackTrace()
            }
        }

        /**
         * Same as copyImageToHiddenChats, but names the copy VID_yyyyMMdd_HHmmss.mp4.
         */
        fun copyVideoToHiddenChats(filePath: String, context: Context?) {
            val source = File(filePath);
            val f = File(hiddenChatsDir)
            if (!f.exists()) {
                if (!f.mkdirs()){
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show()
                }
            }
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val imageFileName = "VID_${timeStamp}" + ".mp4"
            val dest = File(f.toString() + File.separator + imageFileName)
            Log.d("coping", "source : ${source.absolutePath}")
            Log.d("coping", "dest : ${dest.absolutePath}")
            try {
                FileUtils.copyFile(source, dest)
                dest.setLastModified(System.currentTimeMillis())
                MediaScanClient(context, f);
            } catch (ex: IOException) {
                Log.d("coping", "Error : ${ex.message}")
                ex.printStackTrace()
            }
        }

        /**
         * Looks in Music/WhatsPreDeleted/ for a file named exactly fileName that ends in .opus and
         * renames it to .ogg. Returns true only when that rename succeeds. Subfolders are passed
         * to collectVoices, which renames every .opus in them and appends them to globalVoiceList
         * as a side effect.
         */
        fun convertOpusToOgg(fileName: String): Boolean {

            val files = File(Environment.getExternalStorageDirectory().toString() +
                    "/Music/" +"WhatsPreDeleted/").listFiles()
            Log.d("whats_voices","files list : " + files?.size)
            if (files != null) {
                for (file in files) {
                    if (file.isDirectory) {
                        collectVoices(file)
                    } else {
                        if(fileName  == file.name){
                            if (file.name.endsWith(".opus")
                            ) {
                                val baseName = file.nameWithoutExtension
                                val originalFile = file

                                // Same name with an .ogg extension
                                val newFile = File(originalFile.parent, (baseName + ".ogg"))

                                // Rename the file
                                if (originalFile.renameTo(newFile)) {
                                    return true
                                }
                            }
                        }
                    }
                }

            }

            return false
        }

        /**
         * True only when a persisted permission exists for exactly this tree URI and includes
         * read; a grant on a parent or child tree does not count. A null context gives false.
         */
        fun hasFolderPermission(context: Context?): Boolean {
            val uri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp")
            var hasFolderPermission = false
            context?. let { it ->
                it.contentResolver!!.persistedUriPermissions.let { uriPermissions ->
                    hasFolderPermission = uriPermissions.any { it.uri == uri && it.isReadPermission }
                }
            }
            return hasFolderPermission
        }

        fun hasReadPermission(context: Context): Boolean {
            return ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }


        /**
         * Only MODE_ALLOWED counts: MODE_DEFAULT and MODE_IGNORED both return false even if the
         * app might otherwise have access.
         */
        fun hasUsageStatsPermission(context: Context?): Boolean {
            context ?: return false
            val appOps = context
                .getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val mode = appOps.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,

                Process.myUid(), context.packageName
            )
            return mode == AppOpsManager.MODE_ALLOWED
        }


        /**
         * Reads the colon-separated list of enabled listener components from secure settings and
         * matches on package name alone, so any listener service of this app counts. An empty list
         * gives false, and any exception is logged and also gives false.
         */
        fun isNotificationListenerEnabled(context: Context): Boolean {
            try {
                Log.i("___dialog_test", "enter")

                val packageName = context.packageName
                val flat: String = Settings.Secure.getString(
                    context.contentResolver,
                    "enabled_notification_listeners"
                )
                if (!TextUtils.isEmpty(flat)) {
                    val names = flat.split(":".toRegex()).toTypedArray()
                    for (name in names) {
                        val cn = ComponentName.unflattenFromString(name)
                        if (cn != null) {
                            if (TextUtils.equals(packageName, cn.packageName)) {
                                return true
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                Log.i("___dialog_test", "Exception__$ex")

            }
            return false
        }

        /**
         * getPackageInfo throws NameNotFoundException for a package this app cannot see, so false
         * means not installed or not visible.
         */
        fun isAppInstalled(context: Context, packageName: String): Boolean {
            return try {
                context.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        fun isNetworkConnected(context: Context): Boolean {
            val cm =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            return activeNetwork != null && activeNetwork.isConnected
        }

        /**
         * Returns true when no rationale should be shown, which covers both a first request and a
         * permanent denial; callers cannot tell these apart from this result. A null activity
         * throws.
         */
        fun needsStoragePermission(activity: Activity?): Boolean {
            return !ActivityCompat.shouldShowRequestPermissionRationale(activity!!, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        /**
         * The positive button goes to DialogGotoSettingsListener, built with this context; cancel
         * uses the shared DialogCancelListener object. A null context throws at the !!.
         */
        fun showPermissionDialog(mContext: Context?) {
            val alertDialog =  AlertDialog.Builder(mContext!!, R.style.AlertDialog).apply {
                setTitle(R.string.need_permission)
                Log.d("dialogTest", "check 4")

                setMessage(R.string.need_permission_desc)
                val gotoSettings = DialogGotoSettingsListener(mContext)
                setPositiveButton(R.string.goto_setting, gotoSettings)
                setNegativeButton(R.string.cancel, DialogCancelListener)
            }
            alertDialog.show()
        }

        /**
         * Grants the chosen app read access to the Uri and always shows a chooser titled "Open".
         */
        fun openAudio(mContext: Context, uri: Uri) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(uri, "audio/*")
            mContext.startActivity(Intent.createChooser(intent, "Open"))
        }

        /**
         * setPackage limits the send to the com.whatsapp package; if it cannot handle the intent,
         * the exception is logged.
         */
        fun shareToWhatsApp(context: Context, uri: Uri) {
            try {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.setPackage("com.whatsapp");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                shareIntent.setDataAndType(uri, context.contentResolver.getType(uri))
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                context.startActivity(Intent.createChooser(shareIntent, "Choose an app"))
            }catch (e : Exception){
                Log.d("howExcept","exception 123 = $e")
            }
        }
        /**
         * Streams the Uri into outputFile in 1 KB chunks, then shows a toast and finishes
         * activity, if one is given, only after the whole copy. Only IOException is caught, and on
         * that path the streams are left unclosed.
         */
        fun copyUriToFile(uri: Uri, outputFile: File?, context: Context, activity: Activity?) {
            try {
                Log.i("coping", "coming")
                val parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")
                val fileDescriptor = parcelFileDescriptor!!.fileDescriptor
                val inputStream: InputStream = FileInputStream(fileDescriptor)
                val outputStream: OutputStream = FileOutputStream(outputFile)
                val buffer = ByteArray(1024)
                var bytesRead: Int
                while (inputStream.read(buffer).also { bytesRead = it } > 0) {

                    outputStream.write(buffer, 0, bytesRead)
                    Log.i("coping", "something good happened there")

                }
                outputStream.flush()

                inputStream.close()
                outputStream.close()
                parcelFileDescriptor.close()
                Toast.makeText(context, "Status Saved Successfully :)", Toast.LENGTH_LONG).show()

                activity?.finish();
            } catch (fne: IOException) {
                Log.i("coping", "saveAnswerFileFromUri: exception")
            }
        }
        /**
         * Copies the Uri into the cache folder under its display name and returns that path, or
         * null on any exception. copyUriToFile handles its own IOExceptions, so a non-null path
         * does not prove the copy finished.
         */
        fun copyFileAndGetPath(context: Context, uri: Uri?, id: String, activity: Activity?): String? {
            var path: String? = null
            var cursor: Cursor? = null
            try {
                // Get the file's name
                cursor = context.contentResolver.query(
                    uri!!,
                    null,
                    null,
                    null,
                    null
                )
                cursor!!.moveToFirst()
                val columnIndex =
                    cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                val fileName = cursor.getString(columnIndex)
                // Create a temporary file in the cache directory
                val tempFile =
                    File(context.cacheDir, File(fileName).name)
                // Rejects names that still resolve outside the cache folder. For example, a
                // display name of ".." gives cacheDir/.., whose canonical parent is not cacheDir,
                // so the method throws and returns null.
                if (tempFile.canonicalFile.parentFile != context.cacheDir.canonicalFile) {
                    throw IOException("Invalid file name: $fileName")
                }

                // Copy the file's data to the temporary file
                Log.i("coping", "copyFileAndGetPath")

                copyUriToFile(uri, tempFile, context, activity)

                // Get the path of the temporary file
                path = tempFile.absolutePath
            } catch (e: Exception) {
                Log.i("coping", "copyFileAndGetPath ${e.message}")

                e.printStackTrace()
            } finally {
                if (cursor != null) {
                    cursor.close()
                }
            }
            return path
        }

        /**
         * PNG is lossless, so the quality value 80 has no effect. A null bitmap gives an empty
         * array.
         */
        fun bitmapToBytes(bitmap: Bitmap?): ByteArray {
            val stream = ByteArrayOutputStream()
            if (bitmap != null) {
                bitmap.compress(
                    Bitmap.CompressFormat.PNG,
                    80,
                    stream
                )
            }
            return stream.toByteArray()
        }

        /**
         * Returns null for null input or bytes that do not decode. Otherwise it returns a 100×100
         * bitmap scaled without keeping the aspect ratio and without filtering.
         */
        fun bytesToThumbnail(img: ByteArray?): Bitmap? {
            var bitmap: Bitmap? = null
            if (img == null) return null

            val opt = BitmapFactory.Options()
            val decoded: Bitmap? = BitmapFactory.decodeByteArray(
                img,
                0,
                img.size,
                opt
            )
            if (decoded != null) {
                if (decoded.width > 0 && decoded.height > 0) {
                    try {
                        bitmap = Bitmap.createScaledBitmap(
                            decoded,
                            100,
                            100,
                            false
                        )
                    } catch (e: NullPointerException) {
                        Log.i("__loaded", "e$e")
                    }
                }
            }
            return bitmap
        }


        /**
         * Uses the resolver's MIME type for the Uri and grants the receiving app read access.
         */
        fun shareFile(context: Context, uri: Uri) {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.setDataAndType(uri, context.contentResolver.getType(uri))
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(Intent.createChooser(shareIntent, "Choose an app"))
        }

        fun shareFiles(
            context: Context
            , uriList: ArrayList<Uri>
        ) {

            val intent = Intent()
            intent.action = Intent.ACTION_SEND_MULTIPLE
            intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.")
            intent.type = "*/*"

            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList)

            context.startActivity(intent)

        }

        fun shareAnyFile(context: Context, uri: Uri) {
            try {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "*/*"
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)

                context.startActivity(shareIntent)
            }catch (e : Exception){
                Log.d("howExcept","exception 123 = $e")
            }
        }
        // The observer needs notification access and storage
        fun shouldStartObserver(context: Context) = isNotificationListenerEnabled(context) && hasReadPermission(context)

        /**
         * Inserts a MediaStore row with a name, MIME type and, from API 29, a relative path. It
         * then copies the source Uri into the new row in 1 KB chunks and writes the same values
         * again. For .opus names it then calls convertOpusToOgg, which only finds the copy when
         * relativePath was the Music/WhatsPreDeleted folder. Any exception is logged, and a row
         * may stay inserted without full content.
         */
        fun saveToMediaStore(context: Context, uri: Uri, fileName: String, mimeType: String, relativePath: String, collection : Uri){
            try {
                val values = ContentValues()
                values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, fileName)
                values.put(MediaStore.Files.FileColumns.MIME_TYPE, mimeType)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put(
                        MediaStore.Files.FileColumns.RELATIVE_PATH,
                        relativePath
                    )
                }
                // Insert the entry and get its content Uri
                val insertedFileUri = context.contentResolver.insert(collection, values)
                // A null insert result skips the copy entirely, with no error raised.
                if (insertedFileUri != null) {
                    // opens an OutputStream according to the Uri that we got before
                    val mediaStoreOutputStream =
                        context.contentResolver.openOutputStream(insertedFileUri)
                    if (mediaStoreOutputStream != null) {
                        // do the copying
                        val fileInputStream = context.contentResolver.openInputStream(uri)
                        val buffer = ByteArray(1024)
                        var len = 0
                        while (fileInputStream!!.read(buffer).also { len = it } > 0) {
                            mediaStoreOutputStream.write(buffer, 0, len)
                        }
                        fileInputStream.close()
                        mediaStoreOutputStream.close()
                        // update the status
                        context.contentResolver.update(insertedFileUri, values, null, null)
                    }
                }
                // Runs whether or not the insert and copy succeeded, so it may rename a same-named
                // .opus file already in that folder.
                if(fileName.endsWith(".opus")){
                    convertOpusToOgg(fileName)
                }

            }catch (e : Exception){
                Log.d("pdfTest","exp : ${e.message}")
                e.printStackTrace()
            }

        }

    }




}

/**
 * Logs the receiver string at debug level under the given tag; the value returned is Log.d's
 * result.
 */
fun String.showLog(tag: String) = Log.d(tag, this)
