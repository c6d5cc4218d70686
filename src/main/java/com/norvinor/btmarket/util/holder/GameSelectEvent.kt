package com.norvinor.btmarket.util.holder

import com.norvinor.btmarket.db.entity.GameEntity

class GameSelectEvent {
    var game: GameEntity? = null
    /**
     * Defaults to 1, not 0, unlike the other counters here.
     */
    var count = 1
}
