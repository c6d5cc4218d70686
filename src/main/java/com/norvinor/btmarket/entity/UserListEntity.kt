/*
 * Wraps a list of user records from the db entity package.
 */
package com.norvinor.btmarket.entity

import com.norvinor.btmarket.db.entity.UserEntity

class UserListEntity : BaseEntity() {
    var data: List<UserEntity> = ArrayList()
}
