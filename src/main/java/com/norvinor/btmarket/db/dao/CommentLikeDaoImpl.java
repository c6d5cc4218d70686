/*
 * Stores liked comment ids in the comment_like table through Room and reports how many rows match
 * an id. insert writes one row inside its own transaction. countById binds its COUNT query up
 * front but runs it only when the returned Maybe is subscribed, reading the single count column
 * from the cursor.
 */
package com.norvinor.btmarket.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.norvinor.btmarket.db.entity.CommentLikeEntity;

import io.reactivex.Maybe;

import java.util.concurrent.Callable;

public class CommentLikeDaoImpl implements CommentLikeDao {
    private final RoomDatabase database;
    /**
     * Writes the single id column; INSERT OR REPLACE replaces any row that conflicts on a unique
     * key instead of failing.
     */
    private final EntityInsertionAdapter insertionAdapter;

    public CommentLikeDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<CommentLikeEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `comment_like`(`id`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CommentLikeEntity likeEntity) {
                statement.bindLong(1, likeEntity.getId());
            }
        };
    }

    @Override
    public long insert(CommentLikeEntity likeEntity) {
        // setTransactionSuccessful must run before endTransaction or the insert is rolled back; if
        // insertAndReturnId throws, that call is skipped and the finally block ends the
        // transaction without committing.
        this.database.beginTransaction();
        try {
            long insertAndReturnId = this.insertionAdapter.insertAndReturnId(likeEntity);
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Maybe<Integer> countById(long id) {
        // The id is bound here on the calling thread; every subscription to the Maybe runs call
        // again with this same bound query.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM comment_like WHERE id=(?)", 1);
        acquire.bindLong(1, id);
        return Maybe.fromCallable(new Callable<Integer>() {
            // Returns the pooled query once this callable is collected
            @Override
            protected void finalize() {
                acquire.release();
            }

            @Override
            public Integer call() throws Exception {
                Integer num = null;
                Cursor cursor = CommentLikeDaoImpl.this.database.query(acquire);
                try {
                    // COUNT(*) always yields exactly one row, so this reads 0 for an absent id and
                    // at least 1 for a present one; num stays null only if no value comes back,
                    // and then the Maybe completes empty.
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            num = Integer.valueOf(cursor.getInt(0));
                        }
                    }
                    return num;
                } finally {
                    cursor.close();
                }
            }
        });
    }
}
