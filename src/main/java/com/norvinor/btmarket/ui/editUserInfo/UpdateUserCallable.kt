/*
 * Wraps a DAO update of one user row in a Callable so saveUserEntity can run it on the io
 * scheduler, returning what dao.update returns.
 */
package com.norvinor.btmarket.ui.editUserInfo

import com.norvinor.btmarket.db.dao.UserDao
import com.norvinor.btmarket.db.entity.UserEntity
import java.util.concurrent.Callable

internal class UpdateUserCallable internal constructor(private val dao: UserDao, private val user: UserEntity) : Callable<Int> {

    override fun call(): Int? {
        return updateUser()
    }

    fun updateUser(): Int {
        return dao.update(user)
    }
}
