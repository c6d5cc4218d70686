/*
 * Looks up, adds and removes favourites by the pair favId and favType. count and delete return row
 * counts, so 0 means nothing matched.
 */
package com.norvinor.btmarket.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import com.norvinor.btmarket.db.entity.FavEntity

@Dao
interface FavDao {

    @Query("SELECT Count (*) FROM FavTable WHERE favId=(:favId) AND favType=(:favType) ")
    fun count(favId: Int, favType: Int): Int

    @Insert
    fun insert(game: FavEntity): Long

    @Insert
    fun insertAll(favList: List<FavEntity>): List<Long>

    @Query("DELETE FROM FavTable  WHERE favId=(:favId) AND favType=(:favType)  ")
    fun delete(favId: Int, favType: Int): Int

}
