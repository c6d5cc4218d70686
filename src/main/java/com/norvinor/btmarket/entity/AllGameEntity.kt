/*
 * Response wrapper listing the returned games, empty by default.
 */
package com.norvinor.btmarket.entity

import com.norvinor.btmarket.db.entity.GameEntity

/**
 * 所有游戏返回实体
 */
class AllGameEntity : BaseEntity() {
    var data: List<GameEntity> = ArrayList()
}
