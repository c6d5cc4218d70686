/*
 * Stores download records that are matched by game id together with version name. Updates, deletes
 * and the count all filter on that pair and return a row count, so 0 means no such record. A null
 * versionName never matches, since version_name = NULL is not true in SQL.
 */
package com.norvinor.btmarket.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import com.norvinor.btmarket.entity.DownLoadEntity

/**
 * 下载记录
 */
@Dao
interface DownloadDao {

    @Query("SELECT * FROM download")
    fun getAll(): List<DownLoadEntity>

    @Insert
    fun insert(downLoadEntity: DownLoadEntity): Long

    /**
     * Writes the status and the per-thread size string in one statement, and a null size stores
     * NULL.
     */
    @Query("UPDATE download SET down_status=(:status),thread_downloadsize=(:threadDownloadSize) WHERE GameId=(:gameId) AND version_name=(:versionName)")
    fun updateDownloadStatus(gameId: Int, status: Int, threadDownloadSize: String?, versionName: String?): Int

    /**
     * Sets status 1 and leaves thread_downloadsize unchanged.
     */
    @Query("UPDATE download SET down_status=1 WHERE GameId=(:gameId) AND version_name=(:versionName)")
    fun markDownloaded(gameId: Int, versionName: String?): Int

    /**
     * Rows are keyed by GameId plus version_name, so only that one version is removed.
     */
    @Query("DELETE FROM download WHERE GameId=(:gameId) AND version_name=(:versionName)")
    fun deleteByGameAndVersion(gameId: Int, versionName: String?): Int

    /**
     * Returns 0 when that game and version has no record, and more than 1 if duplicates were
     * inserted.
     */
    @Query("SELECT COUNT(*) FROM download WHERE GameId=(:gameId) AND version_name=(:versionName)")
    fun countByGameAndVersion(gameId: Int, versionName: String?): Int

}
