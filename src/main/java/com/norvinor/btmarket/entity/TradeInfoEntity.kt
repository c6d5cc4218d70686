/*
 * Holds one id and its text, used as the deal entries in TradeListEntity.
 */
package com.norvinor.btmarket.entity

class TradeInfoEntity: BaseEntity() {
    var id:Int=0
    var content:String =""
}
