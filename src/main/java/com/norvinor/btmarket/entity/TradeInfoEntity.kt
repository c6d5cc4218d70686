package com.norvinor.btmarket.entity

/**
 * An entry in the Deal list of TradeListEntity.
 */
class TradeInfoEntity: BaseEntity() {
    var Id:Int=0
    var content:String =""
}
