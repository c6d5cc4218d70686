package com.norvinor.btmarket.util.holder

import com.norvinor.btmarket.db.entity.GameEntity

class GameSelectEvent {
    var game: GameEntity? = null
    /**
     * The trade filter type the game was chosen for (TradeFilterActivity.TYPE_*); defaults to 1.
     */
    var filterType = 1
}
