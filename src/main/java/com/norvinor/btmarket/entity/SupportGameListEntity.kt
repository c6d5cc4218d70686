/*
 * BaseEntity response carrying GameEntity items, an empty list by default.
 */
package com.norvinor.btmarket.entity

import com.norvinor.btmarket.db.entity.GameEntity

/**
 * 描述：扶持游戏列表数据实体类
 */

class SupportGameListEntity : BaseEntity() {
    var data: List<GameEntity> = ArrayList()
}
