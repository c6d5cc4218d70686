package com.norvinor.btmarket.entity

/**
 * Data holds trade listings and Deal holds the deal entries.
 */
class TradeListEntity : BaseEntity() {
    var Data: List<TradeEntity> = ArrayList()
    var Deal: List<TradeInfoEntity> = ArrayList()
}
