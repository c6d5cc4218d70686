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
    var GameId: Int = 0
    var Title: String? = null
    var Pinyin: String = ""
    var Icon: String? = null

    /**
     * First Pinyin letter upper-cased, e.g. "wangzhe" gives "W"; empty Pinyin gives "".
     */
    val pingyinInitials: String
        get() = if (TextUtils.isEmpty(Pinyin)) {
            ""
        } else {
            Pinyin.substring(0, 1).uppercase()
        }

}
