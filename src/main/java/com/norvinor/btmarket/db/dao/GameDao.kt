package com.norvinor.btmarket.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import com.norvinor.btmarket.db.entity.GameEntity
import io.reactivex.e

@Dao
interface GameDao {

    @Query("SELECT Count(*) FROM gameInfo")

    fun count(): Int

    @Query("SELECT * FROM gameInfo")
    fun getAll(): e<List<GameEntity>>

    /**
     * py is used as a LIKE pattern as given; partial matches need the caller to add % wildcards.
     */
    @Query("SELECT * FROM gameInfo WHERE Pinyin LIKE :py OR Title LIKE :py")
    fun searchByTitle(py: String): e<List<GameEntity>>

    /**
     * Aborts on a GameId already present.
     */
    @Insert
    fun insertAll(games: List<GameEntity>): List<Long>




}
