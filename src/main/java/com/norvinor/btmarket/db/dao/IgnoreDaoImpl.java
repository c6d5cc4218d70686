/*
 * Prepares SQL for IgnoreTable, whose rows carry a single id column. The constructor builds an
 * insert-or-replace adapter, an update adapter and a shared delete statement, all bound to the
 * given Room database.
 */
package com.norvinor.btmarket.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

import com.norvinor.btmarket.db.entity.IgnoreEntity;

public class IgnoreDaoImpl implements IgnoreDao {

    private final RoomDatabase __db;


    private final EntityInsertionAdapter<IgnoreEntity> __insertionAdapterOfIgnoreEntity;

    private final EntityDeletionOrUpdateAdapter<IgnoreEntity> __updateAdapterOfIgnoreEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public IgnoreDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfIgnoreEntity = new EntityInsertionAdapter<IgnoreEntity>(database) {
            @Override
            public String createQuery() {
                // Inserting an id that already exists rewrites that row instead of raising a
                // conflict.
                return "INSERT OR REPLACE INTO `IgnoreTable`(`id`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, IgnoreEntity value) {
                statement.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfIgnoreEntity = new EntityDeletionOrUpdateAdapter<IgnoreEntity>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `IgnoreTable` SET `id` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, IgnoreEntity value) {
                // Both placeholders receive the same id: the row is matched by id and the same id
                // is written back.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row is removed.
                return "DELETE FROM IgnoreTable ";
            }
        };
    }
}
