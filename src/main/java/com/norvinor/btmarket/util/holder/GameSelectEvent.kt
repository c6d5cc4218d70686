package com.norvinor.btmarket.util.holder

import com.norvinor.btmarket.db.entity.GameEntity
import com.norvinor.btmarket.ui.tradeFilter.TradeFilterActivity

class GameSelectEvent {
    var game: GameEntity? = null
    /**
     * The trade filter type the game was chosen for (TradeFilterActivity.TYPE_*); defaults to TYPE_USER_TRADE.
     */
    var filterType = TradeFilterActivity.TYPE_USER_TRADE
}
