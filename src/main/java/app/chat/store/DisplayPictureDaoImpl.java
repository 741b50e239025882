/*
 * Reads and writes the display_picture table through Room, storing each person's picture as a blob
 * keyed by name. Inserts go through a compiled insertion adapter and updates through a shared
 * statement that is acquired, bound, run and released on each call. Reads use pooled
 * RoomSQLiteQuery objects whose cursors are mapped to a byte array or to DisplayPicture objects,
 * with NULL columns becoming null. Each write runs in its own transaction that commits only if
 * setTransactionSuccessful is reached. All methods block and run on the caller's thread.
 */
package app.chat.store;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class DisplayPictureDaoImpl implements DisplayPictureDao {
    /**
     * The database that both adapters and every query and transaction in this class use.
     */
    public final RoomDatabase db;

    /**
     * Room compiles the insert once and reuses it; bind copies one object's fields into the
     * placeholders on each insert.
     */
    public final EntityInsertionAdapter<DisplayPicture> insertionAdapter;

    /**
     * One compiled UPDATE reused across calls, so each use must be paired with acquire and
     * release.
     */
    public final SharedSQLiteStatement updateAdapter;

    public DisplayPictureDaoImpl(RoomDatabase database) {
        super();
        this.db = database;
        this.insertionAdapter = new EntityInsertionAdapter<DisplayPicture>(database) {
            @Override
            public String createQuery() {
                // A row that collides on a unique key is replaced, not rejected; nullif turns an
                // id of 0 into NULL, so id 0 is written as NULL while id 7 is written as 7.
                return "INSERT OR REPLACE INTO `display_picture` (`name`,`dp_image`,`id`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DisplayPicture value) {
                // Placeholders 1 to 3 follow the column list (name, dp_image, id); null fields
                // need an explicit bindNull because bindString and bindBlob do not take null.
                if (value.name == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.name);
                }
                if (value.dpImage == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindBlob(2, value.dpImage);
                }
                // id is a primitive long and so is never null; only the value 0 becomes NULL,
                // through nullif.
                statement.bindLong(3, value.id);
            }
        };
        this.updateAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE display_picture SET dp_image= ? where name= ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final DisplayPicture displayPicture) {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertionAdapter.insert(displayPicture);
            // If insert throws, this is skipped and endTransaction rolls the insert back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void updateImage(final String name, final byte[] dpImage) {
        db.assertNotSuspendingTransaction();
        // Placeholder 1 is the new image and 2 is the name, matching their order in the SET and
        // WHERE clauses.
        final SupportSQLiteStatement _stmt = updateAdapter.acquire();
        if (dpImage == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindBlob(1, dpImage);
        }
        if (name == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, name);
        }
        db.beginTransaction();
        try {
            // Changes every row with that name, or none if there is no such row; a null name binds
            // NULL, and name = NULL matches no row in SQL.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Released in finally so the shared statement goes back to the adapter even when the
            // update throws.
            updateAdapter.release(_stmt);
        }
    }

    @Override
    public byte[] getImage(final String name) {
        final String _sql = "SELECT dp_image FROM display_picture WHERE name = ?";
        // Takes a query object with one argument slot from Room's pool; it is returned in the
        // finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final byte[] _result;
            // Only the first row is read, and without ORDER BY SQLite chooses which row comes
            // first if names repeat.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getBlob(0);
                }
            } else {
                // null is returned both when no row matches and when dp_image is NULL, so callers
                // cannot tell these apart.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DisplayPicture> getAll() {
        final String _sql = "SELECT * FROM display_picture";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Column positions are looked up by name once before the loop, because SELECT * fixes
            // no column order; a missing column throws.
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDpImage = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_image");
            final int _cursorIndexOfPicId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Sized to the row count so the list does not grow while rows are added.
            final List<DisplayPicture> _result = new ArrayList<DisplayPicture>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DisplayPicture _item;
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final byte[] _tmpDpImage;
                if (_cursor.isNull(_cursorIndexOfDpImage)) {
                    _tmpDpImage = null;
                } else {
                    _tmpDpImage = _cursor.getBlob(_cursorIndexOfDpImage);
                }
                _item = new DisplayPicture(_tmpName,_tmpDpImage,_cursor.getLong(_cursorIndexOfPicId));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
