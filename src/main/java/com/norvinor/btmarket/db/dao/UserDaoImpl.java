/*
 * Maps UserEntity objects to and from the user table through a Room database handle. The
 * constructor prepares an insert-or-replace adapter, an update adapter keyed on id, and a shared
 * delete statement. insert, update and deleteAll each run one of them inside their own
 * transaction, while count queries on the calling thread and releases its pooled query at once.
 * getFirstUser and getFirstUserMaybe read one row lazily inside RxJava sources and differ only in
 * how they report an empty table. Boolean flags are stored as 1 or 0 on the way in and read back
 * as nonzero-means-true.
 */
package com.norvinor.btmarket.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.norvinor.btmarket.db.entity.UserEntity;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.concurrent.Callable;

public class UserDaoImpl implements UserDao {

    private final RoomDatabase __db;


    /**
     * Writes all eighteen columns, replacing any row the new one conflicts with.
     */
    private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

    /**
     * Rewrites every column of the row whose id matches the entity's id.
     */
    private final EntityDeletionOrUpdateAdapter<UserEntity> __updateAdapterOfUserEntity;

    /**
     * Shared DELETE with no WHERE clause; acquire and release must stay paired around each use.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public UserDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `user`(`id`,`UserId`,`Account`,`PhoneNumber`,`NickName`,`Avatar`,`Jifen`,`Exp`,`isBindQQ`,`isBindWX`,`Gender`,`NeedExp`,`UserGroup`,`RegTime`,`Level`,`Num`,`isRealName`,`FullName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserEntity value) {
                // Bind positions follow the column list in createQuery: id 1 through FullName 18.
                // Strings that are null go through bindNull, and numeric getters are bound
                // directly as longs.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getUserId());
                if (value.getAccount() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getAccount());
                }
                if (value.getPhoneNumber() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getPhoneNumber());
                }
                if (value.getNickName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getNickName());
                }
                if (value.getAvatar() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getAvatar());
                }
                statement.bindLong(7, value.getJifen());
                statement.bindLong(8, value.getExp());
                final int _tmp;
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false;
                // the same rule applies to isBindWX and isRealName.
                _tmp = value.isBindQQ() ? 1 : 0;
                statement.bindLong(9, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isBindWX() ? 1 : 0;
                statement.bindLong(10, _tmp_1);
                if (value.getGender() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getGender());
                }
                statement.bindLong(12, value.getNeedExp());
                if (value.getUserGroup() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getUserGroup());
                }
                if (value.getRegTime() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getRegTime());
                }
                statement.bindLong(15, value.getLevel());
                if (value.getNum() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getNum());
                }
                final int _tmp_2;
                _tmp_2 = value.isRealName() ? 1 : 0;
                statement.bindLong(17, _tmp_2);
                if (value.getFullName() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getFullName());
                }
            }
        };
        this.__updateAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(database) {
            @Override
            public String createQuery() {
                // The SET list reuses the insert's column order, and a nineteenth placeholder in
                // the WHERE clause picks the row. With OR REPLACE, if the new values clash with a
                // unique key held by another row, SQLite deletes that other row instead of
                // failing.
                return "UPDATE OR REPLACE `user` SET `id` = ?,`UserId` = ?,`Account` = ?,`PhoneNumber` = ?,`NickName` = ?,`Avatar` = ?,`Jifen` = ?,`Exp` = ?,`isBindQQ` = ?,`isBindWX` = ?,`Gender` = ?,`NeedExp` = ?,`UserGroup` = ?,`RegTime` = ?,`Level` = ?,`Num` = ?,`isRealName` = ?,`FullName` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserEntity value) {
                // Positions 1 to 18 are bound exactly as in the insert adapter, so the two bind
                // methods must change together.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getUserId());
                if (value.getAccount() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getAccount());
                }
                if (value.getPhoneNumber() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getPhoneNumber());
                }
                if (value.getNickName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getNickName());
                }
                if (value.getAvatar() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getAvatar());
                }
                statement.bindLong(7, value.getJifen());
                statement.bindLong(8, value.getExp());
                final int _tmp;
                _tmp = value.isBindQQ() ? 1 : 0;
                statement.bindLong(9, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isBindWX() ? 1 : 0;
                statement.bindLong(10, _tmp_1);
                if (value.getGender() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getGender());
                }
                statement.bindLong(12, value.getNeedExp());
                if (value.getUserGroup() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getUserGroup());
                }
                if (value.getRegTime() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getRegTime());
                }
                statement.bindLong(15, value.getLevel());
                if (value.getNum() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getNum());
                }
                final int _tmp_2;
                _tmp_2 = value.isRealName() ? 1 : 0;
                statement.bindLong(17, _tmp_2);
                if (value.getFullName() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getFullName());
                }
                // The WHERE id uses the entity's own id, so the update matches the row with the id
                // already in the entity; because position 1 also writes that id, a row's id does
                // not change through this adapter.
                statement.bindLong(19, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM user ";
                return _query;
            }
        };
    }

    @Override
    public long insert(final UserEntity userEntity) {
        // One row per call inside its own transaction; the result is the new row id SQLite
        // assigned or reused.
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfUserEntity.insertAndReturnId(userEntity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(final UserEntity userEntity) {
        // handle returns the number of rows changed, so the result is 1 when a row with that id
        // exists and 0 when none does.
        int _total = 0;
        __db.beginTransaction();
        try {
            _total += __updateAdapterOfUserEntity.handle(userEntity);
            // Without this the transaction rolls back in finally and the change is lost even
            // though handle returned normally.
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteAll() {
        // The statement is released in finally after the transaction ends, so a failing delete
        // still hands it back. The result is the count of deleted rows.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public int count() {
        // Runs synchronously on the caller's thread, unlike the Rx queries below. count(id) skips
        // rows whose id is NULL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(id) FROM user", 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // An aggregate with no GROUP BY always yields exactly one row, so moveToFirst succeeds
            // and an empty table reads as 0. The 0 fallback covers a cursor with no row.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            // Released right after the cursor closes, since no deferred work holds the query here.
            _statement.release();
        }
    }

    @Override
    public Maybe<UserEntity> getFirstUser() {
        // Without ORDER BY, the row LIMIT 1 picks follows SQLite's scan order.
        final String _sql = "SELECT * FROM user LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Runs once per subscription; returning null from the callable makes the Maybe complete
        // without a value, so an empty table gives onComplete and no item.
        return Maybe.fromCallable(new Callable<UserEntity>() {
            @Override
            public UserEntity call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("UserId");
                    final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("Account");
                    final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("PhoneNumber");
                    final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("NickName");
                    final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("Avatar");
                    final int _cursorIndexOfJifen = _cursor.getColumnIndexOrThrow("Jifen");
                    final int _cursorIndexOfExp = _cursor.getColumnIndexOrThrow("Exp");
                    final int _cursorIndexOfIsBindQQ = _cursor.getColumnIndexOrThrow("isBindQQ");
                    final int _cursorIndexOfIsBindWX = _cursor.getColumnIndexOrThrow("isBindWX");
                    final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("Gender");
                    final int _cursorIndexOfNeedExp = _cursor.getColumnIndexOrThrow("NeedExp");
                    final int _cursorIndexOfUserGroup = _cursor.getColumnIndexOrThrow("UserGroup");
                    final int _cursorIndexOfRegTime = _cursor.getColumnIndexOrThrow("RegTime");
                    final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("Level");
                    final int _cursorIndexOfNum = _cursor.getColumnIndexOrThrow("Num");
                    final int _cursorIndexOfIsRealName = _cursor.getColumnIndexOrThrow("isRealName");
                    final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("FullName");
                    final UserEntity _result;
                    // Only the first row is read, and an empty cursor leaves the result null.
                    if (_cursor.moveToFirst()) {
                        _result = new UserEntity();
                        _result.setId(_cursor.getInt(_cursorIndexOfId));
                        // UserId is read as a long and id as an int, matching the setters' types;
                        // other numeric columns are read as ints.
                        _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
                        _result.setAccount(_cursor.getString(_cursorIndexOfAccount));
                        _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
                        _result.setNickName(_cursor.getString(_cursorIndexOfNickName));
                        _result.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
                        _result.setJifen(_cursor.getInt(_cursorIndexOfJifen));
                        _result.setExp(_cursor.getInt(_cursorIndexOfExp));
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsBindQQ);
                        // Any nonzero value reads as true, so a stored 2 would also come back
                        // true.
                        _result.setBindQQ(_tmp != 0);
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsBindWX);
                        _result.setBindWX(_tmp_1 != 0);
                        _result.setGender(_cursor.getString(_cursorIndexOfGender));
                        _result.setNeedExp(_cursor.getInt(_cursorIndexOfNeedExp));
                        _result.setUserGroup(_cursor.getString(_cursorIndexOfUserGroup));
                        _result.setRegTime(_cursor.getString(_cursorIndexOfRegTime));
                        _result.setLevel(_cursor.getInt(_cursorIndexOfLevel));
                        _result.setNum(_cursor.getString(_cursorIndexOfNum));
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRealName);
                        _result.setRealName(_tmp_2 != 0);
                        _result.setFullName(_cursor.getString(_cursorIndexOfFullName));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Hands the pooled query back once the callable is collected
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<UserEntity> getFirstUserMaybe() {
        final String _sql = "SELECT * FROM user LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // A Single must emit a value or an error, so this variant turns an empty table into an
        // error instead of completing empty.
        return Single.fromCallable(new Callable<UserEntity>() {
            @Override
            public UserEntity call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("UserId");
                    final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("Account");
                    final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("PhoneNumber");
                    final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("NickName");
                    final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("Avatar");
                    final int _cursorIndexOfJifen = _cursor.getColumnIndexOrThrow("Jifen");
                    final int _cursorIndexOfExp = _cursor.getColumnIndexOrThrow("Exp");
                    final int _cursorIndexOfIsBindQQ = _cursor.getColumnIndexOrThrow("isBindQQ");
                    final int _cursorIndexOfIsBindWX = _cursor.getColumnIndexOrThrow("isBindWX");
                    final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("Gender");
                    final int _cursorIndexOfNeedExp = _cursor.getColumnIndexOrThrow("NeedExp");
                    final int _cursorIndexOfUserGroup = _cursor.getColumnIndexOrThrow("UserGroup");
                    final int _cursorIndexOfRegTime = _cursor.getColumnIndexOrThrow("RegTime");
                    final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("Level");
                    final int _cursorIndexOfNum = _cursor.getColumnIndexOrThrow("Num");
                    final int _cursorIndexOfIsRealName = _cursor.getColumnIndexOrThrow("isRealName");
                    final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("FullName");
                    final UserEntity _result;
                    // Same row mapping as getFirstUser; column changes must be made in both
                    // methods.
                    if (_cursor.moveToFirst()) {
                        _result = new UserEntity();
                        _result.setId(_cursor.getInt(_cursorIndexOfId));
                        _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
                        _result.setAccount(_cursor.getString(_cursorIndexOfAccount));
                        _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
                        _result.setNickName(_cursor.getString(_cursorIndexOfNickName));
                        _result.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
                        _result.setJifen(_cursor.getInt(_cursorIndexOfJifen));
                        _result.setExp(_cursor.getInt(_cursorIndexOfExp));
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsBindQQ);
                        _result.setBindQQ(_tmp != 0);
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsBindWX);
                        _result.setBindWX(_tmp_1 != 0);
                        _result.setGender(_cursor.getString(_cursorIndexOfGender));
                        _result.setNeedExp(_cursor.getInt(_cursorIndexOfNeedExp));
                        _result.setUserGroup(_cursor.getString(_cursorIndexOfUserGroup));
                        _result.setRegTime(_cursor.getString(_cursorIndexOfRegTime));
                        _result.setLevel(_cursor.getInt(_cursorIndexOfLevel));
                        _result.setNum(_cursor.getString(_cursorIndexOfNum));
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRealName);
                        _result.setRealName(_tmp_2 != 0);
                        _result.setFullName(_cursor.getString(_cursorIndexOfFullName));
                    } else {
                        _result = null;
                    }
                    if (_result == null) {
                        // Subscribers get onError with an EmptyResultSetException whose message
                        // includes the SQL text, so callers must handle that error to tell "no
                        // user" apart from a stored user.
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // Closed in finally so the cursor is freed whether a row was mapped, the
                    // empty-result exception was thrown, or mapping failed.
                    _cursor.close();
                }
            }

            // Hands the pooled query back once the callable is collected
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
