/*
 * Wraps the DAO's user count in a Callable so logout can run it off the main thread; the count
 * only signals completion.
 */
package com.norvinor.btmarket.ui.editUserInfo

import com.norvinor.btmarket.db.dao.UserDao
import java.util.concurrent.Callable

internal class UserCountCallable internal constructor(private val INSTANCE: UserDao) : Callable<Int> {

    override fun call(): Int? {
        return countUsers()
    }

    fun countUsers(): Int {
        return INSTANCE.count()
    }
}
