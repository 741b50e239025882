/*
 * Concrete Room database holding a students table and a display_picture table with a unique index
 * on name. createOpenHelper wires a RoomOpenHelper delegate that creates, drops, migrates and
 * validates the schema, stores the opened database and starts invalidation tracking. The resulting
 * helper comes from the configured factory. The invalidation tracker and clearAllTables both cover
 * the same two tables, and each DAO is built lazily once per database instance and reused for
 * later calls.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.db;

import android.content.Context;

import app.chat.store.DisplayPictureDao;
import app.chat.store.DisplayPictureDaoImpl;
import app.chat.store.StudentDao;
import app.chat.store.StudentDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Table definitions, the checks in onValidateSchema and the identity hash must change together. Otherwise an
 * existing database file fails validation when opened.
 */
public final class StudentDatabase_Impl extends StudentDatabase {
    /**
     * Both DAO fields are cached on first request and are volatile, so a thread that sees one as
     * non-null also sees it fully constructed.
     */
    public volatile StudentDao studentDao;
    public volatile DisplayPictureDao displayPictureDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 3. The two trailing strings are the identity hash and a legacy hash,
        // which RoomOpenHelper compares with the value stored in room_master_table to decide
        // whether an existing file matches this schema.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS makes each statement a no-op for objects that are already present.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `students` (`name` TEXT NOT NULL, `msg` TEXT NOT NULL, `time` TEXT NOT NULL, `count` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `display_picture` (`name` TEXT NOT NULL, `dp_image` BLOB NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Allows at most one display_picture row per name, so a second insert with the
                // same name violates this constraint.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_display_picture_name` ON `display_picture` (`name`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 with INSERT OR REPLACE keeps a single identity row, written with the
                // same hash that is passed to RoomOpenHelper below.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bc57757d4ca1fb1c045a0a34f913ebd7')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `students`");
                _db.execSQL("DROP TABLE IF EXISTS `display_picture`");
                // Each registered callback is only required to be non-null; none is invoked from
                // this method.
                List<? extends RoomDatabase.Callback> list = StudentDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        Objects.requireNonNull(StudentDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                List<? extends RoomDatabase.Callback> list = StudentDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        Objects.requireNonNull(StudentDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and passed to internalInitInvalidationTracker before listeners are notified, in that
                // order.
                StudentDatabase_Impl.this.mDatabase = _db;
                StudentDatabase_Impl.this.internalInitInvalidationTracker(_db);
                List<? extends RoomDatabase.Callback> list = StudentDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    // Each registered callback's onOpen receives the open database on every open.
                    for (RoomDatabase.Callback listener : list) {
                        listener.onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's full-text-search content sync triggers before any migration
                // touches the schema.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column gives the name, type, not-null flag, primary-key position (0 for
                // none, 1 for id), default value and a source flag, and TableInfo equality
                // compares these with what the file reports. For example, if an older file stored
                // count as INTEGER, the students comparison fails and the open reports the
                // expected and found definitions.
                HashMap<String, TableInfo.Column> _columnsStudents = new HashMap<>(5);
                _columnsStudents.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsStudents.put("msg", new TableInfo.Column("msg", "TEXT", true, 0, null, 1));
                _columnsStudents.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
                _columnsStudents.put("count", new TableInfo.Column("count", "TEXT", true, 0, null, 1));
                _columnsStudents.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // No foreign keys and no indices are expected on students.
                HashSet<TableInfo.ForeignKey> _foreignKeysStudents = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesStudents = new HashSet<>(0);
                TableInfo _infoStudents = new TableInfo("students", _columnsStudents, _foreignKeysStudents, _indicesStudents);
                TableInfo _existingStudents = TableInfo.read(_db, "students");
                if (!_infoStudents.equals(_existingStudents)) {
                    // Validation stops at the first table that does not match, so display_picture
                    // is not checked when students fails.
                    return new RoomOpenHelper.ValidationResult(false, "students(com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.db.Student).\n Expected:\n" + _infoStudents + "\n Found:\n" + _existingStudents);
                }
                HashMap<String, TableInfo.Column> _columnsDisplayPicture = new HashMap<>(3);
                _columnsDisplayPicture.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsDisplayPicture.put("dp_image", new TableInfo.Column("dp_image", "BLOB", true, 0, null, 1));
                _columnsDisplayPicture.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysDisplayPicture = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesDisplayPicture = new HashSet<>(1);
                // Must match the index created in createAllTables, including its name and uniqueness.
                _indicesDisplayPicture.add(new TableInfo.Index("index_display_picture_name", true, Arrays.asList("name")));
                TableInfo _infoDisplayPicture = new TableInfo("display_picture", _columnsDisplayPicture, _foreignKeysDisplayPicture, _indicesDisplayPicture);
                TableInfo _existingDisplayPicture = TableInfo.read(_db, "display_picture");
                if (!_infoDisplayPicture.equals(_existingDisplayPicture)) {
                    return new RoomOpenHelper.ValidationResult(false, "display_picture(com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.db.DisplayPicture).\n Expected:\n" + _infoDisplayPicture + "\n Found:\n" + _existingDisplayPicture);
                }
                // Both tables matched, so the open proceeds with no error message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "bc57757d4ca1fb1c045a0a34f913ebd7", "695026430499e62689c49c33b80a15be");
        Context context = configuration.context;
        String name = configuration.name;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configuration passes the database name from the Room configuration through
        // unchanged, along with the callback that runs the delegate above.
        SupportSQLiteOpenHelper.Configuration helperConfiguration =
                new SupportSQLiteOpenHelper.Configuration(context, name, callback, false, false);
        // The configured factory picks the concrete SQLite helper; this method only supplies its
        // configuration.
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables and no views, so changes are
        // tracked directly on the two named tables.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "students", "display_picture");
    }

    @Override
    public void clearAllTables() {
        // false because neither table declares foreign keys, which matches the empty foreign-key
        // sets checked in onValidateSchema.
        performClear(false, "students", "display_picture");
    }

    @Override
    public DisplayPictureDao displayPictureDao() {
        DisplayPictureDao dao;
        // This fast path skips the lock once the DAO exists; the second null check inside the lock
        // makes concurrent first callers share one instance.
        if (this.displayPictureDao != null) {
            return this.displayPictureDao;
        }
        synchronized (this) {
            if (this.displayPictureDao == null) {
                this.displayPictureDao = new DisplayPictureDaoImpl(this);
            }
            dao = this.displayPictureDao;
        }
        return dao;
    }

    @Override
    public StudentDao studentDao() {
        StudentDao dao;
        // Uses the same double-checked creation as displayPictureDao, here for the student DAO.
        if (this.studentDao != null) {
            return this.studentDao;
        }
        synchronized (this) {
            if (this.studentDao == null) {
                this.studentDao = new StudentDaoImpl(this);
            }
            dao = this.studentDao;
        }
        return dao;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO maps to an empty list, meaning neither needs a type converter.
        Map<Class<?>, List<Class<?>>> typeConvertersMap = new HashMap<>();
        typeConvertersMap.put(StudentDao.class, Collections.emptyList());
        typeConvertersMap.put(DisplayPictureDao.class, Collections.emptyList());
        return typeConvertersMap;
    }
}
