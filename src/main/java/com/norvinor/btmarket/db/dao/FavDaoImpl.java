/*
 * Keeps favourites in FavTable through Room, each entry keyed by the pair favId and favType.
 * Writes run inside their own transactions and commit only after the statement finishes. Queries
 * and shared statements bind both keys and are released in finally blocks. Every WHERE clause uses
 * the pair together, so one favId with two different favType values counts as two separate
 * entries.
 */
package com.norvinor.btmarket.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.norvinor.btmarket.db.entity.FavEntity;

import java.util.List;

public class FavDaoImpl implements FavDao {
    private final SharedSQLiteStatement deleteAllStatement;
    private final SharedSQLiteStatement deleteByIdStatement;
    /**
     * Writes both key columns; INSERT OR REPLACE replaces a conflicting row instead of failing.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Writes an entity's pair back over the row matched by that same pair.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;


    @Override
    public long insert(FavEntity entity) {
        // If the insert throws, the transaction is ended without being marked successful, so
        // nothing is committed; on success the new row id is returned.
        this.database.beginTransaction();
        try {
            long insertAndReturnId = this.insertionAdapter.insertAndReturnId(entity);
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<FavEntity> list) {
        // The whole list goes in one transaction, so if any row throws, none of them is committed.
        // The returned ids follow the list's order.
        this.database.beginTransaction();
        try {
            List<Long> insertAndReturnIdsList = this.insertionAdapter.insertAndReturnIdsList(list);
            this.database.setTransactionSuccessful();
            return insertAndReturnIdsList;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int delete(int favId, int favType) {
        // favId and favType bind in the WHERE clause's order. The result is the number of rows
        // removed, 0 when the pair is not stored. The statement is released after the transaction
        // ends.
        SupportSQLiteStatement acquire = this.deleteByIdStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.bindLong(1, (long) favId);
            acquire.bindLong(2, (long) favType);
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.database.endTransaction();
            this.deleteByIdStatement.release(acquire);
        }
    }

    @Override
    public int count(int favId, int favType) {
        // COUNT(*) always yields one row, so the result is the number of stored rows for the pair,
        // 0 when absent.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT Count (*) FROM FavTable WHERE favId=(?) AND favType=(?) ", 2);
        acquire.bindLong(1, (long) favId);
        acquire.bindLong(2, (long) favType);
        Cursor cursor = this.database.query(acquire);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // The cursor is closed and the pooled query released even if reading the count throws.
            cursor.close();
            acquire.release();
        }
    }


    private final RoomDatabase database;

    public FavDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<FavEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `FavTable`(`favId`,`favType`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FavEntity favEntity) {
                statement.bindLong(1, (long) favEntity.getFavId());
                statement.bindLong(2, (long) favEntity.getFavType());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<FavEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // The entity's own values are bound both as the new values and as the WHERE keys,
                // so the row is found by the same pair it writes. OR REPLACE resolves any key
                // conflict by replacing the other row.
                return "UPDATE OR REPLACE `FavTable` SET `favId` = ?,`favType` = ? WHERE `favId` = ? AND `favType` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FavEntity favEntity) {
                // Positions 1 and 2 are the SET values and positions 3 and 4 are the WHERE keys,
                // all taken from the same entity.
                statement.bindLong(1, (long) favEntity.getFavId());
                statement.bindLong(2, (long) favEntity.getFavType());
                statement.bindLong(3, (long) favEntity.getFavId());
                statement.bindLong(4, (long) favEntity.getFavType());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM FavTable ";
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Deletes only the row whose favId and favType both match, bound as placeholders 1
                // and 2 by delete.
                return "DELETE FROM FavTable  WHERE favId=(?) AND favType=(?)  ";
            }
        };
    }
}
