/*
 * Static, process-wide store of status lists, deleted-media lists, chart series and chart figures
 * that screens read and write directly. Some lists start as empty ArrayLists when the class loads,
 * and every other field stays null until code assigns it. The get methods hand back a field or
 * throw Kotlin's UninitializedPropertyAccessException naming it, so a read before the writing
 * screen has run fails rather than returning null.
 */
package app.media.storage;

import app.media.model.BarChatModel;
import app.media.model.ChatDpModel;
import app.media.model.DateSetImageModel;
import app.media.model.DeletedMediaModel;
import app.media.model.FileModel;
import app.media.model.MediaFilesModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Process-wide static state shared between screens.
 */
public final class StatusRepository {
    public static String weekRangeStart;
    public static String weekRangeEnd;
    /**
     * Starts null and has no getter; getStatusList reads globalStatusList, not this field.
     */
    public static ArrayList<FileModel> statusList;
    public static ArrayList<FileModel> globalStatusList = new ArrayList<>();
    /**
     * Also null at the start; getDownloadedList returns globalStatusDownList rather than this
     * list.
     */
    public static ArrayList<FileModel> statusDownList;
    public static ArrayList<FileModel> globalStatusDownList = new ArrayList<>();
    /**
     * fileList and folderList start null and have no getters, so callers must null-check them.
     */
    public static ArrayList<DeletedMediaModel> fileList;
    public static ArrayList<DeletedMediaModel> globalDelImgList = new ArrayList<>();
    public static ArrayList<DateSetImageModel> folderList;
    public static ArrayList<DateSetImageModel> imagesFinalDate = new ArrayList<>();
    /**
     * The flag strings start null. Only flagStatus and flagStatusDown have throwing getters, and
     * the rest are read directly.
     */
    public static String flagDaily;
    public static String flagImage;
    public static String flagVideo;
    public static String flagWeekly;
    public static String flagStatus;
    public static String flagStatusDown;
    public static String dailyLabel;
    public static String weeklyLabel;
    public static String monthlyLabel;
    /**
     * The stats lists have no getters and start null, unlike the global lists declared between
     * them, which start empty.
     */
    public static ArrayList<MediaFilesModel> dailyStats;
    public static ArrayList<MediaFilesModel> globalImageList = new ArrayList<>();
    public static ArrayList<MediaFilesModel> weeklyStats;
    public static ArrayList<MediaFilesModel> globalVideoList = new ArrayList<>();
    public static ArrayList<MediaFilesModel> monthlyStats;
    public static ArrayList<MediaFilesModel> globalVoiceList = new ArrayList<>();
    public static ArrayList<MediaFilesModel> totalStats;
    public static ArrayList<MediaFilesModel> globalOtherFilesList = new ArrayList<>();
    /**
     * These three series are read through getters that throw while the field is null.
     */
    public static ArrayList<BarChatModel> globalDailyList;
    public static ArrayList<BarChatModel> globalWeeklyList;
    public static ArrayList<BarChatModel> globalMonthlyList;
    /**
     * Null until set; getXDailyList and the other two x-list getters throw on any read before
     * then.
     */
    public static ArrayList<String> xDailyList;
    public static ArrayList<String> xWeeklyList;
    public static ArrayList<String> xMonthlyList;
    /**
     * Follows the same rule as the x-label lists: null at the start, with getters that throw until
     * assigned.
     */
    public static ArrayList<Float> minDailyList;
    public static ArrayList<Float> minMonthlyList;
    public static ArrayList<Float> minWeeklyList;
    /**
     * chartEntries starts null, while profilePicList starts as an empty list.
     */
    public static ArrayList<ChatDpModel> chartEntries;
    public static ArrayList<ChatDpModel> profilePicList = new ArrayList<>();
    /**
     * Boxed and null until set, so unboxing one of these early throws NullPointerException.
     */
    public static Float maxDaily;
    public static Float maxWeekly;
    public static Float maxMonthly;
    public static Float weeklyTotal;
    public static Float monthlyTotal;
    /**
     * The Double averages follow the same null-until-set rule.
     */
    public static Double dailyAverage;
    public static Double weeklyAverage;
    public static Double monthlyAverage;
    /**
     * If handed to DurationValueFormatter, a null or unrecognised unit prints with the minutes
     * suffix.
     */
    public static String dailyUnit;
    public static String weeklyUnit;
    public static String monthlyUnit;
    public static String installDate;

    /**
     * Each getter returns the field if it is set, else reports the unset property.
     */
    public static final String getFlagStatus() {
        String str = flagStatus;
        if (str != null) {
            return str;
        }
        // The exception's message names the field, as Kotlin does for an unset lateinit property.
        Intrinsics.throwUninitializedPropertyAccessException("flagStatus");
        // Never reached, because the helper always throws; Java still requires the method to end
        // in a return or a throw.
        throw null;
    }

    public static final String getFlagStatusDown() {
        String str = flagStatusDown;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("flagStatusDown");
        throw null;
    }

    public static final ArrayList<BarChatModel> getGlobalDailyList() {
        ArrayList<BarChatModel> arrayList = globalDailyList;
        if (arrayList != null) {
            return arrayList;
        }
        Intrinsics.throwUninitializedPropertyAccessException("globalDailyList");
        throw null;
    }

    public static final ArrayList<BarChatModel> getGlobalMonthlyList() {
        ArrayList<BarChatModel> arrayList = globalMonthlyList;
        if (arrayList != null) {
            return arrayList;
        }
        Intrinsics.throwUninitializedPropertyAccessException("globalMonthlyList");
        throw null;
    }

    /**
     * Reads globalStatusDownList, which starts as an empty list, so this throws only if that field
     * is later set to null.
     */
    public static final ArrayList<FileModel> getDownloadedList() {
        ArrayList<FileModel> arrayList = globalStatusDownList;
        if (arrayList != null) {
            return arrayList;
        }
        Intrinsics.throwUninitializedPropertyAccessException("globalStatusDownList");
        throw null;
    }

    /**
     * Reads globalStatusList, which is created empty at class load, so it throws only after that
     * field has been set to null.
     */
    public static final ArrayList<FileModel> getStatusList() {
        ArrayList<FileModel> arrayList = globalStatusList;
        if (arrayList != null) {
            return arrayList;
        }
        Intrinsics.throwUninitializedPropertyAccessException("globalStatusList");
        throw null;
    }

    public static final ArrayList<BarChatModel> getGlobalWeeklyList() {
        ArrayList<BarChatModel> arrayList = globalWeeklyList;
        if (arrayList != null) {
            return arrayList;
        }
        Intrinsics.throwUninitializedPropertyAccessException("globalWeeklyList");
        throw null;
    }

    public static final ArrayList<Float> getMinDailyList() {
        ArrayList<Float> arrayList = minDailyList;
        if (arrayList != null) {
            return arrayList;
        }
        Intrinsics.throwUninitializedPropertyAccessException("minDailyList");
        throw null;
    }

    public static final ArrayList<Float> getMinMonthlyList() {
        ArrayList<Float> arrayList = minMonthlyList;
        if (arrayList != null) {
            return arrayList;
        }
        Intrinsics.throwUninitializedPropertyAccessException("minMonthlyList");
        throw null;
    }

    public static final ArrayList<Float> getMinWeeklyList() {
        ArrayList<Float> arrayList = minWeeklyList;
        if (arrayList != null) {
            return arrayList;
        }
        Intrinsics.throwUninitializedPropertyAccessException("minWeeklyList");
        throw null;
    }

    public static final ArrayList<String> getXDailyList() {
        ArrayList<String> arrayList = xDailyList;
        if (arrayList != null) {
            return arrayList;
        }
        Intrinsics.throwUninitializedPropertyAccessException("xDailyList");
        throw null;
    }

    public static final ArrayList<String> getXMonthlyList() {
        ArrayList<String> arrayList = xMonthlyList;
        if (arrayList != null) {
            return arrayList;
        }
        Intrinsics.throwUninitializedPropertyAccessException("xMonthlyList");
        throw null;
    }

    public static final ArrayList<String> getXWeeklyList() {
        ArrayList<String> arrayList = xWeeklyList;
        if (arrayList != null) {
            return arrayList;
        }
        Intrinsics.throwUninitializedPropertyAccessException("xWeeklyList");
        throw null;
    }

    /**
     * Only the three labels have setters; every other field is assigned directly.
     */
    public static final void setDailyLabel(String str) {
        dailyLabel = str;
    }

    public static final void setMonthlyLabel(String str) {
        monthlyLabel = str;
    }

    public static final void setWeeklyLabel(String str) {
        weeklyLabel = str;
    }
}
