/*
 * Wraps trade listings in data and deal info entries in deal.
 */
package com.norvinor.btmarket.entity

class TradeListEntity : BaseEntity() {
    var data: List<TradeEntity> = ArrayList()
    var deal: List<TradeInfoEntity> = ArrayList()
}
