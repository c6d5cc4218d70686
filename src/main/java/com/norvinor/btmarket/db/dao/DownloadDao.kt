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

    @Query("UPDATE download SET FilePath=:filePath WHERE id=:id")
    fun updateFilePath(id: Int, filePath: String): Int


    /**
     * Stored path null or empty takes the new one; a null new path keeps the stored one; otherwise
     * it is replaced. Every row matching url or id is updated.
     */
    @Query("UPDATE download SET DownloadState =:state,FilePath = (CASE WHEN (FilePath IS NULL OR FilePath IS '') THEN :filePath  WHEN :filePath IS NULL THEN FilePath ELSE :filePath END )  WHERE (url=:url OR id=:id)")
    fun updateDownloadState(state: Int, id: Int, filePath: String, url: String): Int

    /**
     * Matches on url or id, so more than one row may be removed.
     */
    @Query("DELETE FROM download WHERE (url=:url OR id=:id)")
    fun deleteDownload(id: Int, url: String): Int

}
