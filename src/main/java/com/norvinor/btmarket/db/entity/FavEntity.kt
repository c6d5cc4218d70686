/*
 * Maps one favourite to the favorites table, with favId alone as primary key and favType as a
 * column.
 */
package com.norvinor.btmarket.db.entity

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * 收藏实体类
 */

@Entity(tableName = "favorites")
class FavEntity {
    @PrimaryKey
    var favId: Int = 0//       id
    @ColumnInfo(name = "favType")
    var favType: Int = 0//类型


}
