package com.norvinor.btmarket.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update
import com.norvinor.btmarket.db.entity.UserEntity
import io.reactivex.e
import io.reactivex.o

@Dao
interface UserDao {

    /**
     * The logged-in user is always the row with id 1.
     */
    @Query("SELECT * FROM user WHERE id=1")
    fun getCurrentUser(): e<UserEntity>

    @Query("SELECT count(id) FROM user")
    fun count(): Int

    @Query("SELECT * FROM user WHERE id=1")
    fun observeCurrentUser(): o<UserEntity>

    /**
     * Aborts if row 1 already exists; use update then, and count shows which case applies.
     */
    @Insert
    fun insert(phone: UserEntity): Long

    @Update
    fun update(phone: UserEntity): Int

}
