package com.norvinor.btmarket.util.holder

import com.norvinor.btmarket.db.entity.GameEntity

class GameClickEvent {

    /**
     * Starts null; a receiver must check it before use.
     */
    var game: GameEntity? = null
}
