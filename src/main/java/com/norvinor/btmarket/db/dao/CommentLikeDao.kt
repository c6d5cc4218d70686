/*
 * Counts and inserts comment likes by id. The count comes as a Maybe, so callers subscribe rather
 * than block.
 */
package com.norvinor.btmarket.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import com.norvinor.btmarket.db.entity.CommentLikeEntity
import io.reactivex.Maybe

@Dao
interface CommentLikeDao {

    @Query("SELECT COUNT(*) FROM comment_like WHERE id=(:id)")
    fun countById(id: Long): Maybe<Int>

    @Insert
    fun insert(like: CommentLikeEntity): Long

}
