package com.norvinor.btmarket.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import com.norvinor.btmarket.db.entity.GameEntity
import io.reactivex.Maybe

@Dao
interface GameDao {

    @Query("SELECT * FROM all_game ")
    fun getAll(): Maybe<List<GameEntity>>

    /**
     * The argument is wrapped in % on both sides, so it matches any Title containing it.
     */
    @Query("SELECT * FROM all_game WHERE Title like '%'||(:s)||'%'")
    fun searchByTitle(s: String?): Maybe<List<GameEntity>>

    /**
     * Aborts on a GameId already present.
     */
    @Insert
    fun insertAll(games: List<GameEntity>): List<Long>

    @Query("DELETE FROM all_game ")
    fun deleteAll(): Int




}
