/*
 * Response wrapper carrying a list of trade listings in data.
 */
package com.norvinor.btmarket.entity

class AiWuTradeListEntity : BaseEntity() {

    var data: List<AiWuTradeEntity> = ArrayList()

}
