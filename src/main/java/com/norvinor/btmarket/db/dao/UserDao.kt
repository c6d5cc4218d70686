/*
 * Reads and writes the stored user. Both read methods take only the first row, and deleteAll
 * clears the table.
 */
package com.norvinor.btmarket.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update
import com.norvinor.btmarket.db.entity.UserEntity
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface UserDao {

    /**
     * The logged-in user is the only row; an empty table completes without a value.
     */
    @Query("SELECT * FROM user LIMIT 1")
    fun getFirstUser(): Maybe<UserEntity>

    @Query("SELECT count(id) FROM user")
    fun count(): Int

    /**
     * As a Single, an empty table ends in an error instead of completing without a value.
     */
    @Query("SELECT * FROM user LIMIT 1")
    fun getFirstUserMaybe(): Single<UserEntity>

    @Insert
    fun insert(phone: UserEntity): Long

    /**
     * Matches the row by its primary key id and returns the rows changed, which is 0 if that id is
     * absent.
     */
    @Update
    fun update(phone: UserEntity): Int

    @Query("DELETE FROM user ")
    fun deleteAll(): Int

}
