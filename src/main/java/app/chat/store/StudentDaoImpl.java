/*
 * Reads and writes the students table through Room, where each row is one entry of a conversation
 * and rows with the same name make up that conversation. Insert, count update and the two deletes
 * each bind a compiled statement and run it in its own transaction, releasing shared statements in
 * finally. getLastMessage and getLastCount read the row with the highest id for a name.
 * getAllStudents and getStudentsByName return LiveData that Room's invalidation tracker recomputes
 * when the students table changes; their query objects live as long as the callable and are
 * released in finalize.
 */
package app.chat.store;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings(value = {"unchecked", "deprecation"})
public final class StudentDaoImpl implements StudentDao {

	// The database that every statement, query and transaction in this class uses.
	public final RoomDatabase db;

	// Compiled once; bind copies a Student's fields into the five placeholders on each insert.
	public final EntityInsertionAdapter<Student> insertionAdapter;

	// Each shared statement holds one compiled write query reused across calls and must be
	// acquired and released around each use.
	public final SharedSQLiteStatement updateCountAdapter;

	public final SharedSQLiteStatement deleteByNameAdapter;

	public final SharedSQLiteStatement deleteByNameAndIdAdapter;

	public StudentDaoImpl(RoomDatabase database) {
		super();
		this.db = database;
		this.insertionAdapter = new EntityInsertionAdapter<Student>(database) {
			@Override
			public String createQuery() {
				// A row that collides on a unique key is replaced; nullif writes an id of 0 as
				// NULL and any other id as given.
				return "INSERT OR REPLACE INTO `students` (`name`,`msg`,`time`,`count`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, Student value) {
				// Placeholders 1 to 5 follow the column list; null strings need bindNull because
				// bindString does not take null.
				if (value.name == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.name);
				}
				if (value.message == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.message);
				}
				if (value.time == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.time);
				}
				if (value.countMsg == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.countMsg);
				}
				stmt.bindLong(5, value.id);
			}
		};
		this.updateCountAdapter = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				// The subquery picks every id with this name, so all entries of the conversation
				// get the same count: rows 1 and 4 for one name both receive the new value.
				String _query = "UPDATE students SET count= ? where id in (SELECT id from students where name = ?)";
				return _query;
			}
		};
		this.deleteByNameAdapter = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				// Removes every entry of the conversation, not only the latest.
				String _query = "DELETE FROM students WHERE name = ?";
				return _query;
			}
		};
		this.deleteByNameAndIdAdapter = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				// Both conditions must match, so an id that belongs to a different name deletes
				// nothing.
				String _query = "DELETE FROM students where name = ? and id = ?";
				return _query;
			}
		};
	}

	@Override
	public void insert(final Student student) {
		db.assertNotSuspendingTransaction();
		db.beginTransaction();
		try {
			insertionAdapter.insert(student);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public void updateCount(final String name, final String count) {
		db.assertNotSuspendingTransaction();
		// count goes to placeholder 1 and name to 2, matching their order in the statement.
		SupportSQLiteStatement _stmt = updateCountAdapter.acquire();
		if (count == null) {
			_stmt.bindNull(1);
		} else {
			_stmt.bindString(1, count);
		}
		if (name == null) {
			_stmt.bindNull(2);
		} else {
			_stmt.bindString(2, name);
		}
		db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			updateCountAdapter.release(_stmt);
		}
	}

	@Override
	public void deleteByName(final String name) {
		db.assertNotSuspendingTransaction();
		SupportSQLiteStatement _stmt = deleteByNameAdapter.acquire();
		_stmt.bindString(1, name);
		db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			deleteByNameAdapter.release(_stmt);
		}
	}

	@Override
	public void deleteByNameAndId(final String name, final Long id) {
		db.assertNotSuspendingTransaction();
		SupportSQLiteStatement _stmt = deleteByNameAndIdAdapter.acquire();
		_stmt.bindString(1, name);
		// A null id binds NULL; id = NULL is never true in SQL, so nothing is deleted.
		if (id == null) {
			_stmt.bindNull(2);
		} else {
			_stmt.bindLong(2, id);
		}
		db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			deleteByNameAndIdAdapter.release(_stmt);
		}
	}

	@Override
	public String getLastMessage(final String name) {
		// Sorting by id descending and keeping one row picks the latest entry: for ids 2, 5 and 9
		// it returns the message of 9.
		String _sql = "SELECT msg from students where name = ? order by id desc LIMIT 1";
		RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		if (name == null) {
			_statement.bindNull(1);
		} else {
			_statement.bindString(1, name);
		}
		db.assertNotSuspendingTransaction();
		Cursor _cursor = DBUtil.query(db, _statement, false, null);
		try {
			String _result;
			if (_cursor.moveToFirst()) {
				if (_cursor.isNull(0)) {
					_result = null;
				} else {
					_result = _cursor.getString(0);
				}
			} else {
				// null covers both no matching row and a NULL msg.
				_result = null;
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public String getLastCount(final String name) {
		// Same selection as getLastMessage but returns the count column of the highest-id row.
		String _sql = "SELECT count from students where name = ? order by id desc LIMIT 1";
		RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		if (name == null) {
			_statement.bindNull(1);
		} else {
			_statement.bindString(1, name);
		}
		db.assertNotSuspendingTransaction();
		Cursor _cursor = DBUtil.query(db, _statement, false, null);
		try {
			String _result;
			if (_cursor.moveToFirst()) {
				if (_cursor.isNull(0)) {
					_result = null;
				} else {
					_result = _cursor.getString(0);
				}
			} else {
				_result = null;
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public LiveData<List<Student>> getAllStudents() {
		// For each row s, the inner query finds the highest id with the same name and keeps s only
		// if it is that row: rows (A,1), (A,3), (B,2) give A with id 3 and B with id 2.
		final String _sql = "SELECT * from students s WHERE id = (SELECT MAX(Id) FROM students WHERE s.name = name)";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		// Watches only the students table; false means the callable is not wrapped in a
		// transaction.
		return db.getInvalidationTracker().createLiveData(new String[]{"students"}, false, new Callable<List<Student>>() {
			@Override
			public List<Student> call() {
				// Each recompute runs a fresh cursor over the same query object, so the cursor is
				// closed here but the query is not released.
				Cursor _cursor = DBUtil.query(db, _statement, false, null);
				try {
					final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
					final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
					final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
					final int _cursorIndexOfCountMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
					final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					// Sized to the row count so the list does not grow while rows are added.
					final List<Student> _result = new ArrayList<Student>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final Student _item;
						final String _tmpName;
						if (_cursor.isNull(_cursorIndexOfName)) {
							_tmpName = null;
						} else {
							_tmpName = _cursor.getString(_cursorIndexOfName);
						}
						final String _tmpMessage;
						if (_cursor.isNull(_cursorIndexOfMessage)) {
							_tmpMessage = null;
						} else {
							_tmpMessage = _cursor.getString(_cursorIndexOfMessage);
						}
						final String _tmpTime;
						if (_cursor.isNull(_cursorIndexOfTime)) {
							_tmpTime = null;
						} else {
							_tmpTime = _cursor.getString(_cursorIndexOfTime);
						}
						final String _tmpCountMsg;
						if (_cursor.isNull(_cursorIndexOfCountMsg)) {
							_tmpCountMsg = null;
						} else {
							_tmpCountMsg = _cursor.getString(_cursorIndexOfCountMsg);
						}
						final long _tmpId;
						// id is read as a primitive long, so each Student always gets a number.
						_tmpId = _cursor.getLong(_cursorIndexOfId);
						_item = new Student(_tmpName,_tmpMessage,_tmpTime,_tmpCountMsg,_tmpId);
						_result.add(_item);
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}

			@Override
			public void finalize() {
				// The query object serves every recompute, so it is released only when this
				// callable is finalized, not after each call.
				_statement.release();
			}
		});
	}

	@Override
	public LiveData<List<Student>> getStudentsByName(final String name) {
		// The parameter carries a person's name; there is no ORDER BY, so row order is
		// whatever SQLite returns.
		final String _sql = "SELECT * from students Where name =?";
		// The name is bound once here, so every recompute of this LiveData queries the same name.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		if (name == null) {
			_statement.bindNull(1);
		} else {
			_statement.bindString(1, name);
		}
		return db.getInvalidationTracker().createLiveData(new String[]{"students"}, false, new Callable<List<Student>>() {
			@Override
			public List<Student> call() {
				Cursor _cursor = DBUtil.query(db, _statement, false, null);
				try {
					final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
					final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
					final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
					final int _cursorIndexOfCountMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
					final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					// Column positions are looked up by name once per recompute, and a missing
					// column throws.
					final List<Student> _result = new ArrayList<Student>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final Student _item;
						final String _tmpName;
						if (_cursor.isNull(_cursorIndexOfName)) {
							_tmpName = null;
						} else {
							_tmpName = _cursor.getString(_cursorIndexOfName);
						}
						final String _tmpMessage;
						if (_cursor.isNull(_cursorIndexOfMessage)) {
							_tmpMessage = null;
						} else {
							_tmpMessage = _cursor.getString(_cursorIndexOfMessage);
						}
						final String _tmpTime;
						if (_cursor.isNull(_cursorIndexOfTime)) {
							_tmpTime = null;
						} else {
							_tmpTime = _cursor.getString(_cursorIndexOfTime);
						}
						final String _tmpCountMsg;
						if (_cursor.isNull(_cursorIndexOfCountMsg)) {
							_tmpCountMsg = null;
						} else {
							_tmpCountMsg = _cursor.getString(_cursorIndexOfCountMsg);
						}
						final long _tmpId;
						_tmpId = _cursor.getLong(_cursorIndexOfId);
						_item = new Student(_tmpName,_tmpMessage,_tmpTime,_tmpCountMsg,_tmpId);
						_result.add(_item);
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}

			@Override
			public void finalize() {
				// Releases the query object bound to this name once the callable is finalized.
				_statement.release();
			}
		});
	}
}
