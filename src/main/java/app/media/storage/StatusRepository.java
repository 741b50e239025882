package app.media.storage;

import app.media.model.BarChatModel;
import app.media.model.ChatDpModel;
import app.media.model.DateSetImageModel;
import app.media.model.DeletedMediaModel;
import app.media.model.FileModel;
import app.media.model.MediaFilesModel;

import java.util.ArrayList;

import l.q.c.g_2;

/**
 * Process-wide static state shared between screens. Nothing here initializes it, so each list must
 * be assigned before its getter is called.
 */
public final class StatusRepository {
    public static String statusFolder;
    public static String downloadFolder;
    public static ArrayList<FileModel> statusList;
    public static ArrayList<FileModel> statusDownList;
    public static ArrayList<DeletedMediaModel> fileList;
    public static ArrayList<DateSetImageModel> folderList;
    public static String flagDaily;
    public static String flagWeekly;
    public static String flagStatus;
    public static String flagStatusDown;
    public static String dailyLabel;
    public static String weeklyLabel;
    public static String monthlyLabel;
    public static ArrayList<MediaFilesModel> dailyStats;
    public static ArrayList<MediaFilesModel> weeklyStats;
    public static ArrayList<MediaFilesModel> monthlyStats;
    public static ArrayList<MediaFilesModel> totalStats;
    public static ArrayList<BarChatModel> globalDailyList;
    public static ArrayList<BarChatModel> globalWeeklyList;
    public static ArrayList<BarChatModel> globalMonthlyList;
    public static ArrayList<String> xDailyList;
    public static ArrayList<String> xWeeklyList;
    public static ArrayList<String> xMonthlyList;
    public static ArrayList<Float> minDailyList;
    public static ArrayList<Float> minMonthlyList;
    public static ArrayList<Float> minWeeklyList;
    public static ArrayList<ChatDpModel> chartEntries;
    public static Float maxDaily;
    public static Float maxWeekly;
    public static Float maxMonthly;
    public static Float totalDaily;
    public static Float totalWeekly;
    public static Double totalDuration;
    public static Double averageDuration;
    public static Double maxDuration;
    public static String statusTitle;
    public static String statusSubtitle;
    public static String statusDate;
    public static String statusSource;

    /**
     * Each getter returns the field if it is set. Otherwise it calls g_2.m with a name and, if
     * that returns, throws a NullPointerException via throw null.
     */
    public static final String getFlagStatus() {
        String str = flagStatus;
        if (str != null) {
            return str;
        }
        g_2.m("flagStatus");
        throw null;
    }

    public static final String getFlagStatusDown() {
        String str = flagStatusDown;
        if (str != null) {
            return str;
        }
        g_2.m("flagStatusDown");
        throw null;
    }

    public static final ArrayList<BarChatModel> getGlobalDailyList() {
        ArrayList<BarChatModel> arrayList = globalDailyList;
        if (arrayList != null) {
            return arrayList;
        }
        g_2.m("globalDailyList");
        throw null;
    }

    public static final ArrayList<BarChatModel> getGlobalMonthlyList() {
        ArrayList<BarChatModel> arrayList = globalMonthlyList;
        if (arrayList != null) {
            return arrayList;
        }
        g_2.m("globalMonthlyList");
        throw null;
    }

    /**
     * Reads statusDownList, although the name passed to g_2.m is "globalStatusDownList".
     */
    public static final ArrayList<FileModel> getGlobalStatusDownList() {
        ArrayList<FileModel> arrayList = statusDownList;
        if (arrayList != null) {
            return arrayList;
        }
        g_2.m("globalStatusDownList");
        throw null;
    }

    /**
     * Backed by statusList, reported as "globalStatusList".
     */
    public static final ArrayList<FileModel> getGlobalStatusList() {
        ArrayList<FileModel> arrayList = statusList;
        if (arrayList != null) {
            return arrayList;
        }
        g_2.m("globalStatusList");
        throw null;
    }

    public static final ArrayList<BarChatModel> getGlobalWeeklyList() {
        ArrayList<BarChatModel> arrayList = globalWeeklyList;
        if (arrayList != null) {
            return arrayList;
        }
        g_2.m("globalWeeklyList");
        throw null;
    }

    public static final ArrayList<Float> getMinDailyList() {
        ArrayList<Float> arrayList = minDailyList;
        if (arrayList != null) {
            return arrayList;
        }
        g_2.m("minDailyList");
        throw null;
    }

    public static final ArrayList<Float> getMinMonthlyList() {
        ArrayList<Float> arrayList = minMonthlyList;
        if (arrayList != null) {
            return arrayList;
        }
        g_2.m("minMonthlyList");
        throw null;
    }

    public static final ArrayList<Float> getMinWeeklyList() {
        ArrayList<Float> arrayList = minWeeklyList;
        if (arrayList != null) {
            return arrayList;
        }
        g_2.m("minWeeklyList");
        throw null;
    }

    public static final ArrayList<String> getXDailyList() {
        ArrayList<String> arrayList = xDailyList;
        if (arrayList != null) {
            return arrayList;
        }
        g_2.m("xDailyList");
        throw null;
    }

    public static final ArrayList<String> getXMonthlyList() {
        ArrayList<String> arrayList = xMonthlyList;
        if (arrayList != null) {
            return arrayList;
        }
        g_2.m("xMonthlyList");
        throw null;
    }

    public static final ArrayList<String> getXWeeklyList() {
        ArrayList<String> arrayList = xWeeklyList;
        if (arrayList != null) {
            return arrayList;
        }
        g_2.m("xWeeklyList");
        throw null;
    }

    /**
     * The label setters only assign and accept null. This class has no getters for the labels.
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
