/*
 * Checks that a version-2 database file is upgraded when the app opens its Room database through
 * Koin. The test writes the old schema and its rows straight into user-db-new with plain SQLite
 * and marks it as version 2. It then lets the migration run on the first access from a worker
 * thread, and reads back both the kept message and the display pictures left after the migration.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;

import app.chat.store.DisplayPicture;

@RunWith(RobolectricTestRunner.class)
public class StudentDatabaseTest {

    /** A version-2 file (pictures without the unique index) opens at version 3 with its messages kept. */
    @Test
    public void version2FileMigrates() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The databases folder may not exist yet in a fresh Robolectric sandbox, and
        // openOrCreateDatabase needs its parent directory.
        app.getDatabasePath("user-db-new").getParentFile().mkdirs();
        try (SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("user-db-new"), null)) {
            // The old tables are written by hand with the column types and order that version 2
            // had, so the migration meets the exact schema it expects.
            old.execSQL("CREATE TABLE `students` (`name` TEXT NOT NULL, `msg` TEXT NOT NULL, `time` TEXT NOT NULL, `count` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            old.execSQL("CREATE TABLE `display_picture` (`name` TEXT NOT NULL, `dp_image` BLOB NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            old.execSQL("INSERT INTO students VALUES ('a', 'hi', '10:00 AM', '2', 1)");
            // Name 'a' appears twice (ids 3 and 7) to exercise the removal of duplicates when the
            // unique index is added.
            old.execSQL("INSERT INTO display_picture VALUES ('a', x'01', 3), ('b', x'02', 5), ('a', x'03', 7)");
            // Setting the version to 2 is what makes Room run the migration instead of treating
            // the file as current; the try-with-resources closes the file before Room opens it.
            old.setVersion(2);
        }

        // Getting the database from Koin opens the same user-db-new file the test just wrote.
        StudentDatabase database = KoinJavaComponent.get(StudentDatabase.class);
        // Room refuses queries on the main thread, so the whole check runs on a single worker and
        // its result is collected with get().
        String result = Executors.newSingleThreadExecutor().submit(() -> {
            // Inserting 'b' after the migration tests the unique name: the new picture (hex 09)
            // takes the place of the old one (hex 02).
            database.displayPictureDao().insert(new DisplayPicture("b", new byte[]{9}, 0));
            StringBuilder rows = new StringBuilder(database.studentDao().getLastMessage("a"));
            // Ordering by name makes the output stable: 'a' then 'b'. Only columns 1 (name) and 2
            // (hex image) are appended, not the id.
            try (Cursor cursor = database.query("SELECT id, name, hex(dp_image) FROM display_picture ORDER BY name", null)) {
                while (cursor.moveToNext()) {
                    // Trace: the last message for 'a' is "hi"; 'a' keeps its first picture 01 (id
                    // 3, the id-7 copy is dropped); 'b' is now 09. The result is "hi a01 b09".
                    rows.append(' ').append(cursor.getString(1)).append(cursor.getString(2));
                }
            }
            return rows.toString();
        }).get();
        // the first picture per name is kept; the unique name then makes an insert replace
        assertEquals("hi a01 b09", result);
    }
}
