/*
 * Maps a searchable game to the gameInfo table, keyed by gameId, and derives an uppercase index
 * letter from its pinyin.
 */
package com.norvinor.btmarket.db.entity

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import android.text.TextUtils

/**
 * 搜索游戏实体类
 */

@Entity(tableName = "gameInfo")
class GameEntity {
    @PrimaryKey
    var gameId: Int = 0
    var title: String? = null
    var pinyin: String = ""
    var Icon: String? = null

    val pingyinInitials: String
        get() = if (TextUtils.isEmpty(pinyin)) {
            ""
        } else {
            // For pinyin "wangzhe" this gives "W", and empty pinyin gives "".
            pinyin.substring(0, 1).uppercase()
        }

}
