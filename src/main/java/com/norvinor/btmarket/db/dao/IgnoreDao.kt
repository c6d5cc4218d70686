package com.norvinor.btmarket.db.dao

import android.arch.persistence.room.Dao

/**
 * Declares no queries; the database exposes it as ignoreDao.
 */
@Dao
interface IgnoreDao {


}
