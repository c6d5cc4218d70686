/*
 * Declares the Room database file AiWu.db at schema version 3, with its entity tables and DAO
 * accessors. Callers reach it only through instance, which builds it once using double-checked
 * locking on the companion object. On upgrade, Room runs the registered migrations in order, so a
 * version-1 install passes through both steps.
 */
package com.norvinor.btmarket.db

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.arch.persistence.room.migration.Migration
import com.norvinor.btmarket.AiWuApplication
import com.norvinor.btmarket.db.dao.CommentLikeDao
import com.norvinor.btmarket.db.dao.DownloadDao
import com.norvinor.btmarket.db.dao.FavDao
import com.norvinor.btmarket.db.dao.GameDao
import com.norvinor.btmarket.db.dao.IgnoreDao
import com.norvinor.btmarket.db.dao.UserDao
import com.norvinor.btmarket.db.entity.CommentLikeEntity
import com.norvinor.btmarket.db.entity.FavEntity
import com.norvinor.btmarket.db.entity.GameEntity
import com.norvinor.btmarket.db.entity.UserEntity
import com.norvinor.btmarket.entity.DownLoadEntity

@Database(entities = [(GameEntity::class), (FavEntity::class), (DownLoadEntity::class), (UserEntity::class), (CommentLikeEntity::class)], version = 3, exportSchema = false)
abstract class AiWuDatabase : RoomDatabase() {


    abstract fun gameDao(): GameDao
    abstract fun favDao(): FavDao
    abstract fun commentLikeDao(): CommentLikeDao
    abstract fun ignoreDao(): IgnoreDao
    abstract fun userDao(): UserDao
    abstract fun downloadDao(): DownloadDao

    companion object {
        /**
         * Volatile so that a thread reading outside the lock sees a fully built instance.
         */
        @Volatile
        private var INSTANCE: AiWuDatabase? = null
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE menu")
            }
        }
        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The NOT NULL column needs DEFAULT 0 so that existing user rows get a value.
                // FullName is added nullable, matching the entity's String? field.
                database.execSQL("ALTER TABLE user ADD isRealName INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE user ADD FullName TEXT")
            }
        }

        val instance: AiWuDatabase
            get() {
                var instance = INSTANCE
                if (instance == null) {
                    synchronized(this) {
                        // Reads the field again under the lock, because another thread may have
                        // built the database between the first check and entering this block.
                        instance = INSTANCE
                        if (instance == null) {
                            instance = buildDatabase()
                            INSTANCE = instance
                        }
                    }
                }
                return instance!!
            }

        private fun buildDatabase(): AiWuDatabase {
            // Uses the application object as context. If an installed version has no migration
            // path, Room fails to open the file. Because allowMainThreadQueries is not set,
            // blocking DAO calls throw on the main thread.
            return Room.databaseBuilder(AiWuApplication.getInstance(), AiWuDatabase::class.java, "AiWu.db").addMigrations(MIGRATION_1_2).addMigrations(MIGRATION_2_3).build()
        }
    }

}
