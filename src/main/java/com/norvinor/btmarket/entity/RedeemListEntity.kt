/*
 * BaseEntity response carrying RedeemEntity items, an empty list by default.
 */
package com.norvinor.btmarket.entity

class RedeemListEntity : BaseEntity() {
    var data: List<RedeemEntity> = ArrayList()
}
