/*
 * Stores and reads game rows in the all_game table through a Room database handle. The constructor
 * builds two reusable statement holders, an insert-or-replace adapter and a shared delete
 * statement, which insertAll and deleteAll then run inside their own transactions. getAll and
 * searchByTitle take a pooled query right away but put the read inside an RxJava Maybe, so the
 * database is touched only when a subscriber triggers the callable. Each read maps cursor rows to
 * GameEntity objects by column name.
 */
package com.norvinor.btmarket.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.norvinor.btmarket.db.entity.GameEntity;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class GameDaoImpl implements GameDao {

    /**
     * Database handle shared by the statement holders and queries below; every transaction in this
     * class begins and ends on it.
     */
    private final RoomDatabase __db;


    /**
     * A row that conflicts with an existing key replaces that row instead of aborting the batch.
     */
    private final EntityInsertionAdapter __insertionAdapterOfGameEntity;

    /**
     * One DELETE statement reused across calls; each acquire must be matched by a release so the
     * next caller can take it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public GameDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfGameEntity = new EntityInsertionAdapter<GameEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `all_game`(`GameId`,`Title`,`Icon`,`Pinyin`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, GameEntity value) {
                // Bind positions must follow the placeholder order in createQuery: GameId 1, Title
                // 2, Icon 3, Pinyin 4. Each null string is bound through bindNull, so it is stored
                // as SQL NULL.
                statement.bindLong(1, value.getGameId());
                if (value.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTitle());
                }
                if (value.getIcon() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getIcon());
                }
                if (value.getPinyin() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getPinyin());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM all_game ";
            }
        };
    }

    @Override
    public List<Long> insertAll(final List<GameEntity> games) {
        // All rows go in one transaction, so a failure partway through leaves none of them
        // written. The returned list holds one row id per input entity, in input order, and an
        // empty input gives an empty list.
        __db.beginTransaction();
        try {
            List<Long> _result = __insertionAdapterOfGameEntity.insertAndReturnIdsList(games);
            // Reached only when every insert succeeded; without it endTransaction rolls the work
            // back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on success and on failure, committing or rolling back depending on whether
            // setTransactionSuccessful was reached.
            __db.endTransaction();
        }
    }

    @Override
    public int deleteAll() {
        // The shared statement is taken before the transaction and released in finally, so it is
        // handed back even when the delete throws. The result is the number of rows removed, which
        // is 0 for an empty table.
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
    public Maybe<List<GameEntity>> getAll() {
        final String _sql = "SELECT * FROM all_game ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Nothing runs until subscription, and each subscription runs the query again.
        return Maybe.fromCallable(new Callable<List<GameEntity>>() {
            @Override
            public List<GameEntity> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Indexes are looked up once per run; getColumnIndexOrThrow fails at once if a
                    // column is missing from the result.
                    final int _cursorIndexOfGameId = _cursor.getColumnIndexOrThrow("GameId");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
                    final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("Icon");
                    final int _cursorIndexOfPinyin = _cursor.getColumnIndexOrThrow("Pinyin");
                    // An empty table gives an empty list, which is not null, so the Maybe emits it
                    // as a success rather than completing empty.
                    final List<GameEntity> _result = new ArrayList<GameEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final GameEntity _item;
                        _item = new GameEntity();
                        _item.setGameId(_cursor.getInt(_cursorIndexOfGameId));
                        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                        _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
                        _item.setPinyin(_cursor.getString(_cursorIndexOfPinyin));
                        _result.add(_item);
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
    public Maybe<List<GameEntity>> searchByTitle(String s) {
        // The argument is wrapped in % on both sides, so a search for "ar" matches both "Star" and
        // "Arena" (SQLite LIKE ignores ASCII case by default). A % or _ inside the argument still
        // acts as a wildcard because there is no ESCAPE clause.
        final String _sql = "SELECT * FROM all_game WHERE Title like '%'||(?)||'%'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (s == null) {
            // With a null argument the concatenated pattern is NULL, LIKE yields NULL for every
            // row, and the emitted list is empty.
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, s);
        }
        return Maybe.fromCallable(new Callable<List<GameEntity>>() {
            @Override
            public List<GameEntity> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfGameId = _cursor.getColumnIndexOrThrow("GameId");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
                    final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("Icon");
                    final int _cursorIndexOfPinyin = _cursor.getColumnIndexOrThrow("Pinyin");
                    final List<GameEntity> _result = new ArrayList<GameEntity>(_cursor.getCount());
                    // Same row mapping as getAll; a column change has to be made in both places.
                    while (_cursor.moveToNext()) {
                        final GameEntity _item;
                        _item = new GameEntity();
                        _item.setGameId(_cursor.getInt(_cursorIndexOfGameId));
                        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                        _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
                        _item.setPinyin(_cursor.getString(_cursorIndexOfPinyin));
                        _result.add(_item);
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
}
